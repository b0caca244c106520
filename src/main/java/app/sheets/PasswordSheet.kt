/*
 * Shows a password bottom sheet for one PDF operation. The exact operationName string sets the
 * texts, the input limit and the listener on the left button, while the end icon always gets
 * ClickDispatcher with code 11. The binding lives from onCreateView to onDestroyView and is read
 * by onViewCreated in between. PasswordSheetShowListener locks the sheet expanded, and onCancel
 * reports back only through callback.
 */
package app.sheets

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.RemovePagesFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import app.R
import app.databinding.ListItemBinding
import app.language.ui.ActionClickListener
import app.language.ui.ClickDispatcher
import app.media.ui.DispatchingClickListener
import app.media.ui.MultiActionClickListener
import engine.app.adshandler.AHandler

/**
 * operationName must equal one of the three strings matched in onViewCreated; filePath is kept as
 * a public property, and fileName is not stored.
 */
class PasswordSheet(
    fileName: String,
    val operationName: String,
    val filePath: String
) : BottomSheetDialogFragment() {

    /** Lets the fragment manager re-create the sheet (with no file and no operation); onCreate closes it. */
    constructor() : this("", "", "")


    /**
     * Set by the caller after construction; onCancel casts it to
     * RemovePagesFragment.RemovePagesCallback, so it should hold that type or stay null.
     */
    var callback: PasswordSheet.DismissCallback? = null


    /**
     * DialogFragment calls this only on cancel, such as a back press, not on a plain dismiss(), so
     * the handling below runs only when the user backs out.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only the remove-pages screen registers a callback here
        val removePagesCallback = callback as RemovePagesFragment.RemovePagesCallback?
        if (removePagesCallback != null) {
            // With a PDF already loaded in the remove-pages screen, backing out closes the whole
            // activity; with none, only that fragment's own dialog is dismissed.
            if (removePagesCallback.fragment.pdfFile != null) {
                val mainActivity = removePagesCallback.fragment.mActivity as MainActivity
                mainActivity.finish()
            } else {
                removePagesCallback.dialog.dismiss()
            }
        }
    }

    var binding: ListItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for DialogStyle to apply.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
        // Re-created by the system after rotation or restore: its caller's callback is gone, so close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = ListItemBinding.inflateSheet(inflater, container, false)
        val root = binding!!.root

        // The dialog already exists at this point, so the listener is in place before show and
        // fires once the sheet appears.
        dialog?.setOnShowListener(PasswordSheetShowListener(this))

        return root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val banner=AHandler.getInstance().getRectangleBanner(activity, "PDF_PASS_BOTTOM_SHEET")
        binding!!.toggleButton.addView(banner)


        // Matching is exact and case-sensitive; any other value keeps the layout's texts and sets
        // no listener on leftPanel.
        when (operationName) {
            "Add password" -> {
                // The length filter caps input at 8 characters, so a ninth typed character is
                // dropped; it does not itself reject non-digits.
                binding!!.subtitleView.setText(getString(R.string.enter_numbers_only))
                binding!!.titleView.setText(getString(R.string.enter_password))
                (binding!!.rightPanel as TextInputEditText).filters = arrayOf(
                    InputFilter.LengthFilter(
                        8
                    )
                )
                (binding!!.leftPanel as AppCompatButton).setOnClickListener(
                    MultiActionClickListener(
                        this,
                        3
                    )
                )
            }
            "Display Locked Pdf" -> {
                binding!!.subtitleView.setText(getString(R.string.view_protected_pdf))
                binding!!.titleView.setText(getString(R.string.enter_password_dialog))
                (binding!!.leftPanel as AppCompatButton).setOnClickListener(
                    ActionClickListener(
                        this,
                        10
                    )
                )
            }
            "Remove password" -> {
                binding!!.subtitleView.setText(getString(R.string.remove_password))
                binding!!.titleView.setText(getString(R.string.remove_password2))
                (binding!!.leftPanel as AppCompatButton).setOnClickListener(
                    DispatchingClickListener(
                        this,
                        6
                    )
                )
            }
        }

        (binding!!.endIcon as AppCompatButton).setOnClickListener(
            ClickDispatcher(
                this,
                11
            )
        )
    }




    companion object {
        const val DEFAULT_MODE = 0
    }

    interface DismissCallback
}
