package com.galrifen.documentreaderapp.ui.fragment

import androidx.lifecycle.Observer
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import java.io.File

/** The reader's file list watching file deletions: deleted files leave the list shown. */
class FragmentObserver(private val fragment: FileListFragment, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value || fragment.view == null) return
        fragment.mediaList?.removeAll { !File(it.mediaPath).exists() }
        fragment.showList(fragment.mediaList)
    }
}
