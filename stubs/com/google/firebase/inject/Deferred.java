/* Stand-in for Firebase components' Deferred (firebase-components is not served here): a value that may become available later. */
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
