package loaders;

/** A file loading task of the local backup screen. */
public class FileLoadTask {
}
