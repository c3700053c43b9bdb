package com.data.base;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Locale;

/** Measures frames per second: makeFPS() once a frame, recomputed about once a second. */
public class CFPSMaker {
    private static final long SECOND = 1000000000L;

    private long startTime;
    private int frames;
    private double fps;

    public CFPSMaker() {
        startTime = System.nanoTime();
    }

    /** Starts the measuring from nanoTime. */
    public void setNowFPS(long nanoTime) {
        startTime = nanoTime;
        frames = 0;
    }

    /** Counts a frame; once a second has passed, the rate of the frames counted becomes the FPS. */
    public void makeFPS() {
        frames++;
        long now = System.nanoTime();
        long elapsed = now - startTime;
        if (elapsed >= SECOND) {
            fps = frames * (double) SECOND / elapsed;
            frames = 0;
            startTime = now;
        }
    }

    public double getFPS() {
        return fps;
    }

    /** Draws "FPS: 59.9" at the top-left with p. */
    public void drawFps(Canvas c, Paint p) {
        c.drawText(String.format(Locale.US, "FPS: %.1f", fps), 10, 10 + p.getTextSize(), p);
    }
}
