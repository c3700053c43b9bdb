package app.game.ui;

import app.game.actor.Hero;

import android.content.Context;

/** The shock-wave skill button: hits every enemy on the screen. */
public class Collider extends SkillPanel {
    public Collider(Context context, int x, int y, Hero player, String path) {
        super(context, x, y, player, path, 360);
    }

    @Override
    protected void onTap() {
        if (!skill.coolingDown && player.castSkill(Hero.SKILL_WAVE)) {
            skill.start();
        }
    }
}
