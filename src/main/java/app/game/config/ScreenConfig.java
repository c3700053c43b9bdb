package app.game.config;

/**
 * Sizes of the 800 x 480 design space the game draws in, and its frame timing.
 */
public class ScreenConfig {
    public static int width = 800;
    public static int height = 480;
    public static int halfWidth = 400;
    public static int halfHeight = 240;
    public static int viewWidth = 800;
    public static int viewHeight = 480;
    public static int halfViewWidth = 400;
    public static int halfViewHeight = 240;
    public static int centerX = 400;
    public static int centerY = 240;
    public static int designWidth = 800;
    public static int designHeight = 480;
    public static int baseWidth = 800;
    public static int baseHeight = 480;
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    public static int offsetY = 0;
    /** Milliseconds a game frame lasts at the least (render waits for it). */
    public static int timeOffset = 0;
    /** Milliseconds between frames of the game logic; the level's scripts change it. */
    public static int frameDelay = 66;
    /** The labels of the two soft keys: confirm and back. */
    public static String[] softKeyLabels = {"OK", "Back"};
}
