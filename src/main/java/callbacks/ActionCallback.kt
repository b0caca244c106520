package callbacks

/** Told once an action on a screen is done. */
interface ActionCallback {
    fun onAction()
}
