// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

/**
 * Settings passed to {@link AndroidApplication#initialize}. The stand-in has no sensors, so only
 * useWakelock is acted on.
 */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    /** Keeps the screen on while the activity is shown. */
    public boolean useWakelock = false;
    public boolean useImmersiveMode = false;
}
