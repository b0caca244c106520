/*
 * One grid entry: optional file, selection flag, date and size text.
 */
package com.tools.camscanner.newscan.ui.adapter

import java.io.File

data class FileModel(var file: File? = null, var isSelected: Boolean = false, var date: String? = null, var size: String? = null)
