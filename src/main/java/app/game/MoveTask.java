package app.game;

import app.game.actor.Actor;

/**
 * Moves an actor along a throw: x and y in 1/256 pixels, velocities in pixels a frame, ay the
 * gravity, limit the y where it lands. updateActors steps the eight task slots.
 */
public class MoveTask {
    public Actor actor;
    public int x;
    public int y;
    public float vx;
    public float vy;
    public float ay;
    public int limit;
    public int state;

    /** Throws the actor from where it stands; false when all eight slots are busy. */
    public static boolean start(Actor actor, float vx, float vy, float ay, int limit) {
        for (int i = 0; i < GameView.moveTasks.length; i++) {
            if (GameView.moveTasks[i] == null) {
                MoveTask task = new MoveTask();
                task.actor = actor;
                task.x = actor.posX;
                task.y = actor.posY;
                task.vx = vx;
                task.vy = vy;
                task.ay = ay;
                task.limit = limit;
                GameView.moveTasks[i] = task;
                return true;
            }
        }
        return false;
    }
}
