package app.folder;

import app.fetch.MediaFetchTask;

/** Receives MediaFetchTask's results by progress code. */
public interface FetchCallback extends MediaFetchTask.ResultListener {
}
