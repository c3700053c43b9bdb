package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

import com.data.systemui.MyDialog;

/** The pause button at the top left of the play screen. */
public class Renderer extends Control {
    public Renderer(Context context, int x, int y, Hero player, String pressedPath, String path) {
        super(context, x, y, player, pressedPath, path);
    }

    @Override
    protected void onTap() {
        GameView.setPaused(true);
        GameView.dialog.showDialog(MyDialog.SHOWPAUSEDIALOG, null);
    }
}
