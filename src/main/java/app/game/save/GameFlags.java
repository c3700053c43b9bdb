/*
 * Keeps the saved game as one text record in the Properties key=value format. write turns the
 * hero's coins and gold, the start state, the per-skill, per-level and per-item int arrays and the
 * named flags into lines, with each array as a comma-joined list. open parses those lines back
 * into the same static fields and replaces the flag set. Keys missing from the record leave the
 * current values alone, so defaults must be in place before open runs.
 */
package app.game.save;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

import com.data.base.FileOperate;
import com.mts.ongtrum.EngineActivity;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * The saved game: one record, a text file of the app named after the save key, holding the coins,
 * gold, skill levels, stars, open levels, owned items and the named flags set so far.
 */
public class GameFlags {
    /** The hero state a level restarts from (phase 1 of setupScene). */
    public static int startState;
    /**
     * Named flags of the running game; open replaces them with the record's and write saves them
     * as one comma list.
     */
    private static final Set<String> flags = new HashSet<>();

    /**
     * Reads the record into the game; with no record the game starts new, holding the gold of the
     * skill screen intro's first raise.
     */
    public static void open(String name) {
        byte[] data = FileOperate.AppReadFile(name, GameView.context);
        if (data == null) {
            // No record: the game starts with the gold of the first skill raise, and every other
            // field keeps its value.
            Hero.gold = GameView.skillCosts[0][0];
            return;
        }
        Properties p = new Properties();
        try {
            // If the load fails, the method returns before any field changes, so the game keeps
            // its state.
            p.load(new StringReader(new String(data, "UTF-8")));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Each read falls back to the field's current value when its key is absent, so the read
        // also works on a record that lacks a key.
        Hero.coins = readInt(p, "coins", Hero.coins);
        Hero.gold = readInt(p, "gold", Hero.gold);
        startState = readInt(p, "startState", startState);
        readInts(p, "skills", GameView.skillLevels, 4);
        readInts(p, "stars", GameView.starsByLevel, GameView.starsByLevel.length);
        readInts(p, "levels", GameView.levelStates, GameView.levelStates.length);
        readInts(p, "potions", GameView.potionCounts, GameView.potionCounts.length);
        readInts(p, "invincible", GameView.invincibleLevels, GameView.invincibleLevels.length);
        readInts(p, "items", EngineActivity.itemFlags, EngineActivity.itemFlags.length);
        GameView.weaponsOwned[2] = readInt(p, "weapon", GameView.weaponsOwned[2]);
        GameView.ammoCounts[3] = readInt(p, "bullets", GameView.ammoCounts[3]);
        // The level-up pips of the skills owned show as done.
        for (int skill = 0; skill < 4; skill++) {
            for (int level = 0; level < 3; level++) {
                // A pip shows 2 (done) when its level is below the skill's level, else -1; at
                // skill level 2, pips 0 and 1 get 2 and pip 2 gets -1.
                GameView.pipStates[skill * 3 + level] = level < GameView.skillLevels[skill] ? 2 : -1;
            }
        }
        flags.clear();
        // An empty or absent flags value splits to one empty string, which the check below skips.
        for (String flag : p.getProperty("flags", "").split(",")) {
            if (!flag.isEmpty()) {
                flags.add(flag);
            }
        }
    }

    public static boolean hasRecord(String name) {
        // Checks the app's private files folder, where write stores the record under the same
        // name.
        return new File(GameView.context.getFilesDir(), name).exists();
    }

    /** Sets a named flag and saves it. */
    public static void set(String name) {
        flags.add(name);
        write(name);
    }

    public static boolean isSet(String name) {
        return flags.contains(name);
    }

    /** Writes the game into the record. */
    public static void write(String name) {
        StringBuilder b = new StringBuilder();
        b.append("coins=").append(Hero.coins).append('\n');
        b.append("gold=").append(Hero.gold).append('\n');
        b.append("startState=").append(startState).append('\n');
        b.append("skills=").append(join(GameView.skillLevels, 4)).append('\n');
        b.append("stars=").append(join(GameView.starsByLevel, GameView.starsByLevel.length)).append('\n');
        b.append("levels=").append(join(GameView.levelStates, GameView.levelStates.length)).append('\n');
        b.append("potions=").append(join(GameView.potionCounts, GameView.potionCounts.length)).append('\n');
        b.append("invincible=").append(join(GameView.invincibleLevels, GameView.invincibleLevels.length)).append('\n');
        b.append("items=").append(join(EngineActivity.itemFlags, EngineActivity.itemFlags.length)).append('\n');
        b.append("weapon=").append(GameView.weaponsOwned[2]).append('\n');
        b.append("bullets=").append(GameView.ammoCounts[3]).append('\n');
        // A HashSet has no fixed order, so the flags may come out in a different order on each
        // write.
        b.append("flags=").append(String.join(",", flags)).append('\n');
        FileOperate.AppWriteFile(name, b.toString(), Context.MODE_PRIVATE, GameView.context);
    }

    private static int readInt(Properties p, String key, int otherwise) {
        String value = p.getProperty(key);
        // A value that is not a whole number makes Integer.parseInt throw, and open does not catch
        // it.
        return value == null ? otherwise : Integer.parseInt(value.trim());
    }

    private static void readInts(Properties p, String key, int[] into, int count) {
        String value = p.getProperty(key);
        if (value == null || value.isEmpty()) {
            return;
        }
        String[] parts = value.split(",");
        // Fills at most count slots and stops early on a shorter list: "1,2" with a count of 4
        // sets only into[0] and into[1].
        for (int i = 0; i < count && i < parts.length; i++) {
            into[i] = Integer.parseInt(parts[i].trim());
        }
    }

    private static String join(int[] values, int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before every value but the first, so {1,0,2} with a count of 3 gives
            // "1,0,2", which readInts splits back.
            if (i > 0) {
                b.append(',');
            }
            b.append(values[i]);
        }
        return b.toString();
    }
}
