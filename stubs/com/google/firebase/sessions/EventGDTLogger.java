/* Stand-in for Firebase Sessions (not served here): its transport logger. No event is sent anywhere. */
package com.google.firebase.sessions;

import java.nio.charset.StandardCharsets;

public class EventGDTLogger {
    /** The bytes the transport would carry for one event. */
    public static byte[] a(EventGDTLogger logger, SessionEvent event) {
        return String.valueOf(event).getBytes(StandardCharsets.UTF_8);
    }
}
