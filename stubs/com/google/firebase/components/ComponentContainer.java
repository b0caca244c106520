/* Stand-in for Firebase components' ComponentContainer (firebase-components is not served here): what a component factory reads its dependencies from. */
package com.google.firebase.components;

public interface ComponentContainer {
}
