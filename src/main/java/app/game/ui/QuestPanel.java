package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

/** The "bao" skill button: a blast that costs 100 MP and needs 200. */
public class QuestPanel extends SkillPanel {
    /** Cooldown of the blast, in frames. */
    public static int cooldownFrames;

    public QuestPanel(Context context, int x, int y, Hero player, String path) {
        super(context, x, y, player, path, 0);
    }

    /** Sets the cooldown every blast button takes from now on. */
    public static void init() {
        cooldownFrames = 300;
        if (GameView.questPanel != null) {
            GameView.questPanel.skill.cooldown = cooldownFrames;
        }
    }

    @Override
    protected void onTap() {
        GameView.isSkillPressed = true;
        useSkill();
    }
}
