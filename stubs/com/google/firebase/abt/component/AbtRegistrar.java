/* Stand-in for Firebase A/B Testing's registrar (firebase-abt is not served here): no experiments run, so its component is not made. */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** The registrar's component factory: there is no A/B testing component here. */
    public static Object a(ComponentContainer container) {
        return null;
    }
}
