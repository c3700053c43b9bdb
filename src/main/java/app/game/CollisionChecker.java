package app.game;

import app.game.config.ScreenConfig;

import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.render.ScreenRenderer;

import java.util.Random;

/**
 * Hit tests on {left, top, right, bottom} rectangles, random numbers, angles and the text drawing of
 * the menu screens.
 */
public class CollisionChecker {
    private static final Random RANDOM = new Random();

    /** True when (x, y) lies in the rectangle, edges included. */
    public static boolean contains(int x, int y, short[] rect) {
        return x >= rect[0] && x <= rect[2] && y >= rect[1] && y <= rect[3];
    }

    public static boolean hitTest(int x, int y, short[] rect) {
        return contains(x, y, rect);
    }

    /** True when the two {left, top, right, bottom} rectangles share a point. */
    public static boolean overlaps(short[] a, short[] b) {
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    /** A random int from min to max, both included. */
    public static int random(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static int randomBetween(int min, int max) {
        return random(min, max);
    }

    public static int randomInt(int min, int max) {
        return random(min, max);
    }

    /** The direction of (dx, dy) in whole degrees, 0 to 359, 0 along +x and 90 along +y. */
    public static int angle(int dx, int dy) {
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
        return (degrees + 360) % 360;
    }

    public static int projectX(int length, int angle) {
        return (int) Math.round(length * Math.cos(Math.toRadians(angle)));
    }

    public static int projectY(int length, int angle) {
        return (int) Math.round(length * Math.sin(Math.toRadians(angle)));
    }

    public static int distance(int dx, int dy) {
        return (int) Math.round(Math.sqrt((double) dx * dx + (double) dy * dy));
    }

    /**
     * Draws a number with a strip of ten digit cells, 0 to 9, from (x, y); characters that are
     * not digits leave a gap. Nothing is drawn past maxWidth.
     */
    public static void drawText(LibgdxGraphics g, LibgdxImage digits, String text, int x, int y, int maxWidth,
            int height) {
        int cell = digits.getWidth() / 10;
        int h = Math.min(height, digits.getHeight());
        for (int i = 0; i < text.length() && (i + 1) * cell <= maxWidth; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                g.drawRegion(digits, (c - '0') * cell, 0, cell, h, 0, x + i * cell, y, 20);
            }
        }
    }

    /**
     * Draws a line of menu text with the small font at the top (anchor with TOP) or the bottom of
     * the screen, at x per the anchor.
     */
    public static void drawText(ScreenRenderer canvas, String text, int x, int anchor, int color, int outline) {
        MyFont font = GameView.fontSmall;
        if (font == null || text == null) {
            return;
        }
        int y = (anchor & 32) != 0 ? ScreenConfig.height - 4 : 4;
        font.drawString(text, x, y, anchor);
    }

    public static void drawBorderedString(ScreenRenderer canvas, String text, int x, int anchor, int color,
            int outline) {
        drawText(canvas, text, x, anchor, color, outline);
    }

    /** Draws text in the box {unused, x, y, width, height}, one line per 20 pixels. */
    public static void drawTextBox(ScreenRenderer canvas, String text, int[] box) {
        MyFont font = GameView.fontSmall;
        if (font == null || text == null) {
            return;
        }
        int perLine = Math.max(1, box[3] / 10);
        int y = box[2];
        for (int start = 0; start < text.length() && y + 20 <= box[2] + box[4]; start += perLine) {
            font.drawString(text.substring(start, Math.min(text.length(), start + perLine)), box[1], y, 20);
            y += 20;
        }
    }

    /** Dims the whole screen behind a menu. */
    public static void fillScreen(ScreenRenderer canvas, int width, int height) {
        LibgdxGraphics.Batch.end();
        GameView.graphics.setColor(0x80000000);
        GameView.graphics.fillRect(0, 0, width, height);
        LibgdxGraphics.Batch.begin();
    }
}
