package com.mts.ongtrum;

/** State of the app between screens. */
public class AppState {
    /** Whether the banner ad has been shown since the last return to the level choice. */
    public static boolean bannerShown;
}
