package com.app.filemanager.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks2.FragmentResultHandler
import app.sheets.ConfirmDeleteDialog
import java.io.File

/**
 * Asks to confirm the delete of a file a viewer shows. The viewer names itself under "file_type"
 * ([source]) and the file under "username" ([filePath]); the answer goes to
 * FragmentResultHandler 0, which deletes and closes this screen.
 */
class ChatMessageDeleteActivity : AppCompatActivity() {
    var source: String? = null
    var filePath: String = ""
    var targetPath: String = ""
    var targetFile: File = File("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra("file_type")
        filePath = intent.getStringExtra("username") ?: ""
        if (savedInstanceState == null) {
            ConfirmDeleteDialog { FragmentResultHandler(this, 0).invoke(it) }
                .show(supportFragmentManager, ConfirmDeleteDialog::class.java.simpleName)
        }
    }

    companion object {
        /** Tells the viewer named [source] that its delete was confirmed; the viewer deletes. */
        @JvmStatic
        fun deleteFrom(activity: ChatMessageDeleteActivity, source: String) {
            val intent = Intent("custom-event-name")
            intent.putExtra("listenerEvent", source)
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }
}
