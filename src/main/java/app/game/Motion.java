package app.game;

import android.graphics.Point;

/** Straight-line steps between two points. */
public class Motion {
    /** Moves position up to speed pixels towards target; true once it is there. */
    public static boolean stepTowards(Point position, Point target, int speed) {
        int dx = target.x - position.x;
        int dy = target.y - position.y;
        int distance = CollisionChecker.distance(dx, dy);
        if (distance <= speed || distance == 0) {
            position.set(target.x, target.y);
            return true;
        }
        position.offset(dx * speed / distance, dy * speed / distance);
        return false;
    }
}
