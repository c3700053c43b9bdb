package com.mts.ongtrum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.game.GameView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The program's start under its host: Robolectric launches EngineActivity, whose libGDX frames run
 * on the main looper; this runs them for a few seconds of game time and prints the screen reached.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartGame {
    @Test
    public void start() {
        // The host plays the game's sounds as two-second clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Robolectric.buildActivity(EngineActivity.class).setup();
        for (int i = 0; i < 100 && GameView.screenId != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        System.out.println("EngineActivity started; screen " + GameView.screenId
                + (GameView.screenId == 2 ? " (main menu)" : ""));
    }
}
