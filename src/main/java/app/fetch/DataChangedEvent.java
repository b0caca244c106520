package app.fetch;

/** EventBus event: files on storage changed (a file was deleted), so lists that show them reload. */
public class DataChangedEvent {
}
