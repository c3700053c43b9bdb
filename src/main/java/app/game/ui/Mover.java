package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

/** The rush skill button: a strike that costs 100 MP. */
public class Mover extends SkillPanel {
    public Mover(Context context, int x, int y, Hero player, String path) {
        super(context, x, y, player, path, 180);
    }

    @Override
    protected void onTap() {
        GameView.hpBuy = true;
        useSkill();
    }
}
