package com.engine.anim.sprite;

import app.game.Loader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Loads the actor animations a level uses into two banks. mow/animation.bin holds, as written by a
 * DataOutputStream: an int count, that many UTF animation paths (ids 0..count-1, "" for none), an
 * int level count, and per level an int count and that many short ids.
 */
public class AnimationLoader {
    /** The bank the actors take their animations from. */
    public static Animation[] bank;
    /** The table of the game's animations. */
    public static final String TABLE = "mow/animation.bin";
    private static String tableFile;
    private static String[] paths;
    private static short[][] levelIds;

    /** The animation paths by id of the table file; read once. */
    public static String[] readPaths(String file) {
        if (paths == null || !file.equals(tableFile)) {
            read(file);
        }
        return paths;
    }

    private static void read(String file) {
        try (DataInputStream in = Loader.open(file)) {
            paths = new String[in.readInt()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = in.readUTF();
            }
            levelIds = new short[in.readInt()][];
            for (int level = 0; level < levelIds.length; level++) {
                levelIds[level] = new short[in.readInt()];
                for (int i = 0; i < levelIds[level].length; i++) {
                    levelIds[level][i] = in.readShort();
                }
            }
            tableFile = file;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /** The ids of the animations level (a map number) uses. */
    public static int[] loadAnimData(int level) {
        readPaths(TABLE);
        short[] ids = levelIds[level % levelIds.length];
        int[] result = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = ids[i];
        }
        return result;
    }

    /** The ids a level loaded, so they can be let go of before the next one. */
    public static int[] loadIds(int level) {
        return loadAnimData(level);
    }

    /** Lets go of the animations with these ids in both banks. */
    public static void applyIds(int[] ids, Animation[] bankA, Animation[] bankB) {
        for (int id : ids) {
            if (bankA[id] != null) {
                bankA[id].release();
                bankA[id] = null;
            }
            if (bankB[id] != null) {
                bankB[id].release();
                bankB[id] = null;
            }
        }
    }

    /** Loads the animations with these ids, by the paths in the table at path, into both banks. */
    public static void load(String path, int[] ids, Animation[] bankA, Animation[] bankB) {
        String[] table = readPaths(path);
        for (int id : ids) {
            if (table[id].isEmpty()) {
                continue;
            }
            if (bankA[id] == null) {
                bankA[id] = new Animation(table[id]);
            }
            if (bankB[id] == null) {
                bankB[id] = new Animation(table[id]);
            }
        }
    }

    public static void setBank(Animation[] animations) {
        bank = animations;
    }

    /** Makes sure the sheet image is loaded before the level draws. */
    public static void load(String sheet) {
        if (sheet != null) {
            AnimationAssets.getImage(sheet);
        }
    }
}
