package com.data.libgdxjar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * J2ME-style drawing over libGDX. Coordinates are in the 800 x 480 design space with y down; the
 * game's batches use cameras with y up, so a rectangle at design (x, y, w, h) is drawn at libGDX
 * (x, 480 - y - h). Anchors are J2ME's (HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32).
 */
public class LibgdxGraphics {
    static final int DESIGN_HEIGHT = 480;
    static final int HCENTER = 1;
    static final int VCENTER = 2;
    static final int RIGHT = 8;
    static final int BOTTOM = 32;
    static final int BASELINE = 64;

    /** The batch currently drawing. */
    public static SpriteBatch Batch;
    /** The real screen size in pixels. */
    public static float Libgdx_ScreenW;
    public static float Libgdx_ScreenH;

    private final Color color = new Color(Color.WHITE);
    private ShapeRenderer shapes;

    public LibgdxGraphics() {
        Libgdx_ScreenW = Gdx.graphics.getWidth();
        Libgdx_ScreenH = Gdx.graphics.getHeight();
    }

    /** Ends the current batch if it is drawing and begins the given one. */
    public void ChangeSpriteBatch(SpriteBatch batch) {
        if (batch == Batch) {
            return;
        }
        if (Batch != null && Batch.isDrawing()) {
            Batch.end();
        }
        Batch = batch;
        if (batch != null && !batch.isDrawing()) {
            batch.begin();
        }
    }

    /** Draws the whole image with the anchor point at (x, y), scaled if the image says so. */
    public void drawImage(LibgdxImage img, int x, int y, int anchor) {
        if (img == null || img.getTexture() == null) {
            return;
        }
        int w = img.getWidth();
        int h = img.getHeight();
        int left = anchorX(x, w, anchor);
        int top = anchorY(y, h, anchor);
        float gy = DESIGN_HEIGHT - top - h;
        if (img.scaled) {
            Batch.draw(img.getTexture(), left, gy, img.originX, h - img.originY, w, h, img.scaleX, img.scaleY,
                    0, 0, 0, w, h, false, false);
        } else {
            Batch.draw(img.getTexture(), left, gy, w, h);
        }
    }

    /**
     * J2ME drawRegion: the source rectangle (image pixels, y down) is transformed and drawn with
     * the anchor point of the transformed rectangle at (x, y).
     */
    public void drawRegion(LibgdxImage img, int srcX, int srcY, int w, int h, int transform, int x, int y,
            int anchor) {
        if (img == null || img.getTexture() == null || w <= 0 || h <= 0) {
            return;
        }
        Texture texture = img.getTexture();
        // Transforms 4 to 7 turn the region a quarter, which swaps its width and height.
        boolean quarter = transform >= 4 && transform <= 7;
        int dw = quarter ? h : w;
        int dh = quarter ? w : h;
        int left = anchorX(x, dw, anchor);
        int top = anchorY(y, dh, anchor);
        boolean flipX = false;
        boolean flipY = false;
        float rotation = 0;
        switch (transform) {
            case 1: // MIRROR_ROT180
                flipY = true;
                break;
            case 2: // MIRROR
                flipX = true;
                break;
            case 3: // ROT180
                flipX = true;
                flipY = true;
                break;
            case 4: // MIRROR_ROT270
                flipX = true;
                rotation = 90;
                break;
            case 5: // ROT90 (clockwise on screen, so -90 with y up)
                rotation = 270;
                break;
            case 6: // ROT270
                rotation = 90;
                break;
            case 7: // MIRROR_ROT90
                flipX = true;
                rotation = 270;
                break;
            default:
                break;
        }
        if (rotation == 0) {
            Batch.draw(texture, left, DESIGN_HEIGHT - top - h, w, h, srcX, srcY, w, h, flipX, flipY);
        } else {
            // Turn the unrotated region about the centre of the destination rectangle.
            float cx = left + dw / 2f;
            float cy = DESIGN_HEIGHT - (top + dh / 2f);
            Batch.draw(texture, cx - w / 2f, cy - h / 2f, w / 2f, h / 2f, w, h, 1, 1, rotation, srcX, srcY, w, h,
                    flipX, flipY);
        }
    }

    /** Sets the fill colour as 0xAARRGGBB. */
    public void setColor(int argb) {
        Color.argb8888ToColor(color, argb);
    }

    /** Fills a rectangle with the colour, blended by its alpha. Call while the batch is ended. */
    public void fillRect(int x, int y, int w, int h) {
        if (shapes == null) {
            shapes = new ShapeRenderer();
        }
        shapes.setProjectionMatrix(Batch.getProjectionMatrix());
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(color);
        shapes.rect(x, DESIGN_HEIGHT - y - h, w, h);
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /** The left edge of a box of width w anchored at x. */
    static int anchorX(int x, int w, int anchor) {
        if ((anchor & HCENTER) != 0) {
            return x - w / 2;
        } else if ((anchor & RIGHT) != 0) {
            return x - w;
        }
        return x;
    }

    /** The top edge of a box of height h anchored at y (an image's baseline is its bottom). */
    static int anchorY(int y, int h, int anchor) {
        if ((anchor & VCENTER) != 0) {
            return y - h / 2;
        } else if ((anchor & (BOTTOM | BASELINE)) != 0) {
            return y - h;
        }
        return y;
    }
}
