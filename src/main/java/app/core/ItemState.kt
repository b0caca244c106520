package app.core

/** The "no value" result the merged callbacks return (kotlin.Unit under another name). */
class ItemState private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Unit = Unit
    }
}
