package com.galrifen.documentreaderapp.ui.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One opened, made or bookmarked file, by path (table History). */
@Entity(tableName = "History")
public class History {
    @PrimaryKey(autoGenerate = true)
    public int mId;

    @ColumnInfo(name = "file_path")
    public String filePath;

    /** When the file was last recorded, in the form FileUtils2.parseDate reads. */
    @ColumnInfo(name = "date")
    public String date;

    @ColumnInfo(name = "operation_type")
    public String operationType;

    @ColumnInfo(name = "bookmark")
    public Boolean bookmarked;

    @ColumnInfo(name = "isviewed")
    public Boolean viewed;
}
