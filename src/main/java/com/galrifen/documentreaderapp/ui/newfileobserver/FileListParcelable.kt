/*
 * Wraps a MediaData list so it fits in one Parcelable extra. writeToParcel writes it with
 * writeTypedList, and CREATOR reads it back into a new ArrayList through MediaData.CREATOR.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver

import android.os.Parcel
import android.os.Parcelable
import com.galrifen.documentreaderapp.ui.model.MediaData

/**
 * The files known when the listening service is started, handed to it as one intent extra.
 */
class FileListParcelable(val files: ArrayList<MediaData>) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each item is written by MediaData.writeToParcel, so the list reads back only with the
        // same MediaData field order.
        dest.writeTypedList(files)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<FileListParcelable> {
        override fun createFromParcel(source: Parcel): FileListParcelable {
            val files = ArrayList<MediaData>()
            source.readTypedList(files, MediaData.CREATOR)
            return FileListParcelable(files)
        }

        override fun newArray(size: Int): Array<FileListParcelable?> = arrayOfNulls(size)
    }
}
