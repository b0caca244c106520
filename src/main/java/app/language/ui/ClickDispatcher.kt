/*
 * Routes a view click to one of many screen actions, chosen by the integer kind given at
 * construction. The target is cast to the type that kind expects, and the action then works on it.
 * One listener class thus serves language selection, cropping, PDF conversion, OCR editing,
 * dialogs and sheets, document previews and scanning screens. Nothing is kept between clicks. Each
 * branch reads and changes state on its target (preferences, adapters, static lists, bindings) and
 * may start or finish activities. Nothing checks that kind and target type match, so a mismatch
 * throws ClassCastException when the view is clicked.
 */
package app.language.ui

import app.callbacks3.CallbackAdapter2
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import app.databinding.FragmentTextXmlPreviewLayoutBinding
import com.example.languagemodule.LanguageActivity
import com.example.more_tools.activity.CropImageActivity
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.ExceltoPdfFragment
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.ImagesGridFragment
import com.example.more_tools.fragment.OCRFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.example.more_tools.fragment.RemovePagesFragment.RemovePagesCallback
import com.example.more_tools.util.FileUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.tools.camscanner.activity.CamPreviewActivity
import com.tools.camscanner.activity.CustomCameraActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.drive.ui.CloudRetrieveActivity
import com.tools.camscanner.fragment.ViewCaptureDocument
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import com.tools.camscanner.newscan.ui.FileViewActivity
import constants.FileNameConstants
import app.sheets.DiscardDialogFragment
import app.sheets.ImageOptionsSheet
import app.sheets.PasswordSheet
import app.sheets.RenameDialog
import app.sheets.RenameSheet
import java.io.File
import app.helper.MoreAppsHelper
import databinding.FragmentOcrBinding
import tasks.TaskRunner
import analytics.AnalyticsLogger

/**
 * Both properties are fixed at construction; target is typed Any so one class can serve every
 * screen, and kind alone decides which cast is applied.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Assigned only in kind 13; Kotlin accepts the deferred val because no other branch reads
        // it.
        val index: Int

        // Kinds 0 to 25 are matched one by one; every other value, negatives included, falls to
        // the else branch.
        when (kind) {
            0 -> {
                // Applies the highlighted language: sets the app-wide locale, saves its index and
                // English display name in preferences, then either returns to the calling screen
                // or restarts the app at its splash screen.
                val activity = target as LanguageActivity
                val selected = activity.selectedLanguage

                // A negative selection means no row is chosen, so the click does nothing.
                if (selected >= 0) {
                    val languages = activity.languages

                    if (languages != null) {
                        // When opened from another screen, the change is reported back through the
                        // activity result instead of restarting the task.
                        if (activity.cameFromOther) {
                            val languageItem = languages[selected]
                            // The item's languageTag becomes a one-entry locale list, which
                            // setApplicationLocales applies to every AppCompat activity.
                            val locale = androidx.core.os.LocaleListCompat.forLanguageTags(languageItem?.languageTag)
                            AppCompatDelegate.setApplicationLocales(locale)
                            val languageIndex = activity.selectedLanguage
                            val preferences = activity.preferences
                            if (preferences != null) {
                                preferences.setLanguage(languageIndex)
                            }
                            // get(0) is null for an empty list, so the name falls back to the
                            // device default locale; for tag "fr" the stored name is "French",
                            // since the name is rendered in English.
                            val firstOrNull = locale.get(0)
                            val name = (firstOrNull ?: java.util.Locale.getDefault())
                                .getDisplayLanguage(java.util.Locale.ENGLISH)

                            val preferences2 = activity.preferences
                            if (preferences2 != null) {
                                preferences2.setLanguageName(name)
                            }

                            // The caller gets back the intent that launched this screen.
                            activity.setResult(Activity.RESULT_OK, activity.intent)
                            // Finishing right after setResult delivers the result to the caller.
                            activity.finish()
                        } else {
                            val item2 = languages[selected]
                            val locale2 = androidx.core.os.LocaleListCompat.forLanguageTags(item2?.languageTag)
                            AppCompatDelegate.setApplicationLocales(locale2)
                            val languageIndex = activity.selectedLanguage
                            val preferences3 = activity.preferences
                            if (preferences3 != null) {
                                preferences3.setLanguage(languageIndex)
                            }
                            val first = locale2.get(0)
                            val language = (first ?: java.util.Locale.getDefault())
                                .getDisplayLanguage(java.util.Locale.ENGLISH)
                            android.util.Log.d("TAG", "initClickListener: $language")
                            android.util.Log.d("TAG", "initClickListener: $locale2")
                            val preferences4 = activity.preferences
                            if (preferences4 != null) {
                                preferences4.setLanguageName(language)
                            }
                            // With no caller to return to, the app is relaunched at the class
                            // named in preferences so each screen is rebuilt in the new language.
                            val intent =
                                android.content.Intent()

                            val preferences5 = activity.preferences
                            val splashName = if (preferences5 == null) null else preferences5.getSplashName()

                            // If no splash class name is stored, the locale and preferences are
                            // already saved but no screen is started.
                            if (splashName != null) {
                                intent.setClassName(
                                    activity,
                                    splashName
                                )
                                // CLEAR_TASK only takes effect together with NEW_TASK; combined,
                                // they drop the current task, this screen included, before the
                                // splash starts.
                                intent.addFlags(
                                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                            android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
            1 -> {
                val activity = target as CropImageActivity
                // The flag marks the image as changed; each click turns it a further 90 degrees.
                activity.imageRotated = true
                activity.cropImageView.rotateImage(90)
            }
            2 -> {
                // Kind 2 only logs the clicked image path.
                val selectedImage = target as String
                Log.d("SelectedImagesAdapter", "Item clicked: $selectedImage")
            }
            3 -> {
                val fragment = target as ExceltoPdfFragment
                // Opens the converted PDF at the fragment's path.
                fragment.fileUtils.openFile(fragment.path, FileUtils.FileType.e_PDF)
            }
            4 -> {
                val fragment = target as ImageToPdfFragment

                AnalyticsLogger.logEvent(
                    fragment.context,
                    "IMAGES_TO_PDF_CONVERT_CLICK"
                )
                Log.d("ButtonClick", "Convert button clicked without updated list")
                // The static selection is appended to the static conversion list before
                // convertToPdf runs, so the conversion sees the current picks.
                ImageToPdfFragment.imagesToConvert.addAll(ImageToPdfFragment.selectedImages)
                fragment.convertToPdf()
            }
            5 -> {
                val fragment = target as ImagesGridFragment
                (fragment.activity as MainActivity).onBackPressed()
            }
            6 -> {
                val fragment = target as OCRFragment
                AnalyticsLogger.logFragmentEvent(
                    fragment,
                    "OCR_FRAGMENT_EDIT_CLICK"
                )

                (fragment.requireBinding() as FragmentOcrBinding).bodyData.isFocusableInTouchMode = true
                (fragment.requireBinding() as FragmentOcrBinding).bodyData.isFocusable = true
                (fragment.requireBinding() as FragmentOcrBinding).bodyData.requestFocus()
                (fragment.requireBinding() as FragmentOcrBinding).bodyData.isEnabled = true

                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(com.example.more_tools.R.string.you_can_edit_now),
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> {
                val fragment = target as RemovePagesFragment

                // Leaves search mode: resets the flag, empties the query without submitting it,
                // drops focus, and shows the toolbar in place of the search bar.
                fragment.isSearching =

                    java.lang.Boolean.FALSE
                fragment.searchView.setQuery("", false)
                fragment.searchView.clearFocus()
                fragment.searchLayout.visibility = View.GONE
                fragment.toolbarLayout.visibility = View.VISIBLE
            }
            8 ->
                // The header toggle's own click listener (a private lambda of MaterialDatePicker).
                (target as MaterialDatePicker<*>).view
                    ?.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
            9 -> {
                val dialog = target as DiscardDialogFragment
                // The callback gets true before the dialog is dismissed.
                dialog.onDismiss.invoke(true)
                dialog.dismiss()
            }
            10 -> {
                val dialog = target as RenameDialog
                // The !! throws if the dialog's binding has already been cleared.
                val binding = dialog.binding!!
                // with(dialog) brings the dialog's members into scope for the selectToggle call on
                // the third toggle.
                with(dialog) { binding.toggleThree.selectToggle() }
            }

            11 -> {
                val dialog = target as PasswordSheet
                // A null callback leaves the sheet as it is; otherwise the callback must be a
                // RemovePagesCallback.
                val callback = dialog.callback
                if (callback != null) {
                    val cb = callback as RemovePagesCallback
                    val fragment = cb.fragment
                    // When the pages came from an external source, the whole host activity is
                    // closed; otherwise only the callback's dialog is dismissed.
                    if (fragment.externalSource != null) {
                        (fragment.hostActivity as MainActivity).finish()

                    } else {
                        cb.dialog.dismiss()
                    }
                }
            }

            12 -> {
                val fragment = target as RenameSheet
                // The entered name is trimmed before checking: "  report  " becomes "report", and
                // if that equals the sheet's current name an error is shown instead of renaming.
                val name = fragment.binding!!.inputField.text.toString().trim()
                when {
                    // Whitespace-only input trims to empty and is rejected here.
                    name.length <= 0 ->
                        fragment.binding!!.inputField.error =
                            "File name cannot be empty"
                    name == fragment.name ->
                        fragment.binding!!.inputField.error =
                            "File name cannot be same"
                    else -> {
                        // Only a changed, non-empty name reaches onRename; the sheet closes
                        // whether or not a handler is set.
                        val result = fragment.onRename
                        result?.invoke(name)
                        fragment.dismiss()
                    }
                }
            }
            13 -> {
                val fragment = target as ImageOptionsSheet
                // The option number 2 is reported to onOptionSelected, then the sheet closes.
                index = 2
                fragment.onOptionSelected.invoke(index)
                fragment.dismiss()
            }
            14 ->
                (target as DocReaderMainActivity).closeSearch()
            15 -> {
                // This view has no click action
            }
            16 -> {
                val fragment = target as SettingsFragment
                AnalyticsLogger.logFragmentEvent(
                    fragment,
                    "SETTINGS_MORE_APPS"
                )
                MoreAppsHelper().showMoreApps(fragment.requireActivity())
            }
            17 ->
                (target as ExcelPreviewFragment).shareExcelFile()
            18 -> {
                val fragment = target as FileListFragment
                // Turns off selection mode; nothing happens if the adapter is not yet created.
                fragment.fileListAdapter?.setSelectionMode(false)
            }
            19 ->
                (target as PdfPreviewFragment).sharePdfFile()
            20 -> {
                val fragment = target as TextXmlPreviewFragment
                // Copies the previewed text as a plain-text clip labelled with the media title
                // plus " Text", then confirms with a toast.
                val text = (fragment.requireBinding() as FragmentTextXmlPreviewLayoutBinding).contentText.text.toString()
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mediaData = fragment.mediaData
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        (mediaData?.getMediaTitle() + " Text"),
                        text
                    )
                )
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(com.galrifen.documentreaderapp.R.string.copied),
                    Toast.LENGTH_SHORT
                ).show()
            }
            21 -> {
                val activity = target as CamPreviewActivity

                // Opens the share screen for the previewed export, with the file or folder to
                // share and the open folder's name.
                val uriList: ArrayList<String> = ArrayList()
                // The file is made readable by its owner only; the share screen reads it in-app.
                activity.previewFile?.setReadable(true, true)
                val uri =
                    android.net.Uri.fromFile(activity.previewFile)
                val folderUri = android.net.Uri.fromFile(activity.openFolder)
                uriList.add(uri.toString())

                val shareFiles =
                    HashSet<File>()

                // The export tag is read only when the activity has a FileNameConstants instance,
                // although currentTag itself is read through the class.
                val exportValue = if (activity.fileNameConstants != null) FileNameConstants.currentTag else null

                val imageExport =
                    activity.getString(com.tools.camscanner.R.string.img_to_pdf_export_tag)

                // For an image-to-PDF export the whole output folder is shared; otherwise only the
                // single preview file.
                if (exportValue == imageExport) {

                    println("uri list to zip $folderUri")
                    shareFiles.add(File(folderUri.path))
                } else {
                    shareFiles.add(File(uri.path))
                }

                val intent = Intent(
                    activity,
                    ShareDetailsActivity::class.java
                )
                // Same test as above: the folder case passes previewFolderPaths as a
                // string-array-list extra, otherwise the one-entry uriList goes under the same
                // key.
                if ((if (activity.fileNameConstants != null) FileNameConstants.currentTag else null) ==
                    activity.getString(com.tools.camscanner.R.string.img_to_pdf_export_tag)
                ) {
                    intent.putStringArrayListExtra("shareList", activity.previewFolderPaths)
                } else {
                    intent.putExtra("shareList", uriList)

                }
                // HashSet is Serializable, so the set travels as a serializable extra.
                intent.putExtra("hashset", shareFiles)
                intent.putExtra("SELECTED_FOLDER_NAME", activity.openFolder?.name)
                intent.putExtra("title", "Export")
                activity.startActivity(intent)
            }
            22 -> {
                val activity = target as CroppingActivityV3
                AnalyticsLogger.logEvent(
                    activity,
                    "CAM_SCANNER_RETAKE_CLICK"
                )
                // Marks cropping as not done, reopens the camera with the current file path and a
                // retake flag, and finishes so the crop screen is not left behind.
                activity.isCropDone = false

                val intent = Intent(activity, CustomCameraActivity::class.java)
                intent.putExtra("file_path", activity.filePath)
                intent.putExtra("fromRetake", true)
                activity.startActivity(intent)
                activity.finish()
            }
            // Kinds 23 to 25 pass the click, with its view where the handler takes one, straight
            // to the target's own method.
            23 ->
                (target as CloudRetrieveActivity).onLoginClicked(view)
            24 ->
                ViewCaptureDocument.onViewClicked(target as ViewCaptureDocument)
            25 ->
                (target as LandingActivity).submitClicked(view)
            else -> {
                // Reached by every kind outside 0 to 25, so target must then be a
                // FileViewActivity.
                val viewModel = (target as FileViewActivity).viewModel
                // The view model is wrapped in CallbackAdapter2 and handed to a new TaskRunner
                // with its default config.
                TaskRunner(CallbackAdapter2(viewModel, 16), 3, TaskRunner.defaultConfig)
            }
        }
    }
}
