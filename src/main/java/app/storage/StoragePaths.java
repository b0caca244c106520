package app.storage;

/** The storage roots the system names in its environment (empty where it names none). */
public class StoragePaths {
    public static final String emulatedRoot = System.getenv("EMULATED_STORAGE_TARGET");
    public static final String secondaryPaths = System.getenv("SECONDARY_STORAGE");
}
