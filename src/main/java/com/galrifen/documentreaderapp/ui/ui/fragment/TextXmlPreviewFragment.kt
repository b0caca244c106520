/*
 * Shows a text or XML file in an editable text view. The file is read line by line on the IO
 * dispatcher, and the text is then handed to the main thread. In onViewCreated the fragment takes
 * the selected item from the view model, records it in history and wires the toolbar actions:
 * share, save-as, favorite, rename, info and delete. Any edit made after loading sets hasChanges,
 * and then a back press opens a discard dialog instead of leaving. Saving writes the edited text
 * with the extension chosen during loading, then leaves the preview.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.callbacks2.FragmentResultHandler
import com.galrifen.documentreaderapp.R
import app.databinding.FragmentTextXmlPreviewLayoutBinding
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.utils.SaveEvents
import app.sheets.DiscardDialogFragment
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.toast.createFileStore
import app.files.FileRenameHelper
import app.sheets.RenameSheet
import app.media.ui.ActionClickListener
import app.media.ui.MultiActionClickListener
import app.click.ClickDispatcher

class TextXmlPreviewFragment : BaseFragment2<FragmentTextXmlPreviewLayoutBinding>(
    FragmentTextXmlPreviewLayoutBinding::inflate
) {

    /**
     * Item being previewed, taken from the view model in onViewCreated.
     */
    var selectedFile: MediaData? = null
    /**
     * Becomes true only through the text watcher that is attached after the loaded text is set, so
     * loading alone never marks the file as changed.
     */
    var hasChanges = false
    /**
     * Extension appended to the name given to saveFile, set to .txt or .xml while loading. For
     * example, "notes" saved from an XML preview becomes "notes.xml".
     */
    var fileExtension = ".txt"
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var basePath: String
    /**
     * Kept so that dismissDialog can close the save sheet that was opened last.
     */
    var saveSheet: RenameSheet? = null

    val mediaData: MediaData? get() = selectedFile
    val isShowDetails: Boolean get() = hasChanges

    fun requireBinding(): FragmentTextXmlPreviewLayoutBinding = binding

    fun closePreview() = navigateBack()

    /** A confirmed discard, rename or delete: the preview closes. */
    fun onConfirmed() = navigateBack()

    fun dismissDialog() {
        saveSheet?.dismiss()
    }


    /**
     * If the activity was opened for this preview, the whole activity finishes; otherwise only
     * this destination is popped. The cast throws if the host is not DocReaderMainActivity.
     */
    fun navigateBack() {
        if ((activity as DocReaderMainActivity).openedFromPreview) {
            activity?.finish()
        } else {
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as DocReaderMainActivity).setupToolbar(this, "")

        basePath = (activity as DocReaderMainActivity).basePath
        selectedFile = viewModel().selectedFile

        // The timestamp is set on the in-memory item shared through the view model.
        selectedFile?.lastViewed = System.currentTimeMillis()

        context?.let {
            // Records the file in history under the text/XML label, passing its current bookmark
            // state.
            it.createFileStore().addToHistory(
                selectedFile?.mediaPath,
                getString(R.string.text_xml),
                selectedFile?.isBookmark,
                true
            )
        }

        binding.ivBack.setOnClickListener {
            navigateBack()
        }

        // Ask before leaving when there are unsaved changes
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanges) {
                    // The dialog reports its result through the same FragmentResultHandler that a
                    // successful rename uses.
                    val dialogFragment = DiscardDialogFragment(
                        FragmentResultHandler(this@TextXmlPreviewFragment, 6)
                    )
                    dialogFragment.show(
                        childFragmentManager,
                        DiscardDialogFragment::class.java.simpleName
                    )
                } else {
                    navigateBack()
                }
            }
        })

        binding.ivShare.setOnClickListener(ActionClickListener(this, 11))
        binding.ivSave.setOnClickListener {
            // A new sheet is built on each tap, and the field keeps only the latest one.
            saveSheet = RenameSheet().apply {
                onRename = SaveFileCallback(this@TextXmlPreviewFragment)
                arguments = Bundle().apply { putString("renameTitle", this@TextXmlPreviewFragment.getString(R.string.save_text_as)) }
            }
            saveSheet?.show(this.childFragmentManager, RenameSheet::class.java.simpleName)
        }
        binding.llFavorite.setOnClickListener {
            // Unlike the entry made on open, this passes true as the bookmark flag.
            requireContext().createFileStore().addToHistory(
                selectedFile?.mediaPath, getString(R.string.text_xml), true, true
            )
        }
        binding.llRename.setOnClickListener {
            RenameSheet().apply {
                arguments = Bundle().apply { putString("fileName", selectedFile?.name) }
                // The result handler runs only when there is a path and the rename helper returns
                // true; otherwise nothing happens.
                onRename = { newName ->
                    val path = selectedFile?.mediaPath
                    if (path != null && FileRenameHelper(this@TextXmlPreviewFragment.requireContext()).rename(path, newName)) {
                        FragmentResultHandler(this@TextXmlPreviewFragment, 6).invoke(true)
                    }
                }
            }.show(this.childFragmentManager, RenameSheet::class.java.simpleName)
        }
        binding.llInfo.setOnClickListener(ClickDispatcher(this, 15))
        binding.btnDelete.setOnClickListener(MultiActionClickListener(this, 8))

        // The File is used only for its name in the title; with no path the title is null.
        var file: File? =
            if (selectedFile != null && selectedFile!!.mediaPath != null) File(
                selectedFile!!.mediaPath!!
            ) else null

        binding.tvTitle.text = file?.name

        val inputPath = selectedFile?.mediaPath

        showProgress()
        binding.contentText.apply {
            isVerticalScrollBarEnabled = true
            movementMethod = ScrollingMovementMethod()
        }
        // The check is case-sensitive. A type such as "text/plain" takes this branch, and every
        // other type, including a null one, takes the XML branch.
        if (selectedFile?.mediaMimeType?.contains("plain", ignoreCase = false) == true) {
            fileExtension = ".txt"
            // Plain text is shown as is, with line breaks kept
            lifecycleScope.launch(Dispatchers.IO) {
                val textBuilder = StringBuilder()
                // On an IOException the builder keeps the lines read so far, and that partial text
                // is still shown.
                try {
                    val inputFile = inputPath?.let { FileInputStream(it) }
                    val reader = BufferedReader(InputStreamReader(inputFile))
                    try {
                        var line: String? = null
                        while (reader.readLine().also { line = it } != null) {
                            // Each line gets a "\n" so the line breaks are kept. For
                            // example, "a\nb" becomes "a\nb\n" and shows as two lines.
                            textBuilder.append(line).append("\n")
                        }
                    } finally {
                        reader.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // Views must be updated on the main thread. The watcher is attached after setText,
                // so the loaded text does not count as an edit.
                withContext(Main) {
                    binding.contentText.setText(textBuilder.toString())
                    binding.contentText.doAfterTextChanged { hasChanges = true }
                    hideProgress()
                }
            }
        } else {
            fileExtension = ".xml"
            showProgress()
            // Same line-by-line read as the text branch, but here progress is hidden before the
            // text is set.
            lifecycleScope.launch(Dispatchers.IO) {
                val xmlBuilder = java.lang.StringBuilder()
                try {
                    val inputFile = inputPath?.let { FileInputStream(it) }
                    val reader = BufferedReader(InputStreamReader(inputFile))
                    try {
                        var line: kotlin.String? = ""
                        while (reader.readLine().also { line = it } != null) {
                            // The XML is shown as raw markup; nothing parses it.
                            xmlBuilder.append(line).append("\n")
                        }
                    } finally {
                        reader.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                withContext(Main) {
                    hideProgress()
                    binding.contentText.setText(xmlBuilder.toString())
                    binding.contentText.doAfterTextChanged { hasChanges = true }
                }
            }
        }
    }

    /**
     * Writes the current editor text to the docs reader directory as fileName plus fileExtension.
     * It then shows a toast, hides progress, sends the save event and leaves the preview.
     */
    suspend fun saveFile(fileName: String) {
        val c = context

        val data = binding.contentText.text.toString()
        val mFileName = fileName + fileExtension
        val mDirFolder = FileUtils2.getDocsReaderDir()

        // mkdir creates only the last directory level, not any missing parents.
        if (!mDirFolder.exists()) {
            mDirFolder.mkdir()
        }

        try {
            val markContentFile = File(mDirFolder, mFileName)
            // FileWriter replaces an existing file with the same name.
            val fos = FileWriter(markContentFile)
            try {
                fos.append(data)
                fos.flush()
            } finally {
                fos.close()
            }
            Toast.makeText(c, c?.getString(R.string.saved), Toast.LENGTH_SHORT).show()
            FileUtils2.scanMedia(c)
        } catch (e: Exception) {
            Log.e("TAG", "saveTextFile: >>${e.message}")
            Toast.makeText(c, c?.getString(R.string.save_failed), Toast.LENGTH_SHORT).show()
        }
        withContext(Main) {
            hideProgress()
            // If the fragment is detached, this stops after hiding progress and skips both the
            // save event and the navigation.
            val ctx = context ?: return@withContext
            SaveEvents.onFileSaved(ctx) {}
            navigateBack()
        }
    }

    companion object {
        const val INDEX = 0
    }
}
