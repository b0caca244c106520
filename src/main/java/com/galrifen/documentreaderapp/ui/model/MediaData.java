/*
 * Holds one file's fields with plain getters and setters and carries them across processes as a
 * Parcelable. The parcel constructor reads fields in exactly the order and types writeToParcel
 * writes them, so the two must change together. Equality and hashing use only the path, so the
 * mutable selected, bookmark and lock flags never affect set or list lookups. bookmark and lock
 * are also public fields, so Kotlin code can write them directly as well as through their setters.
 */
package com.galrifen.documentreaderapp.ui.model;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file or media item as the lists, the reader and the history show it. Two items are equal
 * when they name the same path, so an item built again from the same file finds its copy in the
 * cached lists. It travels in intents as a Parcelable.
 */
public class MediaData implements Parcelable {
    private long mediaId;
    private String mediaPath;
    private String mediaTitle;
    private String displayName;
    private String mediaMimeType;
    private int mediaType;
    private long mediaSize;
    /** Milliseconds. */
    private long dateAdded;
    /** Milliseconds. */
    private long dateModified;
    private long lastViewed;
    private long duration;
    private String artistName;
    private String mediaCoverPath;
    /**
     * Written and read as a nested Parcelable; null round-trips as null.
     */
    private Uri uri;
    private ApplicationInfo applicationInfo;
    /**
     * Private with a setter, which Kotlin reaches as isSelected.
     */
    private boolean selected;
    public boolean bookmark;
    public boolean lock;

    public MediaData() {
    }

    /**
     * Any field added to writeToParcel must be read here at the same position, or every later
     * field is read from the wrong bytes.
     */
    protected MediaData(Parcel in) {
        mediaId = in.readLong();
        mediaPath = in.readString();
        mediaTitle = in.readString();
        displayName = in.readString();
        mediaMimeType = in.readString();
        mediaType = in.readInt();
        mediaSize = in.readLong();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        lastViewed = in.readLong();
        duration = in.readLong();
        artistName = in.readString();
        mediaCoverPath = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        // Each boolean travels as one byte, and any nonzero value reads back as true.
        selected = in.readByte() != 0;
        bookmark = in.readByte() != 0;
        lock = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeString(mediaPath);
        dest.writeString(mediaTitle);
        dest.writeString(displayName);
        dest.writeString(mediaMimeType);
        dest.writeInt(mediaType);
        dest.writeLong(mediaSize);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(lastViewed);
        dest.writeLong(duration);
        dest.writeString(artistName);
        dest.writeString(mediaCoverPath);
        // The write flags are passed on to the nested parcelables unchanged.
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(applicationInfo, flags);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (bookmark ? 1 : 0));
        dest.writeByte((byte) (lock ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR, and
     * FileListParcelable.readTypedList uses it for each item.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            // The array is created empty, with every slot null.
            return new MediaData[size];
        }
    };

    public long getMediaId() { return mediaId; }
    public void setMediaId(long mediaId) { this.mediaId = mediaId; }
    public String getMediaPath() { return mediaPath; }
    public void setMediaPath(String mediaPath) { this.mediaPath = mediaPath; }
    public String getMediaTitle() { return mediaTitle; }
    public void setMediaTitle(String mediaTitle) { this.mediaTitle = mediaTitle; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getMediaMimeType() { return mediaMimeType; }
    public void setMediaMimeType(String mediaMimeType) { this.mediaMimeType = mediaMimeType; }
    public int getMediaType() { return mediaType; }
    public void setMediaType(int mediaType) { this.mediaType = mediaType; }
    public long getMediaSize() { return mediaSize; }
    public void setMediaSize(long mediaSize) { this.mediaSize = mediaSize; }
    public long getDateAdded() { return dateAdded; }
    public void setDateAdded(long dateAdded) { this.dateAdded = dateAdded; }
    public long getDateModified() { return dateModified; }
    public void setDateModified(long dateModified) { this.dateModified = dateModified; }
    public long getLastViewed() { return lastViewed; }
    public void setLastViewed(long lastViewed) { this.lastViewed = lastViewed; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public String getArtistName() { return artistName; }
    public void setArtistName(String artistName) { this.artistName = artistName; }
    public String getMediaCoverPath() { return mediaCoverPath; }
    public void setMediaCoverPath(String mediaCoverPath) { this.mediaCoverPath = mediaCoverPath; }
    public Uri getUri() { return uri; }
    public void setUri(Uri uri) { this.uri = uri; }
    public ApplicationInfo getApplicationInfo() { return applicationInfo; }
    public void setApplicationInfo(ApplicationInfo applicationInfo) { this.applicationInfo = applicationInfo; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isBookmark() { return bookmark; }
    public void setBookmark(boolean bookmark) { this.bookmark = bookmark; }
    public boolean isLock() { return lock; }
    public void setLock(boolean lock) { this.lock = lock; }

    /** The file name, the last part of the path. */
    public String getName() {
        // With no slash, lastIndexOf gives -1 and +1 gives 0, so the whole path is returned.
        // "/sdcard/a.pdf" gives "a.pdf", and "docs/" gives "".
        return mediaPath == null ? null : mediaPath.substring(mediaPath.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        // Only the path is compared, so a bookmarked item equals an unbookmarked one with the same
        // path, and two items with null paths are equal.
        if (this == o) return true;
        if (!(o instanceof MediaData)) return false;
        String other = ((MediaData) o).mediaPath;
        return mediaPath == null ? other == null : mediaPath.equals(other);
    }

    @Override
    public int hashCode() {
        // This matches equals: the same path gives the same hash, and a null path gives 0.
        return mediaPath == null ? 0 : mediaPath.hashCode();
    }

    @Override
    public String toString() {
        return "MediaData{" + mediaPath + ", " + mediaMimeType + "}";
    }
}
