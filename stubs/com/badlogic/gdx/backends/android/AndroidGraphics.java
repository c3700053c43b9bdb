// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.Cursor.SystemCursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.GLVersion;

/**
 * The screen: the display size in pixels, frame timing and the no-op GL20. There is no GL30.
 */
public class AndroidGraphics extends AbstractGraphics {
    private final int width;
    private final int height;
    private final DisplayMetrics metrics;
    private final GLVersion glVersion = new GLVersion(ApplicationType.Android, "OpenGL ES 2.0", "none", "no-op");
    private GL20 gl20 = NoopGL20.create();

    private long lastFrameTime = -1;
    private float deltaTime = 1 / 60f;
    private long frameId;
    private long fpsStart;
    private int frames;
    private int fps;
    private boolean continuous = true;
    private boolean renderRequested;

    AndroidGraphics(DisplayMetrics metrics) {
        this.metrics = metrics;
        // The size is read once here and never changes in this stub, unlike libGDX, which updates
        // it whenever the surface is resized.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /** Called at the start of each frame: measures the time since the previous one. */
    void startFrame() {
        long now = SystemClock.elapsedRealtimeNanos();
        if (lastFrameTime < 0) {
            deltaTime = 1 / 60f;
            fpsStart = now;
        } else {
            deltaTime = (now - lastFrameTime) / 1e9f;
        }
        lastFrameTime = now;
        if (now - fpsStart >= 1000000000L) {
            fps = frames;
            frames = 0;
            fpsStart = now;
        }
        frames++;
    }

    /** Called after a frame was rendered. */
    void endFrame() {
        frameId++;
    }

    /** Resets the frame clock after a pause, so that the first frame back has a normal delta. */
    void resetClock() {
        lastFrameTime = -1;
    }

    /** True when this frame should be rendered: always, or on request when not continuous. */
    boolean shouldRender() {
        boolean render = continuous || renderRequested;
        renderRequested = false;
        return render;
    }

    @Override
    public boolean isGL30Available() {
        // There is never GL ES 3.0 in this stub: getGL30 gives null and setGL30 ignores its
        // argument, while libGDX offers GL30 when the configuration asks for it and the device has
        // it.
        return false;
    }

    @Override
    public GL20 getGL20() {
        return gl20;
    }

    @Override
    public GL30 getGL30() {
        return null;
    }

    @Override
    public void setGL20(GL20 gl20) {
        this.gl20 = gl20;
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
    }

    @Override
    public void setGL30(GL30 gl30) {
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBackBufferWidth() {
        return width;
    }

    @Override
    public int getBackBufferHeight() {
        return height;
    }

    @Override
    public int getSafeInsetLeft() {
        // All four safe insets are 0 in this stub, whereas libGDX reads them from the display
        // cutout where the device reports one.
        return 0;
    }

    @Override
    public int getSafeInsetTop() {
        return 0;
    }

    @Override
    public int getSafeInsetBottom() {
        return 0;
    }

    @Override
    public int getSafeInsetRight() {
        return 0;
    }

    @Override
    public long getFrameId() {
        return frameId;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    @Override
    public int getFramesPerSecond() {
        return fps;
    }

    @Override
    public GraphicsType getType() {
        return GraphicsType.AndroidGL;
    }

    @Override
    public GLVersion getGLVersion() {
        return glVersion;
    }

    @Override
    public float getPpiX() {
        return metrics.xdpi;
    }

    @Override
    public float getPpiY() {
        return metrics.ydpi;
    }

    @Override
    public float getPpcX() {
        return metrics.xdpi / 2.54f;
    }

    @Override
    public float getPpcY() {
        return metrics.ydpi / 2.54f;
    }

    @Override
    public float getDensity() {
        return metrics.density;
    }

    @Override
    public boolean supportsDisplayModeChange() {
        return false;
    }

    @Override
    public Monitor getPrimaryMonitor() {
        return new Monitor(0, 0, "Primary Monitor") {
        };
    }

    @Override
    public Monitor getMonitor() {
        return getPrimaryMonitor();
    }

    @Override
    public Monitor[] getMonitors() {
        return new Monitor[] { getPrimaryMonitor() };
    }

    @Override
    public DisplayMode[] getDisplayModes() {
        return new DisplayMode[] { getDisplayMode() };
    }

    @Override
    public DisplayMode[] getDisplayModes(Monitor monitor) {
        return getDisplayModes();
    }

    @Override
    public DisplayMode getDisplayMode() {
        return new DisplayMode(width, height, 60, 32) {
        };
    }

    @Override
    public DisplayMode getDisplayMode(Monitor monitor) {
        return getDisplayMode();
    }

    @Override
    public boolean setFullscreenMode(DisplayMode displayMode) {
        return false;
    }

    @Override
    public boolean setWindowedMode(int width, int height) {
        return false;
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setUndecorated(boolean undecorated) {
    }

    @Override
    public void setResizable(boolean resizable) {
    }

    @Override
    public void setVSync(boolean vsync) {
    }

    @Override
    public void setForegroundFPS(int fps) {
    }

    @Override
    public BufferFormat getBufferFormat() {
        // A fixed format in this stub, whereas libGDX reports the bit depths of the EGL
        // configuration it chose.
        return new BufferFormat(8, 8, 8, 8, 16, 0, 0, false);
    }

    @Override
    public boolean supportsExtension(String extension) {
        // Always false in this stub, unlike libGDX, which looks the name up in the GL extension
        // string.
        return false;
    }

    @Override
    public void setContinuousRendering(boolean isContinuous) {
        continuous = isContinuous;
    }

    @Override
    public boolean isContinuousRendering() {
        return continuous;
    }

    @Override
    public void requestRendering() {
        renderRequested = true;
    }

    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    public Cursor newCursor(Pixmap pixmap, int xHotspot, int yHotspot) {
        return null;
    }

    @Override
    public void setCursor(Cursor cursor) {
    }

    @Override
    public void setSystemCursor(SystemCursor systemCursor) {
    }
}
