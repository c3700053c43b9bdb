package com.data.libgdxjar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

/** An image asset held as a libGDX texture, drawn by {@link LibgdxGraphics}. */
public class LibgdxImage {
    private Texture texture;
    private final int width;
    private final int height;
    // The draw scale set by setSalce, about (originX, originY) of the image (y down).
    boolean scaled;
    float scaleX = 1;
    float scaleY = 1;
    int originX;
    int originY;

    /** Loads the asset at path, e.g. "mow/gunbg.png". */
    public LibgdxImage(String path) {
        texture = new Texture(Gdx.files.internal(path));
        width = texture.getWidth();
        height = texture.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The texture, or null once recycled. */
    public Texture getTexture() {
        return texture;
    }

    /** Frees the texture; a recycled image draws nothing. */
    public void recycle() {
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }

    /**
     * While enabled, drawImage draws this image scaled by (scaleX, scaleY) about the point
     * (originX, originY) of the image.
     */
    public void setSalce(boolean enabled, float scaleX, float scaleY, int originX, int originY) {
        this.scaled = enabled;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.originX = originX;
        this.originY = originY;
    }
}
