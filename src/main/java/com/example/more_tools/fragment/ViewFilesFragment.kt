package com.example.more_tools.fragment

import androidx.fragment.app.Fragment
import model.FileItem

/** The PDFs the tools wrote, searchable by name. Nothing in the app opens it (README). */
class ViewFilesFragment : Fragment() {
    /** Every file of the list; [shownFiles] are those the search keeps. */
    var files: List<FileItem> = emptyList()
    var shownFiles: List<FileItem> = emptyList()

    /** A null or empty query (the search was closed) shows every file again. */
    fun searchFiles(query: String?) {
        shownFiles = if (query.isNullOrEmpty()) files else files.filter { it.file.name.contains(query, true) }
    }
}
