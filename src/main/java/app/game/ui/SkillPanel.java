package app.game.ui;

import app.game.GameView;
import app.game.Trigger;
import app.game.actor.Hero;

import android.content.Context;

import com.data.libgdxjar.LibgdxGraphics;

/**
 * A skill button: its trigger hides it while the skill is locked, and its skill counts down the
 * cooldown while the button shows dimmed.
 */
public class SkillPanel extends Control {
    public Trigger trigger;
    public Trigger skill;

    public SkillPanel(Context context, int x, int y, Hero player, String path, int cooldown) {
        super(context, x, y, player, path, path);
        skill = new Trigger(x);
        skill.cooldown = cooldown;
    }

    @Override
    public void draw() {
        if (trigger != null && !trigger.visible) {
            return;
        }
        skill.tick();
        if (skill.coolingDown) {
            LibgdxGraphics.Batch.setColor(0.4f, 0.4f, 0.4f, 1f);
        }
        super.draw();
        LibgdxGraphics.Batch.setColor(1f, 1f, 1f, 1f);
    }

    @Override
    public boolean touch(int px, int py, int id, int type) {
        return (trigger == null || trigger.visible) && super.touch(px, py, id, type);
    }

    /** Runs the skill handler of the game view, which reads which skill was asked for. */
    protected void useSkill() {
        GameView.handleSkill(GameView.helpButtonRect[0], GameView.helpButtonRect[1]);
    }
}
