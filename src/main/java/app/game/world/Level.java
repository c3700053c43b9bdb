package app.game.world;

import app.game.CollisionChecker;
import app.game.GameView;
import app.game.config.ScreenConfig;

import com.data.libgdxjar.LibgdxGraphics;
import com.data.render.ScreenRenderer;

/**
 * The level's frame clock and its scene overlay: the text box a scene line shows in (textArea), and
 * the timing the level's scripts change.
 */
public class Level {
    /** Time of the current frame in milliseconds. */
    public static long time;
    public static boolean visible;
    public static boolean finished;
    public static boolean skipIntro;
    public static boolean slowMode;
    public static int offsetX;
    public static int offsetY;
    public static int startAngle = 90;
    public static int endAngle = 90;
    /** Colour of the text box, ARGB. */
    public static int areaStyle = 0xC0101830;
    public static Area textArea;
    private static long scheduleEnd;

    /** A box on the screen that a scene line is written in. */
    public static class Area {
        public final int x;
        public final int y;
        public final int width;
        public final int height;
        public final int color;
        public String text;

        Area(int x, int y, int width, int height, int color) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** A text box the screen's width less 40 wide, at top; it shows until the scene clears it. */
    public static Area createArea(int top, int width, int height, int style) {
        visible = true;
        return new Area((ScreenConfig.width - width) / 2, top, width, height, style);
    }

    /** Starts a frame of the level's drawing. */
    public static void reset() {
        if (scheduleEnd != 0 && time >= scheduleEnd) {
            scheduleEnd = 0;
            ScreenConfig.frameDelay = 66;
        }
    }

    /** Draws the scene's text box over the level. */
    public static void draw(ScreenRenderer canvas) {
        if (!visible || textArea == null) {
            return;
        }
        LibgdxGraphics.Batch.end();
        GameView.graphics.setColor(textArea.color);
        GameView.graphics.fillRect(textArea.x, textArea.y, textArea.width, textArea.height);
        LibgdxGraphics.Batch.begin();
        if (textArea.text != null) {
            CollisionChecker.drawTextBox(canvas, textArea.text,
                    new int[]{0, textArea.x + 10, textArea.y + 8, textArea.width - 20, textArea.height - 16});
        }
    }

    /** Ends a frame of the level's drawing: a finished scene takes its box away. */
    public static void finish() {
        if (finished) {
            visible = false;
            textArea = null;
        }
    }

    /** Leaves the level: no box, normal timing. */
    public static void clear() {
        visible = false;
        textArea = null;
        finished = false;
        slowMode = false;
        scheduleEnd = 0;
        ScreenConfig.frameDelay = 66;
    }

    /** Mode 3 ends a scripted scene: its text box goes. */
    public static void setMode(int m) {
        if (m == 3) {
            finished = true;
        }
    }

    /** Phase 0 starts a scripted scene group afresh. */
    public static void setPhase(int p) {
        if (p == 0) {
            finished = false;
        }
    }

    /** Runs the logic at frameDelay milliseconds a frame for the next duration milliseconds. */
    public static void schedule(int frameDelay, int duration) {
        ScreenConfig.frameDelay = frameDelay;
        scheduleEnd = currentTime() + duration;
    }
}
