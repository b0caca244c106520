package model;

import java.io.File;

/** The crop screen's state: the file a camera capture is written to. */
public class CropperModel {
    public File file;

    /** The captured photo: the file the camera was asked to write. */
    public File getPhotoFile() {
        return file;
    }

    /** Deletes a capture that is no longer needed. */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
