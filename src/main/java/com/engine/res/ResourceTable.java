package com.engine.res;

/**
 * The named resources of the level being played: their names, where each starts in the level's
 * data and the data itself. Releasing the level's resources empties it.
 */
public class ResourceTable {
    public static String[] names;
    public static int[] offsets;
    public static byte[][] payloads;
}
