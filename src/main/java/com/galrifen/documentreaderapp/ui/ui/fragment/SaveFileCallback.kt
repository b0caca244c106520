/*
 * Acts as a function taking a file name. It dismisses the fragment's dialog, then calls saveFile
 * in a coroutine tied to the fragment's lifecycle.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SaveFileCallback(private val fragment : TextXmlPreviewFragment) : (String) -> Unit {
    override fun invoke(fileName: String) {
        fragment.dismissDialog()
        fragment.lifecycleScope.launch {
            fragment.saveFile(fileName)
        }
    }
}
