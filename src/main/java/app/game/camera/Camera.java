package app.game.camera;

import app.game.GameView;
import app.game.actor.Actor;
import app.game.config.ScreenConfig;

/**
 * The view onto the level: x and y are the world pixel at the screen's top-left (offsetX and
 * offsetY are the same point), bounds the view as {left, top, right, bottom}. The camera follows
 * current (the hero unless a script picks another actor) and stays inside the map.
 */
public class Camera {
    public static int x;
    public static int y;
    public static int offsetX;
    public static int offsetY;
    public static short[] bounds = new short[4];
    public static Actor current;
    public static Actor target;
    public static Actor focus;
    public static boolean moving;
    private static boolean follow = true;
    private static boolean locked;
    private static boolean enabled;

    /** Follows current (true) or holds still (false). */
    public static void setFollow(boolean on) {
        follow = on;
    }

    /** Makes target the actor the camera keeps in view (true), or gives the view back (false). */
    public static void follow(boolean on) {
        focus = on ? target : null;
    }

    /** A scripted camera move is running; the camera then only moves by setPosition. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setLocked(boolean on) {
        locked = on;
    }

    /** Centres the view on the world point (cx, cy). */
    public static void setPosition(int cx, int cy) {
        moveTo(cx - ScreenConfig.viewWidth / 2, cy - ScreenConfig.viewHeight / 2);
    }

    /** Centres the view on the actor, if the camera follows and is not held. */
    public static void center(Actor actor) {
        if (follow && !locked && !enabled) {
            moveTo((actor.posX >> 8) - ScreenConfig.viewWidth / 2, (actor.posY >> 8) - ScreenConfig.viewHeight * 2 / 3);
        }
    }

    /** Moves the view so its top-left is (left, top), kept inside the map. */
    public static void moveTo(int left, int top) {
        if (GameView.mapData != null) {
            left = Math.max(0, Math.min(left, GameView.mapData.mapSize.width - ScreenConfig.viewWidth));
            top = Math.max(0, Math.min(top, GameView.mapData.mapSize.height - ScreenConfig.viewHeight));
        }
        moving = left != x || top != y;
        x = left;
        y = top;
        offsetX = left;
        offsetY = top;
        bounds[0] = (short) left;
        bounds[1] = (short) top;
        bounds[2] = (short) (left + ScreenConfig.viewWidth);
        bounds[3] = (short) (top + ScreenConfig.viewHeight);
    }
}
