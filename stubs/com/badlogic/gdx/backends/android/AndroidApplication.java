// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that runs a libGDX ApplicationListener. Frames run on the main looper about 60 times a
 * second (a Handler posting every 16 ms); each frame first runs the runnables given to
 * {@link #postRunnable}, then calls render(). Drawing goes to a no-op GL; Pixmaps are decoded by
 * libGDX's desktop natives. Gdx.audio and Gdx.net are not provided.
 */
public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_MILLIS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> runnables = new ArrayList<>();
    private final List<Runnable> executed = new ArrayList<>();
    private final List<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private ApplicationListener listener;
    private AndroidGraphics graphics;
    private AndroidInput input;
    private AndroidFiles files;
    private ApplicationLogger logger = new AndroidLogger();
    private int logLevel = LOG_INFO;
    private boolean running;
    private boolean firstResume;
    private boolean destroyed;
    private String clipboardText;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            runFrame();
            if (running) {
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public void initialize(ApplicationListener listener) {
        initialize(listener, new AndroidApplicationConfiguration());
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        graphics = new AndroidGraphics(getResources().getDisplayMetrics());
        input = new AndroidInput(graphics);
        files = new AndroidFiles(this);
        setGdx();
        if (config.useWakelock) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(new TouchView(this));
        // create() and resize() run here, inside initialize on the main thread, whereas libGDX's
        // Android backend calls them later from its GL thread once the surface exists.
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
        firstResume = true;
        startFrames();
    }

    private void setGdx() {
        Gdx.app = this;
        Gdx.files = files;
        Gdx.graphics = graphics;
        Gdx.input = input;
        Gdx.gl = graphics.getGL20();
        Gdx.gl20 = graphics.getGL20();
        Gdx.gl30 = null;
    }

    private void startFrames() {
        if (!running && !destroyed) {
            running = true;
            graphics.resetClock();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    private void stopFrames() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void runFrame() {
        graphics.startFrame();
        synchronized (runnables) {
            executed.clear();
            executed.addAll(runnables);
            runnables.clear();
        }
        for (Runnable runnable : executed) {
            runnable.run();
        }
        if (graphics.shouldRender()) {
            listener.render();
            graphics.endFrame();
        }
        input.endFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener == null) {
            return;
        }
        setGdx();
        if (firstResume) {
            // create() has just run; the first resume is not reported.
            firstResume = false;
        } else {
            synchronized (lifecycleListeners) {
                for (LifecycleListener l : lifecycleListeners) {
                    l.resume();
                }
            }
            // Lifecycle listeners and resume() run at once, here in onResume, whereas libGDX's
            // backend runs them on its GL thread at the next frame.
            listener.resume();
        }
        startFrames();
    }

    @Override
    protected void onPause() {
        if (listener != null && running) {
            stopFrames();
            synchronized (lifecycleListeners) {
                for (LifecycleListener l : lifecycleListeners) {
                    l.pause();
                }
            }
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (listener != null && !destroyed) {
            stopFrames();
            destroyed = true;
            synchronized (lifecycleListeners) {
                for (LifecycleListener l : lifecycleListeners) {
                    l.dispose();
                }
            }
            listener.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return null;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) {
            logger.log(tag, message);
        }
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_INFO) {
            logger.log(tag, message, exception);
        }
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) {
            logger.error(tag, message);
        }
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_ERROR) {
            logger.error(tag, message, exception);
        }
    }

    @Override
    public void debug(String tag, String message) {
        if (logLevel >= LOG_DEBUG) {
            logger.debug(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        if (logLevel >= LOG_DEBUG) {
            logger.debug(tag, message, exception);
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger logger) {
        this.logger = logger;
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return logger;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    @Override
    public long getNativeHeap() {
        return Debug.getNativeHeapAllocatedSize();
    }

    /** Not provided by the stand-in. */
    @Override
    public Preferences getPreferences(String name) {
        // libGDX's backend returns preferences backed by Android's SharedPreferences, but here
        // every call throws.
        throw new UnsupportedOperationException("Preferences are not provided by this backend");
    }

    /** A clipboard kept in memory. */
    @Override
    public Clipboard getClipboard() {
        // libGDX's backend wraps Android's system clipboard. Here each returned object shares
        // clipboardText, and nothing outside the activity sees it.
        return new Clipboard() {
            @Override
            public boolean hasContents() {
                return clipboardText != null && !clipboardText.isEmpty();
            }

            @Override
            public String getContents() {
                return clipboardText;
            }

            @Override
            public void setContents(String content) {
                clipboardText = content;
            }
        };
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
        graphics.requestRendering();
    }

    @Override
    public void exit() {
        handler.post(this::finish);
    }

    @Override
    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycleListeners) {
            lifecycleListeners.remove(listener);
        }
    }

    /** The content view: fills the window and hands its touches to Gdx.input. */
    private class TouchView extends View {
        TouchView(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return input.onTouch(event);
        }
    }

    /** Writes to android.util.Log. */
    private static class AndroidLogger implements ApplicationLogger {
        @Override
        public void log(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void log(String tag, String message, Throwable exception) {
            Log.i(tag, message, exception);
        }

        @Override
        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void error(String tag, String message, Throwable exception) {
            Log.e(tag, message, exception);
        }

        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void debug(String tag, String message, Throwable exception) {
            Log.d(tag, message, exception);
        }
    }
}
