package processing

/** The surfaces the processor draws into, each with its state. */
class OutputRegistry {
    var enabled = false
        private set
    var valid = true
        private set
    val surfaceStates: MutableMap<Any, Any> = HashMap()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun invalidate() {
        valid = false
    }

    companion object {
        @JvmField
        val DEFAULT_STATE: Any = 0
    }
}
