package app.game.actor;

import app.game.GameView;
import app.game.config.ScreenConfig;
import app.game.input.Input;
import app.game.state.AnswerState;

import com.data.systemui.MyDialog;
import com.engine.anim.sprite.Animation;
import com.engine.stats.GameStats;

/**
 * The hero: moves with the left and right keys, jumps with up, strikes with fire, and uses the
 * skills of the HUD. Coins (bought items) and gold (skills, potions) are kept across levels.
 * States: 0 normal, 4 down, 32 transformed, 50 casting a skill.
 */
public class Hero extends Sprite {
    public static final int STATE_TRANSFORMED = 32;
    public static final int STATE_CASTING = 50;
    public static final int SKILL_FLURRY = 1;
    public static final int SKILL_WAVE = 2;
    /** How long a transform lasts, in frames. */
    public static final int TRANSFORM_FRAMES = 600;
    // Action numbers of the hero's animation.
    private static final int STAND = 0;
    private static final int WALK = 1;
    private static final int JUMP = 2;
    private static final int ATTACK = 3;
    private static final int HURT = 4;
    private static final int DIE = 5;
    private static final int CAST = 6;
    private static final int MORPH = 7;

    public static int coins;
    public static int gold;
    /** The combo the HUD shows while above 1. */
    public static int stage;
    public static int kills;
    public static int deaths;
    public static int bonus;
    public static int hitCount;
    /** The state slot 34 takes when a level restarts from a saved point. */
    public static int idleState;
    private static boolean transformReady;

    /** Bullets by weapon; the same array as GameView.ammoCounts. */
    public int[] ammo;
    public int[] slots = new int[40];
    public Actor target;
    public Actor weapon;
    public int targetIndex = -1;
    public boolean attacking;
    public boolean invincible;
    public boolean inCutscene;
    public boolean active;
    public int stateIndex;
    public int prevStateIndex;
    public int stateCode;
    public int stateBase;
    public int stateTimer;
    private float walkSpeed = 4.0F;
    private int vy;
    private int attackFrames;
    private int castFrames;
    private int regenFrames;
    private int downFrames;

    public Hero() {
        typeIndex = 0;
    }

    public static int getCoins() {
        return coins;
    }

    public static void addCoins(int amount) {
        coins = Math.max(0, coins + amount);
    }

    /** Coins given by the game, e.g. for a dialog read through. */
    public static void reward(int amount) {
        addCoins(amount);
    }

    public void grantBonus(int amount) {
        bonus += amount;
        addCoins(amount);
    }

    /** Enemies are targets while they stand. */
    public static boolean isTargetable(Actor actor) {
        return actor.state != STATE_DEAD && actor != GameView.player;
    }

    /** The next transform starts with full power. */
    public static void prepareTransform() {
        transformReady = true;
    }

    /** Forgets the counts of the run, as a new game starts. */
    public static void resetStatic() {
        stage = 0;
        kills = 0;
        deaths = 0;
        bonus = 0;
        hitCount = 0;
    }

    /** The state index a saved touch point stands for: entry numbers of the level, clamped. */
    public static int toIndex(int saved) {
        return Math.max(0, Math.min(saved, AnswerState.actorCount - 1));
    }

    private static float power(int skill) {
        return GameView.rewardMultipliers[GameView.skillLevels[skill]];
    }

    /** Sets up the hero for a level: hit points, magic by the skill levels, the chosen weapon. */
    public void init() {
        ammo = GameView.ammoCounts;
        GameView.weaponIndex = GameView.selectedWeapon;
        values[1] = 1000;
        values[0] = values[1];
        values[3] = (int) (300 * power(1));
        values[2] = values[3];
        stateFlags = VISIBLE;
        drawIndex = 20;
        if (animation == null) {
            animation = new Animation(AnswerState.animationData[AnswerState.typeAnimation[0]]);
        }
    }

    /** Full state reset at the start of a level. */
    public void reset() {
        resetState();
        values[0] = values[1];
        values[2] = values[3];
    }

    public void resetState() {
        state = 0;
        stateTimer = 0;
        hurtFrames = 0;
        vy = 0;
        attackFrames = 0;
        castFrames = 0;
        downFrames = 0;
        target = null;
        targetIndex = -1;
        attacking = false;
        inCutscene = false;
        actionId = -1;
        setAnimation(STAND, true);
    }

    public void setPosition(int x, int y) {
        posX = x << 8;
        posY = y << 8;
    }

    public void setIndex(int index) {
        stateIndex = index;
    }

    /** Speed as the bits of a float, in pixels a frame (1077936128 is 3.0). */
    public void setSpeed(int floatBits) {
        walkSpeed = Float.intBitsToFloat(floatBits);
    }

    public void setAnim(int index, boolean loop) {
        setAnimation(index, loop);
    }

    public void setAction(int index, boolean loop) {
        setAnimation(index, loop);
    }

    /** Enters a state: 32 transforms for TRANSFORM_FRAMES, 50 casts the skill just paid for. */
    public void setState(int newState) {
        changeState(newState, false);
    }

    public void changeState(int newState, boolean restart) {
        if (state == newState && !restart) {
            return;
        }
        prevStateIndex = stateIndex;
        state = newState;
        stateCode = newState;
        if (newState == STATE_TRANSFORMED) {
            stateTimer = transformReady ? TRANSFORM_FRAMES : TRANSFORM_FRAMES / 2;
            transformReady = false;
            setAnimation(MORPH, true);
        } else if (newState == STATE_CASTING) {
            castFrames = 20;
            setAnimation(CAST, false);
            strikeAll(false, (int) (300 * power(2)), Combat.SKILL);
        }
    }

    public void clearTarget() {
        target = null;
        targetIndex = -1;
    }

    public void addHealth(int amount) {
        values[0] = Math.max(0, Math.min(values[1], values[0] + amount));
        if (values[0] == 0 && state != STATE_DEAD) {
            die();
        }
    }

    public void addMana(int amount) {
        values[2] = Math.max(0, Math.min(values[3], values[2] + amount));
    }

    public void heal(int amount) {
        addHealth(amount);
        showText(30, "HP+" + amount, (byte) 1);
    }

    /** Adds bullets to the chosen weapon (negative to spend them). */
    public void addAmmo(int amount) {
        GameView.addAmmo(GameView.weaponIndex, amount);
    }

    /** The animation id the hero's resource key stands for, or -1. */
    public int loadSprite(int key) {
        int id = key & 0xFF;
        return id < AnswerState.animationData.length && !AnswerState.animationData[id].isEmpty() ? id : -1;
    }

    /** Keeps hit points within the maximum after a change from outside. */
    public void refreshHp() {
        values[0] = Math.min(values[0], values[1]);
    }

    public void refreshMp() {
        values[2] = Math.min(values[2], values[3]);
    }

    public void showText(int life, String text, byte color) {
        Sprite.addText(text, posX >> 8, (posY >> 8) - 90, color);
    }

    /** Back on its feet after a revive bought with coins; the big one also fills the magic. */
    public void revive(boolean full) {
        resetState();
        values[0] = values[1];
        if (full) {
            values[2] = values[3];
        }
        hurtFrames = 90;
        GameView.exiting = false;
        GameView.exitCounter = 0;
        GameStats.updated = false;
        GameView.setPaused(false);
    }

    private void die() {
        state = STATE_DEAD;
        deaths++;
        Combat.lives--;
        downFrames = 45;
        setAnimation(DIE, false);
    }

    /** A HUD skill: the flurry hits those close by three times, the wave every enemy in view. */
    public boolean castSkill(int skill) {
        int cost = skill == SKILL_FLURRY ? 50 : 80;
        if (state == STATE_DEAD || values[2] < cost) {
            return false;
        }
        addMana(-cost);
        castFrames = 20;
        setAnimation(CAST, false);
        int hit = (int) (200 * power(2));
        if (skill == SKILL_FLURRY) {
            for (int i = 0; i < 3; i++) {
                strikeAll(true, hit / 2, Combat.SKILL);
            }
        } else {
            strikeAll(false, hit, Combat.SKILL);
        }
        return true;
    }

    /**
     * Fires the chosen weapon at the nearest enemy ahead; with no bullets left the prompt to buy
     * bullets that never run out opens.
     */
    public void shoot() {
        if (state == STATE_DEAD) {
            return;
        }
        boolean endless = GameView.ammoCounts[3] == 1;
        if (!endless && ammo[GameView.weaponIndex] <= 0) {
            GameView.focusTarget = 8;
            GameView.pauseSource = 1;
            GameView.dialog.showDialog(MyDialog.BUYBEFOREDIALOG, null);
            return;
        }
        if (!endless) {
            addAmmo(-1);
        }
        Actor nearest = null;
        for (int i = GameView.actorListHead; i >= 0; i = GameView.nextIndex[i]) {
            Actor a = GameView.actorSlots[i];
            int dx = (a.posX - posX) >> 8;
            boolean ahead = direction == 1 ? dx < 0 : dx > 0;
            if (isTargetable(a) && (AnswerState.typeFlags[a.typeIndex] & 1) != 0 && ahead && Math.abs(dx) < 500
                    && (nearest == null || Math.abs(dx) < Math.abs((nearest.posX - posX) >> 8))) {
                nearest = a;
            }
        }
        if (nearest != null) {
            Combat.strike(nearest, (int) (150 * power(3)), Combat.BLOW);
        }
    }

    /** Strikes every standing enemy in view (or only those within reach of the hero). */
    private void strikeAll(boolean closeOnly, int damage, int kind) {
        for (int i = GameView.actorListHead; i >= 0; i = GameView.nextIndex[i]) {
            Actor a = GameView.actorSlots[i];
            if (!isTargetable(a) || (AnswerState.typeFlags[a.typeIndex] & 1) == 0) {
                continue;
            }
            int dx = Math.abs((a.posX - posX) >> 8);
            if (closeOnly ? near(a, 60) : dx < ScreenConfig.width / 2 + 100) {
                Combat.strike(a, damage, kind);
            }
        }
    }

    @Override
    public void step() {
        if (state == STATE_DEAD) {
            // Down: after the fall the screen flashes and the game view reports the loss.
            if (downFrames > 0 && --downFrames == 0) {
                GameView.exiting = true;
                GameView.exitCounter = 0;
            }
            return;
        }
        if (Input.isKeyPressed(Input.LEFT)) {
            direction = 1;
            posX -= (int) (walkSpeed * 256);
        } else if (Input.isKeyPressed(Input.RIGHT)) {
            direction = 0;
            posX += (int) (walkSpeed * 256);
        }
        boolean grounded = onGround();
        if (Input.isPressed(Input.JUMP) && grounded) {
            vy = -14;
            grounded = false;
        }
        if (!grounded || vy < 0) {
            posY += vy << 8;
            vy = Math.min(vy + 1, 12);
            if (vy > 0 && onGround()) {
                posY = (posY >> 8) / 32 * 32 << 8;
                vy = 0;
            }
        }
        if (GameView.mapData != null) {
            posX = Math.max(16 << 8, Math.min(posX, GameView.mapData.mapSize.width - 16 << 8));
        }
        if (Input.isPressed(Input.FIRE) && attackFrames == 0) {
            attackFrames = 12;
            attacking = true;
            int blow = (int) (100 * power(0) * (state == STATE_TRANSFORMED ? 2 : 1));
            for (int i = GameView.actorListHead; i >= 0; i = GameView.nextIndex[i]) {
                Actor a = GameView.actorSlots[i];
                int dx = (a.posX - posX) >> 8;
                boolean ahead = direction == 1 ? dx <= 0 : dx >= 0;
                if (isTargetable(a) && (AnswerState.typeFlags[a.typeIndex] & 1) != 0 && ahead && near(a, 40)) {
                    hitCount++;
                    Combat.strike(a, blow, state == STATE_TRANSFORMED ? Combat.TRANSFORM : Combat.BLOW);
                }
            }
        }
        if (attackFrames > 0 && --attackFrames == 0) {
            attacking = false;
        }
        if (castFrames > 0 && --castFrames == 0 && state == STATE_CASTING) {
            state = 0;
        }
        if (state == STATE_TRANSFORMED && --stateTimer <= 0) {
            state = 0;
        }
        if (++regenFrames >= 30) {
            regenFrames = 0;
            addMana(2);
        }
        if (hurtFrames > 20) {
            setAnimation(HURT, true);
        } else if (attackFrames > 0 || castFrames > 0) {
            setAnimation(castFrames > 0 ? CAST : ATTACK, true);
        } else if (vy != 0) {
            setAnimation(JUMP, true);
        } else if (state == STATE_TRANSFORMED) {
            setAnimation(MORPH, true);
        } else if (Input.isKeyPressed(Input.LEFT | Input.RIGHT)) {
            setAnimation(WALK, true);
        } else {
            setAnimation(STAND, true);
        }
        GameStats.check(this);
    }

    /** The hero never leaves the active list while the level runs. */
    @Override
    public boolean deactivate() {
        return false;
    }
}
