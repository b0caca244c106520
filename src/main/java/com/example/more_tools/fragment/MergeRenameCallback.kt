package com.example.more_tools.fragment

/** The name typed in the rename sheet of the merge screen: the chosen files are merged under it. */
class MergeRenameCallback(private val fragment: MergeFilesFragment) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.mergeFiles(name)
    }
}
