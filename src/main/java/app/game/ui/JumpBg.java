/*
 * Turns the jump button's press and release, as reported by Control.touch, into setting and
 * clearing the Input.JUMP flag on GameView.
 */
package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.input.Input;

import android.content.Context;

/** The jump button: holds the jump key while pressed. */
public class JumpBg extends Control {
    public JumpBg(Context context, int x, int y, Hero player, String pressedPath, String path) {
        super(context, x, y, player, pressedPath, path);
    }

    @Override
    protected void onPress() {
        // A press while the select hint is open first closes that hint and unlocks the actors.
        if (GameView.isSelectOpen) {
            GameView.isSelectOpen = false;
            endHint();
        }
        GameView.setFlags(Input.JUMP);
    }

    @Override
    protected void onRelease() {
        GameView.releaseFlag(Input.JUMP);
    }
}
