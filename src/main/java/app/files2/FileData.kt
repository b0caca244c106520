/*
 * Holds one listed file with its selection flag and optional display tag, date and size text.
 */
package app.files2

import java.io.File

data class FileData(
    var file: File?=null,
    var isSelected: Boolean = false,
    var tag: String?=null,
    var date: String? =null,
    var size: String? =null
)
