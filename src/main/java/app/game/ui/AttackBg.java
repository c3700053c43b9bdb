/*
 * Turns the attack button's press and release, as reported by Control.touch, into setting and
 * clearing the Input.FIRE flag on GameView.
 */
package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.input.Input;

import android.content.Context;

/** The attack button: holds the fire key while pressed. */
public class AttackBg extends Control {
    public AttackBg(Context context, int x, int y, Hero player, String pressedPath, String path) {
        super(context, x, y, player, pressedPath, path);
    }

    @Override
    protected void onPress() {
        // A press while the confirm hint is open first closes it and lets the level run again.
        if (GameView.isConfirmOpen) {
            GameView.isConfirmOpen = false;
            endHint();
        }
        GameView.setFlags(Input.FIRE);
    }

    @Override
    protected void onRelease() {
        GameView.releaseFlag(Input.FIRE);
    }
}
