/*
 * Shows a bottom sheet that asks about discarding and reports the choice through the Boolean
 * callback it is built with. onCreateView inflates the container layout, checks that each required
 * child exists and packs them into a ContainerBinding. onViewCreated then fills the content row
 * and wires two binding views to report true or false before closing. The show listener set in
 * onCreateView pins the sheet open. onDestroyView reports false and clears the binding, so the
 * binding is only usable between view creation and teardown.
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import app.databinding.ContainerBinding
import util.AnalyticsLogger as ViewLookup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import engine.app.adshandler.AHandler

class DiscardDialogFragment(onDismiss: (Boolean) -> Any?) : BottomSheetDialogFragment() {
    /** Lets the fragment manager re-create the sheet (with a callback that does nothing); onCreate closes it. */
    constructor() : this({})

    companion object {
        const val DEFAULT_CODE = 0
    }

    var binding: ContainerBinding? = null
    /**
     * Wraps the constructor's callback so its Any? result is dropped and callers see a (Boolean)
     * -> Unit.
     */
    val onDismiss: (Boolean) -> Unit = { onDismiss(it) }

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
        // The dialog exists from here on (it is made before the view), so the listener takes hold.
        dialog?.setOnShowListener(DiscardSheetOnShowListener(this))
        val inflatedView = inflater.inflate(R.layout.container, container, false)
        // The first required child that is absent aborts inflation with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
        // If a view is found but has another type, the `as` cast throws ClassCastException instead
        // of falling through to missingView.
        val contentRow = ViewLookup.findChildView(R.id.content_layout, inflatedView) as LinearLayout?
            ?: missingView(R.id.content_layout)
        val leftButton = ViewLookup.findChildView(R.id.negative_button, inflatedView) as AppCompatButton?
            ?: missingView(R.id.negative_button)
        val rightButton = ViewLookup.findChildView(R.id.right_button, inflatedView) as AppCompatButton?
            ?: missingView(R.id.right_button)
        val preloadedContainer = ViewLookup.findChildView(R.id.clearImage, inflatedView) as ImageView?
            ?: missingView(R.id.clearImage)
        // This view is only checked for presence; it is not kept.
        ViewLookup.findChildView(R.id.sheetMessageContainerLL, inflatedView) as LinearLayout?
            ?: missingView(R.id.sheetMessageContainerLL)
        val subtitle = ViewLookup.findChildView(R.id.subtitle, inflatedView) as TextView?
            ?: missingView(R.id.subtitle)

        val viewBindingContainer= ContainerBinding((inflatedView as ConstraintLayout),contentRow, leftButton, rightButton, preloadedContainer,subtitle,1 )

        binding=viewBindingContainer

        return inflatedView
    }
    override fun onDestroyView() {
        // Runs the base teardown, reports false on every view destruction, then drops the binding
        // so no view reference outlives the layout.
        with(binding) {
            super.onDestroyView()
            onDismiss(false)
            binding =null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView assigns it before onViewCreated runs; the
        // `!!` throws otherwise.
        with(binding!!) {
            contentRow.addView(
                AHandler.getInstance().getRectangleBanner(activity,"DISCARD_DIALOG")
            )
            // relativeLayout reports true and cardViewOne reports false, and each then closes the
            // sheet.
            relativeLayout.setOnClickListener {
                onDismiss(true)
                dismiss()
            }
            cardViewOne.setOnClickListener {
                onDismiss(false)
                dismiss()
            }
        }
    }
}
