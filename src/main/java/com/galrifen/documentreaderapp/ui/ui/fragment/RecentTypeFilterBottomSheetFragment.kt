package com.galrifen.documentreaderapp.ui.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galrifen.documentreaderapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet listing the file types the recent list can be filtered by; a tap reports the type's
 * name to the listener and closes the sheet.
 */
class RecentTypeFilterBottomSheetFragment(
    private val mContext: Context?,
    private val listener: SortListener
) : BottomSheetDialogFragment() {

    /** Lets the fragment manager re-create the sheet (with a listener that does nothing); onCreate closes it. */
    constructor() : this(null, object : SortListener { override fun onFileType(selectedFileType: String) {} })

    interface SortListener {
        fun onFileType(selectedFileType: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Re-created by the system after rotation or restore: its caller's callback is gone, so close it.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.recent_type_filter_sheet, container, false)
        val typeList = view.findViewById<LinearLayout>(R.id.typeList)
        for (type in FILE_TYPES) {
            val row = inflater.inflate(R.layout.recent_type_filter_item, typeList, false) as TextView
            row.text = type
            row.setOnClickListener {
                listener.onFileType(type)
                dismiss()
            }
            typeList.addView(row)
        }
        return view
    }

    companion object {
        // The names RecentFilesFragment.fetchRecentList filters by
        val FILE_TYPES = listOf("All", "PDF", "DOC", "Excel", "PPT", "TXT", "XML", "CSV")
    }
}
