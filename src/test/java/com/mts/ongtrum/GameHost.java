package com.mts.ongtrum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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

    /** A finger pressed and lifted at (x, y) on the activity's screen, a frame apart. */
    public static void tap(int x, int y) {
        View screen = ((ViewGroup) EngineActivity.instance.findViewById(android.R.id.content)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        runUntil(() -> false, 1);
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, x, y, 0));
        runUntil(() -> false, 1);
    }

    /** The view of that id in the dialog on top; null when no dialog shows it. */
    public static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
    }

    /** The back key pressed and released on the last shown dialog still showing. */
    public static void back() {
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.isShowing() ? shown : dialog;
        }
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        runUntil(() -> false, 1);
    }

    /** Clicks the view of that id in the dialog on top. */
    public static void click(int id) {
        dialogView(id).performClick();
        runUntil(() -> false, 1);
    }
}
