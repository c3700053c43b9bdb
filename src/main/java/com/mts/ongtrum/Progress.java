package com.mts.ongtrum;

/** Unlock flags; the registration check of screen 30 sets slots 1 and 2. */
public class Progress {
    public static int[] unlocks = new int[3];
}
