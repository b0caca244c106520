/*
 * Shows a bottom sheet of actions for one document: onCreateView inflates the layout, checks that
 * each required view exists and builds the binding. onViewCreated then fills the banner, icon,
 * name, path and bookmark icon from mediaData and picks which options are visible. Option taps go
 * to listener objects, or to an inline lambda for print, which pass a numeric code to
 * onItemSelected. The binding exists only between onCreateView and onDestroyView, so every use of
 * binding must fall inside that span.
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FileInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import engine.app.adshandler.AHandler
import util.AnalyticsLogger

/**
 * Bottom sheet showing one file's name, path, icon and bookmark state. Every option tap passes its
 * option code (1-12) to onItemSelected.
 */
class FileInfoDialog(
    val mediaData: MediaData,
    val onItemSelected: (Int) -> Unit
) : BottomSheetDialogFragment() {

    /** Lets the fragment manager re-create the sheet (with no file and no listener); onCreate closes it. */
    constructor() : this(MediaData(), {})

    /**
     * Holds the views from onCreateView until onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FileInfoBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the bottom sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system after rotation or restore: its caller's callback is gone, so close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root must be a ConstraintLayout, since
        // it is cast to one when the binding is built.
        val view = inflater.inflate(R.layout.file_info, container, false)

        // Fails on the first required view that the layout lacks
        fun <T : View> findRequired(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return AnalyticsLogger.findChildView(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
        }

        val adContainer: LinearLayout = findRequired(R.id.adContainer)
        val confirmButton: AppCompatButton = findRequired(R.id.confirmButton)
        val fileIcon: ImageView = findRequired(R.id.fileIcon)
        val bookmarkIcon: AppCompatImageView = findRequired(R.id.bookmarkIcon)
        val signOption: LinearLayout = findRequired(R.id.signOption)
        val shareOption: LinearLayout = findRequired(R.id.shareOption)
        val renameOption: LinearLayout = findRequired(R.id.renameOption)
        // optionsLayout is only checked for presence; the result is dropped and the binding keeps
        // no reference to it.
        findRequired<LinearLayout>(R.id.optionsLayout)
        val openOption: LinearLayout = findRequired(R.id.openOption)
        val printOption: LinearLayout = findRequired(R.id.printOption)
        val compressOption: LinearLayout = findRequired(R.id.compressOption)
        val unlockOption: LinearLayout = findRequired(R.id.unlockOption)
        val lockOption: LinearLayout = findRequired(R.id.lockOption)
        val deleteOption: LinearLayout = findRequired(R.id.deleteOption)
        val moveOption: LinearLayout = findRequired(R.id.moveOption)
        val mergeOption: LinearLayout = findRequired(R.id.mergeOption)
        val fileName: TextView = findRequired(R.id.fileName)
        val filePath: TextView = findRequired(R.id.filePath)
        // Arguments are positional and many share the LinearLayout type, so swapping two of them
        // would still compile but wire the wrong view to an option.
        _binding = FileInfoBinding(
            view as ConstraintLayout,
            adContainer,
            confirmButton,
            fileIcon,
            bookmarkIcon,
            signOption,
            shareOption,
            renameOption,
            openOption,
            printOption,
            compressOption,
            unlockOption,
            lockOption,
            deleteOption,
            moveOption,
            mergeOption,
            fileName,
            filePath
        )
        // The dialog already exists when onCreateView runs, so the show listener can be attached
        // here; if dialog is null, no listener is set.
        dialog?.setOnShowListener(SheetExpandOnShowListener(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old views be released while the fragment instance itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner for placement key MORE_OPTION_DIALOG is fetched for the hosting activity and
        // added to adContainer before the file details are filled.
        val mBanner: View = AHandler.getInstance().getTopBanner(
            activity, "MORE_OPTION_DIALOG"
        )
        binding.adContainer.addView(mBanner)
        // Only wraps the path string, with no disk access: for /sdcard/Docs/report.docx the name
        // is report.docx and path is the same path string.
        val file = java.io.File(mediaData.mediaPath)

        val context = binding.root.context
        // The first matching suffix wins, and the test is case-sensitive: report.docx gets fmt_doc
        // and data.csv gets fmt_csv. A name with none of these endings, or with upper-case ones
        // such as A.PDF, falls to the pdf icon.
        val drawableRes = when {
            file.name.endsWith("pdf") -> R.drawable.pdf
            file.name.endsWith("doc") || file.name.endsWith("docx") -> R.drawable.fmt_doc
            file.name.endsWith("ppt") || file.name.endsWith("pptx") -> R.drawable.fmt_ppt
            file.name.endsWith("xls") || file.name.endsWith("xlsx") -> R.drawable.fmt_xls
            file.name.endsWith("txt") -> R.drawable.fmt_txt
            file.name.endsWith("csv") -> R.drawable.fmt_csv
            file.name.endsWith("xml") -> R.drawable.fmt_xml
            else -> R.drawable.pdf
        }
        // A null theme loads the drawable without applying theme attributes.
        val drawable = context.resources.getDrawable(drawableRes, null)
        binding.fileIcon.setImageDrawable(drawable)

        binding.fileName.text = file.name
        binding.filePath.text = file.path
        // The filled or empty bookmark drawable mirrors mediaData.isBookmark as it was when the
        // sheet was built.
        if (mediaData.isBookmark) {
            binding.bookmarkIcon.setImageDrawable(this.context?.resources!!.getDrawable(R.drawable.bookmark_full,null))
        } else {
            binding.bookmarkIcon.setImageDrawable(this.context?.resources!!.getDrawable(R.drawable.bookmark,null))
        }
        // Options that only apply to PDF files
        if (mediaData.mediaMimeType.contains("pdf")) {
            // This test uses mediaMimeType, not the name suffix used for the icon; application/pdf
            // matches here, so the two tests can give different answers for the same file.
            binding.printOption.visibility = View.VISIBLE
            binding.compressOption.visibility = View.VISIBLE
            binding.openOption.visibility = View.VISIBLE
            binding.mergeOption.visibility = View.VISIBLE
            binding.signOption.visibility = View.VISIBLE
            // For a PDF, exactly one of unlockOption and lockOption is visible: an encrypted file
            // can only be unlocked, a plain one only locked.
            if (FileUtils2.isEncryptedPdf(mediaData.mediaPath)) {
                // isEncryptedPdf is given the file path and is only called for entries whose MIME
                // type contains pdf.
                binding.unlockOption.visibility = View.VISIBLE
                binding.lockOption.visibility = View.GONE
            } else {
                binding.unlockOption.visibility = View.GONE
                binding.lockOption.visibility = View.VISIBLE
            }
        } else {
            // For other types all seven PDF-only options are hidden; rename, share, delete and
            // move keep whatever visibility the layout gives them.
            binding.printOption.visibility = View.GONE
            binding.compressOption.visibility = View.GONE
            binding.openOption.visibility = View.GONE
            binding.mergeOption.visibility = View.GONE
            binding.signOption.visibility = View.GONE
            binding.unlockOption.visibility = View.GONE
            binding.lockOption.visibility = View.GONE
        }

        // Each option reports its code (1-12) through the listener that emits it
        binding.signOption.setOnClickListener(MediaCheckClickListener(this, 0))
        // Several listener classes each serve two controls, with 0 and 1 as the second argument,
        // so that number tells the two instances apart; each receives this fragment.
        binding.openOption.setOnClickListener(MediaCheckCallbackClickListener(this, 0))
        binding.mergeOption.setOnClickListener(MediaCheckAltClickListener(this, 0))
        // Print is wired inline: it reports code 4 and then closes the sheet, so the callback runs
        // before dismissal.
        binding.printOption.setOnClickListener {
            onItemSelected(4)
            dismiss()
        }
        binding.lockOption.setOnClickListener(MediaCheckClickListener(this, 1))
        binding.unlockOption.setOnClickListener(SelectionClickListener(this, 1))
        binding.compressOption.setOnClickListener(MediaCheckActionClickListener(this, 1))
        binding.renameOption.setOnClickListener(DismissOrCallbackClickListener(this, 1))
        binding.shareOption.setOnClickListener(MediaCheckCallbackClickListener(this, 1))
        binding.deleteOption.setOnClickListener(MediaCheckAltClickListener(this, 1))
        binding.moveOption.setOnClickListener(SelectionClickListener(this, 0))
        binding.bookmarkIcon.setOnClickListener(MediaCheckActionClickListener(this, 0))
        // The confirm button shares DismissOrCallbackClickListener with rename, with 0 instead of
        // 1.
        binding.confirmButton.setOnClickListener(DismissOrCallbackClickListener(this, 0))
    }
}
