package com.engine.anim.effect;

/**
 * An animated tile of the map at world pixel (x, y); getFrame gives the tile it shows now as
 * -(tile + 1), the way the draw order marks tiles.
 */
public class Effect {
    private final int x;
    private final int y;
    private final int[] cycle;
    private final int ticks;
    private int frame;
    private int tick;

    public Effect(int x, int y, int[] cycle, int ticks) {
        this.x = x;
        this.y = y;
        this.cycle = cycle;
        this.ticks = Math.max(1, ticks);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getFrame() {
        return -(cycle[frame] + 1);
    }

    void update() {
        if (++tick >= ticks) {
            tick = 0;
            frame = (frame + 1) % cycle.length;
        }
    }
}
