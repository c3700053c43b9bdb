package com.data.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;

/**
 * A J2ME-style graphics over an android Canvas: a colour, a clip that setClip replaces, save and
 * restore of the clip, and drawRegion with J2ME anchors and transforms. Coordinates are the
 * 800 x 480 design space.
 */
public class ScreenRenderer {
    private static final int WIDTH = 800;
    private static final int HEIGHT = 480;
    private static final int HCENTER = 1;
    private static final int VCENTER = 2;
    private static final int RIGHT = 8;
    private static final int BOTTOM = 32;
    private static final int BASELINE = 64;

    private Canvas canvas;
    private Paint paint;
    // The canvas save count at bind; the current clip is one save level above it.
    private int baseCount;
    private final Rect clip = new Rect(0, 0, WIDTH, HEIGHT);
    private final ArrayDeque<Rect> saved = new ArrayDeque<>();
    private int color = 0xFFFFFFFF;
    private final Rect src = new Rect();
    private final RectF dst = new RectF();

    /** Draws onto c with p from now on, with the state reset. */
    public void bind(Canvas c, Paint p) {
        if (canvas == c) {
            c.restoreToCount(baseCount);
        }
        canvas = c;
        paint = p;
        baseCount = c.getSaveCount();
        reset();
    }

    /** Fills the whole canvas with the colour 0xRRGGBB, whatever the clip. */
    public void clear(int rgb) {
        canvas.restoreToCount(baseCount);
        canvas.drawColor(0xFF000000 | rgb);
        applyClip();
    }

    /** The clip back to the whole design area, no saved states, colour white. */
    public void reset() {
        saved.clear();
        clip.set(0, 0, WIDTH, HEIGHT);
        color = 0xFFFFFFFF;
        applyClip();
    }

    public void save() {
        saved.push(new Rect(clip));
    }

    public void restore() {
        if (!saved.isEmpty()) {
            clip.set(saved.pop());
            applyClip();
        }
    }

    /** Replaces the clip (J2ME setClip); restore() brings back the saved one. */
    public void setClip(int x, int y, int w, int h) {
        clip.set(x, y, x + w, y + h);
        applyClip();
    }

    /** Fills the clip rectangle with the colour. */
    public void fillClip() {
        int old = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(clip, paint);
        paint.setColor(old);
        paint.setStyle(oldStyle);
    }

    /** Sets the colour as 0xRRGGBB (always opaque). */
    public void setColor(int rgb) {
        color = 0xFF000000 | rgb;
    }

    /**
     * J2ME drawRegion: the source rectangle of bmp is transformed (0 none, 1 MIRROR_ROT180,
     * 2 MIRROR, 3 ROT180, 4 MIRROR_ROT270, 5 ROT90, 6 ROT270, 7 MIRROR_ROT90) and drawn with the
     * anchor point of the result at (x, y).
     */
    public void drawRegion(Bitmap bmp, int srcX, int srcY, int w, int h, int transform, int x, int y,
            int anchor) {
        if (bmp == null) {
            return;
        }
        boolean quarter = transform >= 4 && transform <= 7;
        int dw = quarter ? h : w;
        int dh = quarter ? w : h;
        int left = x;
        if ((anchor & HCENTER) != 0) {
            left = x - dw / 2;
        } else if ((anchor & RIGHT) != 0) {
            left = x - dw;
        }
        int top = y;
        if ((anchor & VCENTER) != 0) {
            top = y - dh / 2;
        } else if ((anchor & (BOTTOM | BASELINE)) != 0) {
            top = y - dh;
        }
        canvas.save();
        // The last transform applies first: mirror, then rotate (clockwise), then move into place.
        canvas.translate(left + dw / 2f, top + dh / 2f);
        switch (transform) {
            case 1:
                canvas.scale(1, -1);
                break;
            case 2:
                canvas.scale(-1, 1);
                break;
            case 3:
                canvas.rotate(180);
                break;
            case 4:
                canvas.rotate(270);
                canvas.scale(-1, 1);
                break;
            case 5:
                canvas.rotate(90);
                break;
            case 6:
                canvas.rotate(270);
                break;
            case 7:
                canvas.rotate(90);
                canvas.scale(-1, 1);
                break;
            default:
                break;
        }
        src.set(srcX, srcY, srcX + w, srcY + h);
        dst.set(-w / 2f, -h / 2f, w / 2f, h / 2f);
        canvas.drawBitmap(bmp, src, dst, paint);
        canvas.restore();
    }

    private void applyClip() {
        canvas.restoreToCount(baseCount);
        canvas.save();
        canvas.clipRect(clip);
    }
}
