/* Stand-in for Firebase components' Provider (firebase-components is not served here): hands out a value. */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
