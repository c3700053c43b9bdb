package app.game;

import app.game.actor.Actor;

import android.graphics.Point;

/**
 * A pickup flying from where it dropped to the hero's health bar, in screen pixels. State 0 flies,
 * state 1 has arrived.
 */
public class EffectEntry {
    public Actor actor;
    public Point position;
    public Point target;
    public int speed;
    public float acceleration;
    public int state;

    public EffectEntry(Actor actor, int x, int y, int targetX, int targetY) {
        this.actor = actor;
        position = new Point(x, y);
        target = new Point(targetX, targetY);
        speed = 2;
        acceleration = 1.0F;
    }
}
