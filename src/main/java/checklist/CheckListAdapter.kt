package checklist

/** A list whose rows carry a check box. */
class CheckListAdapter {
    /** Told when a row is checked or unchecked. */
    interface OnItemCheckedListener {
        fun onItemChecked(position: Int, checked: Boolean)
    }
}
