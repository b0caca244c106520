package files

import com.example.more_tools.adapter.ViewFilesAdapter

/** Replaces the file list of [adapter] (c_2 kind 12). */
class FileListUpdater(val adapter: ViewFilesAdapter)
