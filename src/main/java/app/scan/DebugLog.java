package app.scan;

import java.util.Map;

/** The file manager's last scan: folder path to its files (MediaData), newest first. */
public class DebugLog {
    public static Map resultData;
}
