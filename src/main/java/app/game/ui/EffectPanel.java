package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

import com.data.systemui.MyDialog;

/** The invincibility offer: a tap opens its buy prompt and pauses the game meanwhile. */
public class EffectPanel extends Control {
    public EffectPanel(Context context, int x, int y, Hero player, String path) {
        super(context, x, y, player, path, path);
    }

    /** The offer shows, and takes touches, until invincibility is bought for the level. */
    @Override
    public boolean touch(int px, int py, int id, int type) {
        return GameView.invincibleLevels[GameView.levelId] != 1 && super.touch(px, py, id, type);
    }

    @Override
    protected void onTap() {
        GameView.focusTarget = 10;
        GameView.pauseSource = 1;
        GameView.dialog.showDialog(MyDialog.BUYBEFOREDIALOG, null);
    }
}
