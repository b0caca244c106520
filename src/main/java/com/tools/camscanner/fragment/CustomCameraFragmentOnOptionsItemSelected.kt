/*
 * Wrappers that open the fragment's multi-image edit page or clear the shared image list.
 */
package com.tools.camscanner.fragment

import constants.FileNameConstants

internal fun CustomCameraFragment.openEditPageFromOptions() {
    openEditPageToEditMultiImages()
}

internal fun clearImageListFromOptions(){
    FileNameConstants.clearImageList()
}
