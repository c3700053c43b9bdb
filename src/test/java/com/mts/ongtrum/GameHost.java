package com.mts.ongtrum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of a run: Robolectric starts EngineActivity and lets its frames run. */
public final class GameHost {
    private GameHost() {
    }

    public static ActivityController<EngineActivity> start() {
        // The host plays the game's sounds as two-second clips.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        return Robolectric.buildActivity(EngineActivity.class).setup();
    }

    /** Runs frames (16 ms of the main looper each) until done holds, at most maxFrames; true if it held. */
    public static boolean runUntil(BooleanSupplier done, int maxFrames) {
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        return done.getAsBoolean();
    }
}
