/*
 * Callback that hands a StreamEncoder result to its receiver.
 */
package app.callbacks;

import app.fetch.StreamEncoder;

public interface ResultCallback<T> {
    void onResult(StreamEncoder data);
}
