/*
 * Shows a bottom sheet with a text field pre-filled with the given file name and three toggle rows
 * that act as a single choice, with the first checked by default. The binding is built in
 * onCreateView and dropped in onDestroyView. onViewCreated wires each row to selectToggle, cancel
 * to dismiss, and confirm to a ClickDispatcher given this fragment and 5.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickDispatcher
import app.databinding.ChatInputBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galrifen.documentreaderapp.R
import util.AnalyticsLogger

/**
 * fileName is read only once, to pre-fill messageInput in onViewCreated.
 */
class RenameDialog(private val fileName: String) : BottomSheetDialogFragment() {

    /** Lets the fragment manager re-create the sheet (with an empty name); onCreate closes it. */
    constructor() : this("")

    private var _binding: ChatInputBinding? = null
    /**
     * Public, so it can be read from outside the fragment; like the private one in FileInfoDialog,
     * it throws when read outside the onCreateView to onDestroyView span.
     */
    val binding get() = _binding!!
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system after rotation or restore: its caller's callback is gone, so close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates rename_dialog; the root is cast to ConstraintLayout below, so a different root
        // type throws ClassCastException.
        val view = inflater.inflate(R.layout.rename_dialog, container, false)

        // Fails on the first required view that the layout lacks
        fun <T : View> findRequired(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return AnalyticsLogger.findChildView(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val confirmButton: AppCompatButton = findRequired(R.id.confirmButton)
        val cancelButton: AppCompatButton = findRequired(R.id.cancelButton)
        val messageInput: TextInputEditText = findRequired(R.id.messageInput)
        // addMediaButton, optionsLayout, messageInputLayout and the text views below are only
        // checked for presence and are not kept in the binding.
        findRequired<ImageView>(R.id.addMediaButton)
        val firstRow: LinearLayout = findRequired(R.id.firstRow)
        findRequired<LinearLayout>(R.id.optionsLayout)
        val secondRow: LinearLayout = findRequired(R.id.secondRow)
        val thirdRow: LinearLayout = findRequired(R.id.thirdRow)
        findRequired<TextInputLayout>(R.id.messageInputLayout)
        val toggleOne: ToggleButton = findRequired(R.id.toggleOne)
        val toggleTwo: ToggleButton = findRequired(R.id.toggleTwo)
        val toggleThree: ToggleButton = findRequired(R.id.toggleThree)
        findRequired<TextView>(R.id.fileName)
        findRequired<TextView>(R.id.renameTitle)
        findRequired<TextView>(R.id.optionOneLabel)
        findRequired<TextView>(R.id.optionTwoLabel)
        findRequired<TextView>(R.id.optionThreeLabel)
        _binding = ChatInputBinding(
            view as ConstraintLayout,
            cancelButton,
            confirmButton,
            messageInput,
            firstRow,
            secondRow,
            thirdRow,
            toggleOne,
            toggleTwo,
            toggleThree
        )
        // view and binding.root are the same object here.
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first toggle starts checked; the other two change only when a row tap runs
        // selectToggle.
        binding.toggleOne.setChecked(true)
        // On a system re-creation this sets the empty name, though onCreate has already asked for
        // dismissal.
        binding.messageInput.setText(fileName)

        // Each row selects its toggle so that only one stays checked
        binding.firstRow.setOnClickListener {
            binding.toggleOne.selectToggle()
        }
        binding.thirdRow.setOnClickListener {
            binding.toggleThree.selectToggle()
        }
        binding.secondRow.setOnClickListener {
            binding.toggleTwo.selectToggle()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // Confirm reads the chosen quality and starts the compression (app.click.ClickDispatcher 5).
        binding.confirmButton.setOnClickListener(ClickDispatcher(this, 5))
    }

    interface Callback {
    }

    /**
     * Sets each toggle's checked state to whether it is the receiver: called on toggleTwo it gives
     * one=false, two=true, three=false. Called on any other ToggleButton it unchecks all three.
     * Because it is declared inside the class, it reads binding and so only works while the view
     * exists.
     */
    fun ToggleButton.selectToggle()
    {
        var two = binding.toggleTwo == this
        binding.toggleTwo.isChecked = two
        var three = binding.toggleThree == this
        binding.toggleThree.isChecked = three
        var one = binding.toggleOne == this
        binding.toggleOne.isChecked = one
    }
}
