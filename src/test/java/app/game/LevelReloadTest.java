package app.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.mts.ongtrum.GameHost;
import com.mts.ongtrum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelReloadTest {
    /** Picks level 1 on the level choice and fights from the prepare screen. */
    private static void playLevelOne() {
        ((ViewGroup) GameHost.dialogView(R.id.levelGrid)).getChildAt(0).performClick();
        // The first level starts with its opening CG until a game is saved.
        GameHost.click(R.id.cgSkip);
        GameHost.runUntil(() -> false, 60);
        // The prepare screen's fight button.
        GameHost.tap(730, 450);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 4, 600));
    }

    @Test
    public void aLevelLeftForTheMenuLoadsAndRunsItsScriptAgain() {
        GameHost.start();
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        // The main menu's start button opens the level choice.
        GameHost.tap(100, 400);
        playLevelOne();
        // Pause -> Menu -> Yes leaves through the circle dialog, which opens the level choice.
        GameHost.tap(64, 64);
        GameHost.click(R.id.pauseMenu);
        GameHost.click(R.id.tomenuYes);
        assertTrue(GameHost.runUntil(() -> GameHost.dialogView(R.id.circleText) != null, 30));
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 2 && GameHost.dialogView(R.id.levelGrid) != null, 120));

        playLevelOne();
        // The level's script runs again: its scene line at x 500 shows.
        GameView.player.posX = 520 << 8;
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 15, 30));
        assertNotNull(GameHost.dialogView(R.id.scriptOk));
    }
}
