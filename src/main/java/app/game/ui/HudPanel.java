package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

/** The gun button: each tap fires the chosen weapon while it has bullets. */
public class HudPanel extends Control {
    public HudPanel(Context context, int x, int y, Hero player, String pressedPath, String path) {
        super(context, x, y, player, pressedPath, path);
    }

    @Override
    protected void onTap() {
        if (GameView.isInfoOpen) {
            GameView.isInfoOpen = false;
            endHint();
        }
        player.shoot();
    }
}
