package com.engine.anim.effect;

import com.data.libgdxjar.LibgdxImage;

/** The tile sheet of the map being played; releasing the level's resources drops it. */
public class SceneCache {
    public static LibgdxImage tiles;
}
