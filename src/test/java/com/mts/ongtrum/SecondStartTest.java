/*
 * Ends the game with the back key from the main menu and drives the activity through pause, stop
 * and destroy. It then starts a new EngineActivity in the same process and expects the menu again
 * with its music playing.
 */
package com.mts.ongtrum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import app.game.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SecondStartTest {
    @Test
    public void theGameStartsAgainInTheSameProcessAfterTheBackKeyEndedIt() {
        ActivityController<EngineActivity> first = GameHost.start();
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 2, 300));
        // Only the key-down is sent, and the assert shows that it alone makes the activity finish.
        first.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.get().isFinishing());
        // Android ends the finished activity, and its music pauses.
        first.pause().stop().destroy();
        assertFalse(EngineActivity.soundPlayer.bgMusicisplay(GameView.bgMusicId));

        // GameView's static fields still hold the first run's values at this point.
        GameHost.start();
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 2
                && EngineActivity.soundPlayer.bgMusicisplay(GameView.bgMusicId), 300));
    }
}
