/*
 * Holds a picked image's Uri, display name, optional file path and a mutable selection flag, and
 * makes it Parcelable by hand. writeToParcel and createFromParcel must keep the same field order.
 */
package com.galrifen.documentreaderapp.ui.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageItem(
    val uri: Uri,
    val displayName: String,
    val filePath: String? = null,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Uri is written with the same flags, and it is read back with this class's class
        // loader.
        dest.writeParcelable(uri, flags)
        dest.writeString(displayName)
        dest.writeString(filePath)
        // The Boolean is stored as an Int: 1 for true, 0 for false; on reading, any non-zero value
        // is true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel): ImageItem {
            // The reads mirror the write order. The !! on uri and displayName throws if those
            // fields were written as null, while filePath may stay null.
            return ImageItem(
                parcel.readParcelable<Uri>(ImageItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ImageItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = Creator()
    }
}
