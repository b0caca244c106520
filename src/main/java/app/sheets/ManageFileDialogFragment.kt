/*
 * Shows a bottom sheet with a positive and a negative button built from the dialog_buttons layout.
 * onCreateView inflates the layout, requires nine child views, keeps four of them in a
 * DialogButtonsBinding and then sets the show listener. onViewCreated adds the view from
 * AHandler's getRectangleBanner to the content layout and gives each button a listener that
 * receives this fragment and an action number. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.databinding.DialogButtonsBinding
import app.media.ui.DispatchingClickListener
import app.media.ui.MultiActionClickListener
import util.AnalyticsLogger as ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrifen.documentreaderapp.ui.activity.Callback2
import engine.app.adshandler.AHandler

class ManageFileDialogFragment(
    onManage: Callback2
) : BottomSheetDialogFragment() {
    /** Lets the fragment manager re-create the sheet (with an action that does nothing); onCreate closes it. */
    constructor() : this(object : Callback2 { override fun invoke() {} })

    companion object {
        const val DEFAULT_CODE = 0
    }

    var binding: DialogButtonsBinding? = null
    /**
     * Stores the Callback2 passed to the constructor as a plain () -> Unit.
     */
    val onManage: () -> Unit = onManage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheet
        )
        // Re-created by the system after rotation or restore: its caller's callback is gone, so close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is still null at this point, and the block only scopes the code, so the fragment
        // is named explicitly as this@ManageFileDialogFragment.
        with(binding) {
            val rootView = inflater.inflate(R.layout.dialog_buttons, container, false)
            // The first required child that is absent aborts inflation with its resource name
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            val contentLayout = ViewLookup.findChildView(R.id.content_layout, rootView) as LinearLayout?
                ?: missingView(R.id.content_layout)
            // If a view is found but has the wrong type, the `as` cast throws ClassCastException
            // instead of reaching missingView.
            val negativeButton = ViewLookup.findChildView(R.id.negative_button, rootView) as AppCompatButton?
                ?: missingView(R.id.negative_button)
            val positiveButton = ViewLookup.findChildView(R.id.positive_button, rootView) as AppCompatButton?
                ?: missingView(R.id.positive_button)
            // These five views are only checked for presence and are not kept, but the layout must
            // still contain them or inflation aborts.
            ViewLookup.findChildView(R.id.clearImage, rootView) as ImageView?
                ?: missingView(R.id.clearImage)
            ViewLookup.findChildView(R.id.sheetMessageContainerLL, rootView) as LinearLayout?
                ?: missingView(R.id.sheetMessageContainerLL)
            ViewLookup.findChildView(R.id.sheetLoader, rootView) as LottieAnimationView?
                ?: missingView(R.id.sheetLoader)
            ViewLookup.findChildView(R.id.toggle_theme, rootView) as SwitchCompat?
                ?: missingView(R.id.toggle_theme)
            ViewLookup.findChildView(R.id.customMessageText, rootView) as TextView?
                ?: missingView(R.id.customMessageText)
            ViewLookup.findChildView(R.id.itemSubTitle, rootView) as TextView?
                ?: missingView(R.id.itemSubTitle)

            // Only the root, the content layout and the two buttons are bound, and the positive
            // button is passed before the negative one.
            binding = DialogButtonsBinding(
                rootView as ConstraintLayout,
                contentLayout,
                positiveButton,
                negativeButton
            )
            // This runs only after every required view is found, so a missing view leaves the
            // dialog without this listener.
            dialog?.setOnShowListener(ManageSheetShowListener(this@ManageFileDialogFragment, 1))
            return binding!!.rootLayout
        }
    }

    override fun onDestroyView() {
        // After the base teardown the binding is dropped, so any later binding!! access throws
        // until a new view is made.
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView sets binding before this runs, so the `!!` only fails if no view was bound.
        with(binding!!) {

            val adsHandler = AHandler.getInstance()
            val activity = activity
            val banner = adsHandler.getRectangleBanner(activity, "MANAGE_FILE_BOTTOM")
            contentLayout.addView(banner)
            // Each listener gets this fragment and a fixed action number: 2 for the positive
            // button and 5 for the negative one.
            positiveButton.setOnClickListener(MultiActionClickListener(this@ManageFileDialogFragment,2))
            negativeButton.setOnClickListener(DispatchingClickListener(this@ManageFileDialogFragment,5))
        }
    }
}
