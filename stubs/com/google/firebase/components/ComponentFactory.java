/* Stand-in for Firebase components' ComponentFactory (firebase-components is not served here): makes one component from the container. */
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
