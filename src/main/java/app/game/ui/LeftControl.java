package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.input.Input;

import android.content.Context;

/** The left arrow of the play screen: holds the left key while pressed. */
public class LeftControl extends Control {
    public LeftControl(Context context, int y, Hero player, String pressedPath, String path) {
        super(context, 60, y, player, pressedPath, path);
    }

    @Override
    protected void onPress() {
        if (GameView.fangxiangDone) {
            GameView.fangxiangDone = false;
            endHint();
        }
        GameView.setFlags(Input.LEFT);
    }

    @Override
    protected void onRelease() {
        GameView.releaseFlag(Input.LEFT);
    }
}
