/*
 * Clears the image list in a child coroutine and waits for it, then opens the multi-image edit
 * page on the main dispatcher.
 */
package com.tools.camscanner.fragment

import constants.FileNameConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.openEditPageAfterClearing(fragment: CustomCameraFragment){
    val clearList= async { FileNameConstants.clearImageList() }
    clearList.await()
    withContext(Dispatchers.Main) {
        fragment.openEditPageToEditMultiImages()
    }
}
