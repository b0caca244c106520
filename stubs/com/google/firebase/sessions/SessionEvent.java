/* Stand-in for Firebase Sessions (not served here): a session event, as the merged callbacks name it. */
package com.google.firebase.sessions;

public class SessionEvent {
}
