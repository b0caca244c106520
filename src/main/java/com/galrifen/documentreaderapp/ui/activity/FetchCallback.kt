package com.galrifen.documentreaderapp.ui.activity

import android.util.Log

/** Told when the file manager's first fetch on start is done. */
class FetchCallback : () -> Unit {
    override fun invoke() {
        Log.d("MainActivity", "file manager fetched")
    }
}

/** Told when the file manager's fetch after a refresh is done. */
class RefreshFetchCallback : () -> Unit {
    override fun invoke() {
        Log.d("MainActivity", "file manager fetched again")
    }
}

/** Told when the documents have been indexed again (FileFetcher.fetch). */
class MasterRequestListener : () -> Unit {
    override fun invoke() {
        Log.d("MainActivity", "documents fetched again")
    }
}
