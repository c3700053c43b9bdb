package com.engine.anim.sprite;

import com.data.libgdxjar.LibgdxImage;
import java.util.HashMap;
import java.util.Map;

/** Images the animations draw from: the shared actor sheet table and a path -> image cache. */
public class AnimationAssets {

    private static LibgdxImage[] images;
    private static final Map<String, LibgdxImage> cache = new HashMap<String, LibgdxImage>();

    /** The table that "image #n" lines in animation files refer to. */
    public static void setImages(LibgdxImage[] images) {
        AnimationAssets.images = images;
    }

    /** Entry n of the table, or null when there is none. */
    public static LibgdxImage getImage(int n) {
        if (images == null || n < 0 || n >= images.length) {
            return null;
        }
        return images[n];
    }

    /** The image at an asset path, loaded on first use and shared afterwards. */
    public static LibgdxImage getImage(String path) {
        LibgdxImage image = cache.get(path);
        if (image == null) {
            image = new LibgdxImage(path);
            cache.put(path, image);
        }
        return image;
    }
}
