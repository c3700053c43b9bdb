package app.game.ui;

import app.game.actor.Hero;

/** The area of the screen that belongs to the hero's HUD, as {left, top, right, bottom}. */
public class HudPanel2 {
    public final Hero player;
    public final int[] area;

    public HudPanel2(Hero player, int[] area) {
        this.player = player;
        this.area = area;
    }
}
