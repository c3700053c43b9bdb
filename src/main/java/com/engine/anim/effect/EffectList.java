package com.engine.anim.effect;

import app.game.GameView;
import app.game.camera.Camera;

import com.data.libgdxjar.LibgdxImage;
import com.data.render.ScreenRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * The map being played: its tile grid, drawn around the camera, and its animated tiles, which the
 * frame's draw order takes from the static effects list.
 */
public class EffectList {
    /** The animated tiles of the map, stepped while enabled. */
    public static Effect[] effects;
    public static ScreenRenderer renderer;
    private static boolean enabled;
    public final Size mapSize;
    /** The map's cells that are not empty, as {column, row, tile}. */
    public final List<int[]> entries = new ArrayList<>();
    private final int tileSize;
    private final int[][] cells;

    /** A size in pixels. */
    public static class Size {
        public final int width;
        public final int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public EffectList(MapLoader loader) {
        tileSize = loader.tileSize;
        cells = loader.cells;
        mapSize = new Size(loader.columns * tileSize, loader.rows * tileSize);
        SceneCache.tiles = new LibgdxImage(loader.sheet);
        List<Effect> animated = new ArrayList<>();
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells[r].length; c++) {
                int tile = cells[r][c];
                if (tile < 0) {
                    continue;
                }
                entries.add(new int[]{c, r, tile});
                int[] cycle = Effects.frames.get(tile);
                if (cycle != null) {
                    animated.add(new Effect(c * tileSize, r * tileSize, cycle, Effects.ticks.get(tile)));
                }
            }
        }
        effects = animated.toArray(new Effect[0]);
        enabled = true;
    }

    public static void init() {
        effects = new Effect[0];
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** True when the world pixel lies in solid ground (a digit tile) or below the map. */
    public boolean isSolid(int x, int y) {
        if (y >= mapSize.height) {
            return true;
        }
        if (x < 0 || y < 0 || x >= mapSize.width) {
            return false;
        }
        int tile = cells[y / tileSize][x / tileSize];
        return tile >= 0 && tile < 10 && Effects.frames.get(tile) == null;
    }

    /** Moves the view onto (x, y), kept inside the map. */
    public void scrollTo(int x, int y) {
        Camera.moveTo(x, y);
    }

    /** Draws the still tiles in view of a camera at (cameraX, cameraY); animated ones come in the draw order. */
    public void draw(ScreenRenderer frame, int cameraX, int cameraY) {
        if (enabled) {
            for (Effect effect : effects) {
                effect.update();
            }
        }
        int first = Math.max(0, cameraX / tileSize);
        int last = Math.min(cells[0].length - 1, (cameraX + app.game.config.ScreenConfig.width) / tileSize);
        for (int r = 0; r < cells.length; r++) {
            for (int c = first; c <= last; c++) {
                int tile = cells[r][c];
                if (tile >= 0 && Effects.frames.get(tile) == null) {
                    drawTile(c * tileSize - cameraX, r * tileSize - cameraY, tile);
                }
            }
        }
    }

    /** Draws one tile of the sheet at the screen point (x, y). */
    public void drawTile(int x, int y, int tile) {
        LibgdxImage sheet = SceneCache.tiles;
        if (sheet == null) {
            return;
        }
        int perRow = Math.max(1, sheet.getWidth() / tileSize);
        GameView.graphics.drawRegion(sheet, tile % perRow * tileSize, tile / perRow * tileSize, tileSize, tileSize, 0,
                x, y, 20);
    }
}
