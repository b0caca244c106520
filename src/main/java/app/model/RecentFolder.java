package app.model;

import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.util.List;

/**
 * One section of the recent files list: a folder's name, its absolute path and its files, newest
 * first. Written as JSON into RECENT_FILES.
 */
public class RecentFolder {
    public String name;
    public String path;
    public List<MediaData> mediaList;
}
