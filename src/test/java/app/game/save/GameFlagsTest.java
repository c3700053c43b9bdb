/*
 * Checks the save round trip. The test writes known values into Hero's and GameView's static
 * progress fields and saves through EngineActivity. It then overwrites those fields, reopens the
 * record and expects each value back, along with the skill screen's pip states derived from the
 * restored skill levels.
 */
package app.game.save;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.GameView;
import app.game.actor.Hero;

import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameFlagsTest {
    private static final String KEY = "EVIL_HUNTER2_GAME";

    @Test
    public void progressSavedByTheGameIsReadBackOnTheNextStart() {
        GameHost.start();
        // A fresh Robolectric run has no saved record under this key yet.
        assertFalse(GameFlags.hasRecord(KEY));
        Hero.coins = 1234;
        Hero.gold = 5678;
        GameView.skillLevels[0] = 2;
        GameView.skillLevels[3] = 1;
        GameView.starsByLevel[4] = 3;
        GameView.levelStates[5] = 0;
        GameView.weaponsOwned[2] = 1;
        GameView.potionCounts[1] = 7;
        GameFlags.set("registered");
        EngineActivity.instance.saveGameData();
        assertTrue(GameFlags.hasRecord(KEY));

        Hero.coins = 0;
        Hero.gold = 0;
        Arrays.fill(GameView.skillLevels, 0);
        Arrays.fill(GameView.starsByLevel, 0);
        // This is -1 rather than 0 because 0 is the saved value. Each field here gets a value
        // other than the saved one, so the checks below can tell a restore from a leftover.
        GameView.levelStates[5] = -1;
        GameView.weaponsOwned[2] = 0;
        GameView.potionCounts[1] = 0;
        // Reads the record back into the static fields that the save took its values from.
        GameFlags.open(KEY);

        assertEquals(1234, Hero.getCoins());
        assertEquals(5678, Hero.gold);
        assertEquals(2, GameView.skillLevels[0]);
        assertEquals(1, GameView.skillLevels[3]);
        assertEquals(3, GameView.starsByLevel[4]);
        assertEquals(0, GameView.levelStates[5]);
        assertEquals(1, GameView.weaponsOwned[2]);
        assertEquals(7, GameView.potionCounts[1]);
        assertTrue(GameFlags.isSet("registered"));
        // The skill screen's pips show the two levels of skill 0 and the one of skill 3 as done.
        assertArrayEquals(new int[]{2, 2, -1, -1, -1, -1, -1, -1, -1, 2, -1, -1}, GameView.pipStates);
    }
}
