/* Stand-in for Play in-app updates (the library's values). */
package com.google.android.play.core.install.model;

public class InstallStatus {
    public static final int DOWNLOADED = 11;
}
