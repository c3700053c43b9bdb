package app.game.actor;

import app.game.EffectEntry;
import app.game.GameView;
import app.game.MoveTask;
import app.game.camera.Camera;

import com.engine.stats.GameStats;

/**
 * Blows between the hero and the enemies, and the counts the score screen reads: kills, skill
 * kills and transform kills (GameView.killCount, skillKills, transformKills), hits, misses and the
 * combo.
 */
public class Combat {
    public static final int BLOW = 0;
    public static final int SKILL = 1;
    public static final int TRANSFORM = 2;
    public static int hits;
    public static int misses;
    public static int combo;
    public static int lives;
    /** Where the last kill dropped its bonus, in screen pixels, and for how long it shows. */
    public static int bonusX;
    public static int bonusY;
    public static int bonusTimer;
    private static int comboTimer;

    /**
     * The hero strikes target for damage (kind BLOW, SKILL or TRANSFORM); true when the target
     * went down.
     */
    public static boolean strike(Actor target, int damage, int kind) {
        if (target.state == Actor.STATE_DEAD) {
            return false;
        }
        hits++;
        combo++;
        comboTimer = 90;
        Hero.stage = combo;
        target.values[0] -= damage;
        target.hurtFrames = 12;
        Sprite.addText(String.valueOf(damage), target.posX >> 8, (target.posY >> 8) - 60, (byte) 0);
        int away = target.posX >= GameView.player.posX ? 3 : -3;
        MoveTask.start(target, away, -4, 1, target.posY);
        if (target.values[0] > 0) {
            return false;
        }
        target.values[0] = 0;
        target.state = Actor.STATE_DEAD;
        if (target.id >= 0) {
            // The entry stays down and out of the level from now on.
            Actor.updateFlags(target.id, (short) 5, 0);
            GameView.slotTimes[target.id] = 0;
        }
        Hero.kills++;
        GameView.killCount++;
        if (kind == SKILL) {
            GameView.skillKills++;
        } else if (kind == TRANSFORM) {
            GameView.transformKills++;
        }
        GameStats.kill();
        Hero.gold += target.gold;
        bonusX = (target.posX >> 8) - Camera.x;
        bonusY = (target.posY >> 8) - Camera.y;
        bonusTimer = 30;
        // Every third kill drops a heart that flies to the hero's bar.
        if (Hero.kills % 3 == 0) {
            Sprite heart = Sprite.create(Sprite.HEART, target.posX, target.posY, false);
            if (heart != null) {
                GameView.effectQueue.add(new EffectEntry(heart, bonusX, bonusY - 40, 92, 27));
            }
        }
        return true;
    }

    /** An enemy hits the hero. */
    public static void hurtHero(Hero hero, int damage) {
        if (hero.invincible || hero.state == Actor.STATE_DEAD || hero.hurtFrames > 0) {
            misses++;
            return;
        }
        hero.addHealth(-damage);
        hero.hurtFrames = 30;
        Sprite.addText("-" + damage, hero.posX >> 8, (hero.posY >> 8) - 80, (byte) 2);
    }

    /** Once a frame: the combo ends when no blow lands for three seconds. */
    public static void tick() {
        if (bonusTimer > 0) {
            bonusTimer--;
        }
        if (comboTimer > 0 && --comboTimer == 0) {
            combo = 0;
            Hero.stage = 0;
        }
    }
}
