package app.helpers

/** The dialog's owner must be there when its button is clicked. */
object DialogHelper {
    @JvmStatic
    fun verify(owner: Any?): Any = requireNotNull(owner)
}
