/*
 * Sets the Input.RIGHT flag while the right arrow is held and clears it on release; the arrow sits
 * at x 160, beside the left arrow at 60.
 */
package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.input.Input;

import android.content.Context;

/** The right arrow of the play screen: holds the right key while pressed. */
public class RightControl extends Control {
    public RightControl(Context context, int y, Hero player, String pressedPath, String path) {
        super(context, 160, y, player, pressedPath, path);
    }

    @Override
    protected void onPress() {
        // LeftControl checks the same fangxiangDone flag, so pressing either arrow ends that hint.
        if (GameView.fangxiangDone) {
            GameView.fangxiangDone = false;
            endHint();
        }
        GameView.setFlags(Input.RIGHT);
    }

    @Override
    protected void onRelease() {
        GameView.releaseFlag(Input.RIGHT);
    }
}
