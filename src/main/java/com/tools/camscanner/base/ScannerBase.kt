package com.tools.camscanner.base

import constants.FileNameConstants

/** The scanner's shared state holder. */
open class ScannerBase {
    val fileNameConstants: FileNameConstants get() = FileNameConstants
}
