package selection

/** Keeps which rows of a list are checked. */
interface SelectionHandler {
    fun setItemChecked(position: Int, checked: Boolean)
}
