/*
 * Lists recent documents in a RecyclerView and inserts an ad row at adapter positions 1, 12, 23
 * and so on. getItemViewType, getItemCount and onBindViewHolder each repeat this spacing
 * arithmetic on their own, so all three must change together. File rows show the name, last-viewed
 * date, size, a lock when FileUtils2.isEncryptedPdf returns true, the bookmark state and an icon
 * picked from the MIME type. Ad rows take their view from adViewProvider, and row clicks go to
 * listener objects that receive this adapter and the bound MediaData.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cropper.binding.CropLayoutBinding
import com.bumptech.glide.Glide
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import app.databinding.ListItemBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row count and indexes are read from the current files list on each call, so the owner must
 * notify the adapter after changing it.
 */
class RecentFilesAdapter(
    private val context: Context,
    var files: ArrayList<MediaData>,
    val onItemClick: (MediaData, Int) -> Unit,
    val onShowAllClick: (MediaData) -> Unit,
    val onAdClick: (MediaData) -> Unit,
    val adViewProvider: (String) -> View?,
    private val fileType: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These lateinit fields are filled by onCreateViewHolder right after construction; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var fileName: TextView
        lateinit var fileDate: TextView
        lateinit var fileSize: TextView
        lateinit var bookmarkIcon: AppCompatImageView
        lateinit var moreOptionIcon: AppCompatImageView
        lateinit var thumbnail: ImageView
        lateinit var itemLayout: RelativeLayout
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var adContainer: LinearLayout
    }

    /**
     * Type 1 is an ad row. Example: positions 1, 12 and 23 give 1 because 0, 11 and 22 are
     * divisible by 11; positions 0 and 2 to 11 give 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 1 || (position > 1 && (position - 1) % 11 == 0)) 1 else 0
    }

    override fun getItemCount(): Int {
        // No ad for 0 or 1 files. Example: 2 files give 1 ad and 3 rows (file, ad, file); 11 files
        // give 1 ad and 12 rows, 12 files 2 ads and 14 rows.
        var adCount = files.size.let { if (it <= 1) 0 else (it - 2) / 10 + 1 }
        return files.size + adCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val adBinding = CropLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
                val adViewHolder = AdViewHolder(adBinding.root)
                adViewHolder.adContainer = adBinding.contentLayout as LinearLayout
                adViewHolder
            }

            else -> {
                // RecyclerView attaches the returned row itself, so it must not be attached to
                // parent here.
                val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val fileViewHolder = FileViewHolder(binding.root)
                fileViewHolder.fileName = binding.tvFileName
                fileViewHolder.fileDate = binding.itemDate
                fileViewHolder.fileSize = binding.itemSize
                fileViewHolder.bookmarkIcon = binding.ivBookmark
                fileViewHolder.moreOptionIcon = binding.ivMoreOptionIcon
                fileViewHolder.thumbnail = binding.image
                fileViewHolder.itemLayout = binding.parent
                fileViewHolder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            // Subtracts the ad rows before this position to get the index into files. Example:
            // position 2 gives 0/11+1 = 1 ad and index 1; position 13 gives 11/11+1 = 2 ads and
            // index 11.
            val adCount = if (position <= 1) 0 else (position - 2) / 11 + 1
            val actualIndex = position - adCount
            val file = files[actualIndex]
            val filePath = file.mediaPath
            val mFile = File(filePath)
            val fileName = mFile.name
            val fileMimeType = file.mediaMimeType
            val isPasswordProtected = FileUtils2.isEncryptedPdf(filePath)
            holder.fileName.text = fileName
            // A lastViewed that falls on the same calendar day as time 0 counts as unset. In that
            // case the current time is written back into the MediaData item and today's date is
            // shown.
            holder.fileDate.text = file.lastViewed.let {
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(it).let {
                    if (it.equals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(0L))) {
                        file.lastViewed = System.currentTimeMillis()
                        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(System.currentTimeMillis())
                    } else it
                }

            }
            // File.length() returns 0 for a missing file, so such a row shows a zero size instead
            // of failing.
            val fileSize = mFile.length()
            val fileSizeFormatted = Formatter.formatFileSize(context, fileSize)
            holder.fileSize.text = fileSizeFormatted

            // Показ замка если файл защищен паролем
            if (isPasswordProtected) {
                holder.fileName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.drawable.baseline_lock_24),
                    null
                )
            } else {
                // Holders are reused, so without this reset a row that once showed a protected
                // file would keep the lock.
                holder.fileName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            holder.bookmarkIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    if (file.isBookmark) R.drawable.ic_bookmark_filled
                    else R.drawable.ic_bookmark_outline, null
                )
            )

            // Order matters because every test is a substring match. A .docx type
            // (…wordprocessingml.document) contains "document" and gets the Word icon. A .xlsx
            // type (…spreadsheetml.sheet) also contains "document", but "sheet" sends it to Excel.
            // All these openxml types contain "xml", so the XML test must stay below them. A null
            // mediaMimeType makes !! throw NullPointerException.
            when {
                // Документы PDF - красивый значок PDF
                fileMimeType!!.contains("pdf") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.pdf_icon)
                        .into(holder.thumbnail)
                }
                // Документы Word - значок Word
                fileMimeType.contains("msword") || (fileMimeType.contains("document") &&
                        !fileMimeType.contains("sheet") && !fileMimeType.contains("presentation")) -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.doc_icon)
                        .into(holder.thumbnail)
                }
                // Документы PowerPoint - значок PPT
                fileMimeType.contains("powerpoint") || fileMimeType.contains("presentation") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.ppt_icon)
                        .into(holder.thumbnail)
                }
                // Таблицы Excel - значок XLS
                fileMimeType.contains("excel") || fileMimeType.contains("sheet") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.xlsx_icon)
                        .into(holder.thumbnail)
                }
                // CSV файлы - значок CSV
                fileMimeType.contains("comma-separated-values") || fileMimeType.contains("csv") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.csv_icon)
                        .into(holder.thumbnail)
                }
                // XML файлы - значок XML
                fileMimeType.contains("xml") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.xml_icon)
                        .into(holder.thumbnail)
                }
                // Текстовые файлы - значок TXT
                fileMimeType.contains("plain") -> {
                    Glide.with(context)
                        .asDrawable()
                        .load(R.drawable.txt_icon)
                        .into(holder.thumbnail)
                }
                else -> {
                    // Clearing the view keeps a reused holder from showing the previous row's
                    // icon.
                    Glide.with(context).clear(holder.thumbnail)
                }
            }

            // Listeners are replaced on every bind, so a reused row acts on the file now bound to
            // it.
            holder.itemLayout.setOnClickListener(
                MediaClickListener(
                    isPasswordProtected,
                    this,
                    file
                )
            )
            // These listeners get the index into `files`, not the adapter position.
            holder.bookmarkIcon.setOnClickListener(
                OnBookmarkClickListener(
                    actualIndex,
                    this,
                    file
                )
            )
            holder.moreOptionIcon.setOnClickListener(
                MediaPositionClickListener(
                    actualIndex,
                    this,
                    file
                )
            )
        } else if (holder is AdViewHolder) {
            // The key is the fixed prefix plus fileType; for example, fileType "PDF" gives
            // "RECENT_FILES_FRAGMENT_PDF".
            val adView = adViewProvider("RECENT_FILES_FRAGMENT_" + fileType)
            // The holder may be reused, so the old ad is removed before the new one is added.
            holder.adContainer.removeAllViews()
            holder.adContainer.addView(adView)
            holder.adContainer.visibility = View.VISIBLE
        }
    }

}
