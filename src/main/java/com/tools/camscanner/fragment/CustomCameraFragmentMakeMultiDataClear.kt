/*
 * Top-level wrapper that clears multi-image data through FileNameConstants.
 */
package com.tools.camscanner.fragment

import constants.FileNameConstants

internal fun runMultiDataClear() {
    FileNameConstants.clearMultiData()
}
