/*
 * Shows a rename bottom sheet that reads its title and the current file name from arguments, puts
 * the name without extension in the input field, focuses it and wires confirm and cancel taps to
 * listeners that receive this fragment. onCreate fills title and name before onViewCreated copies
 * them into the views, and onRename is a public hook set by the caller.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.R
import app.databinding.FormBinding
import app.click.ViewClickHandler
import app.language.ui.ClickDispatcher
import app.tasks.FocusRunnable
import engine.app.adshandler.AHandler

class RenameSheet : BottomSheetDialogFragment() {

    var onRename: ((String) -> Unit)? = null
    var title: String = ""


    var name: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)


        // With no arguments, name stays empty and only the title falls back to the rename string.
        this.arguments?.run {
            title = getString("renameTitle", getString(R.string.rename))
            // Drop the extension from the file name
            name = getString("fileName", "").run {
                // Cuts at the last dot: "report.v2.pdf" gives "report.v2", "notes" stays as is,
                // and ".hidden" becomes empty.
                val index = lastIndexOf(".")
                if (index != -1) this.substring(0, index) else this
            }
        } ?: run {
            title = getString(R.string.rename)
        }
    }

    var binding: FormBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = FormBinding.inflate(inflater, container, false)
        val root = binding!!.root

        dialog?.setOnShowListener(RenameSheetShowListener(this, 0))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val banner=AHandler.getInstance().getRectangleBanner(activity,"RENAME_BOTTOM_SHEET")
        binding!!.leftRow.addView(banner)


        // Expands the sheet right away in onViewCreated, before the show listener sets the same
        // state and also locks dragging.
        BottomSheetBehavior.from(
            (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)!!
        ).state = BottomSheetBehavior.STATE_EXPANDED

        binding!!.inputField.setText(name)
        binding!!.statusText.setText(title)
        binding!!.inputField.requestFocus()
        // post defers FocusRunnable to a later turn of the main thread queue, after requestFocus
        // and the rest of this setup finish.
        binding!!.inputField.post(
            FocusRunnable(
                this,
                8
            )
        )


        binding!!.confirmButton.setOnClickListener(
            ClickDispatcher(
                this,
                12
            )
        )
        binding!!.cancelButton.setOnClickListener(
            ViewClickHandler(
                this,
                9
            )
        )

    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
