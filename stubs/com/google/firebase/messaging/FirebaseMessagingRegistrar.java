/* Stand-in for Firebase Cloud Messaging's registrar (not served here): its component is the messaging stand-in. */
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    /** The registrar's component factory: the one messaging instance. */
    public static Object a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
