package tasks

import java.io.File

/** A file found by FileScanTask. */
class BackupItem(@JvmField val file: File)
