/* Stand-in for Remote Config's ConfigContainer (Firebase Remote Config is not served here). */
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
