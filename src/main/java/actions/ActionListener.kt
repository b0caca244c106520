package actions

/** An action run on request. */
interface ActionListener {
    fun run()
}
