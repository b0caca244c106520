package data;

/** The result of a background fetch: the value handed to Fetcher.Listener. */
public class FetchResult {
    public final Object value;

    public FetchResult(Object value) {
        this.value = value;
    }
}
