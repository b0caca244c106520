package app.sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A confirm sheet: its confirm click runs [onConfirm] and closes it (ViewClickHandler 6), its close
 * click only closes it (ClickDispatcher 4).
 */
class DialogSheet(val onConfirm: () -> Unit) : BottomSheetDialogFragment() {
    constructor() : this({})
}
