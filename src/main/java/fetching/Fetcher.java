package fetching;

import data.FetchResult;

/** Background fetches of the scanner home. */
public final class Fetcher {
    private Fetcher() {
    }

    public interface Listener {
        void onFoldersFetched(FetchResult fileList);
    }
}
