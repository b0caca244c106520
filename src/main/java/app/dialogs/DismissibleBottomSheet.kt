package app.dialogs

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose close control only dismisses it (DispatchingClickListener kind 14). */
open class DismissibleBottomSheet : BottomSheetDialogFragment()
