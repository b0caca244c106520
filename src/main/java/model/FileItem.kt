package model

import java.io.File

/** A file row of the tools' file list. */
class FileItem(val file: File)
