package com.engine.anim.effect;

/**
 * One entry of the frame's draw order: a position, a depth and what to draw (an actor slot, or a
 * tile as -(tile + 1)). The depth is also called width and the id height where blocks are inserted.
 */
public class Block {
    private int x;
    private int y;
    private int z;
    private int w;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return z;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setWidth(int width) {
        z = width;
    }

    public void setHeight(int height) {
        w = height;
    }

    public int getLayer() {
        return z;
    }

    public int getId() {
        return w;
    }
}
