package com.mts.ongtrum;

import app.game.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The program's start under its host: Robolectric launches EngineActivity and runs its frames until
 * the main menu shows (or five seconds of frames pass), then prints the screen reached. Run it with
 * the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGame {
    @Test
    public void start() {
        GameHost.start();
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        System.out.println("EngineActivity started; screen " + GameView.screenId
                + (GameView.screenId == 2 ? " (main menu)" : ""));
    }
}
