package app.game.ui;

import app.game.actor.Hero;

import android.content.Context;

/** The flurry skill button: a burst of blows on every enemy close to the hero. */
public class FlurryPanel extends SkillPanel {
    public FlurryPanel(Context context, int x, int y, Hero player, String path) {
        super(context, x, y, player, path, 240);
    }

    @Override
    protected void onTap() {
        if (!skill.coolingDown && player.castSkill(Hero.SKILL_FLURRY)) {
            skill.start();
        }
    }
}
