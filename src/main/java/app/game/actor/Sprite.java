package app.game.actor;

import app.game.GameView;
import app.game.PopupScreen;
import app.game.camera.Camera;
import app.game.state.AnswerState;

import com.data.libgdxjar.MyFont;
import com.data.render.ScreenRenderer;

/**
 * An actor with a will of its own: enemies (types flagged 1) walk to the hero and strike when close,
 * other kinds (pickups) just stand. The class also keeps the floating texts of the level.
 */
public class Sprite extends Actor {
    /** The type of the heart a kill drops. */
    public static final int HEART = 5;
    /** The type, and the feet in 1/256 pixels, of the next actor made with create. */
    static int nextType;
    static int nextX;
    static int nextY;
    private static final FloatingText[] texts = new FloatingText[20];
    /** AI flags; an actor made at run time waits for activate before it moves. */
    public int aiFlags;
    public PopupScreen popup;
    private boolean awake = true;
    private int attackTimer;
    private int deadFrames;

    /** Makes an actor of type at (x, y) (1/256 pixels) with no level entry. */
    public static Sprite create(int type, int x, int y, boolean awake) {
        nextType = type;
        nextX = x;
        nextY = y;
        GameView.currentUnit = AnswerState.classIdByType[type];
        Actor actor = GameView.activateActor(-1, true);
        if (!(actor instanceof Sprite)) {
            return null;
        }
        Sprite sprite = (Sprite) actor;
        sprite.awake = awake;
        sprite.start();
        return sprite;
    }

    /** Writes value into field of level entry id. */
    public static void saveValue(int id, short field, int value) {
        if (id >= 0) {
            updateFlags(id, field, value);
        }
    }

    /** Clears the floating texts, as a level starts. */
    public static void resetAll() {
        for (int i = 0; i < texts.length; i++) {
            texts[i] = null;
        }
    }

    /** Shows text rising from the world point (x, y); the oldest text gives way when all are used. */
    public static void addText(String text, int x, int y, byte color) {
        int slot = 0;
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                slot = i;
                break;
            }
            if (texts[i].life < texts[slot].life) {
                slot = i;
            }
        }
        texts[slot] = new FloatingText(text, x, y, 40, color);
    }

    /** Draws the floating texts. */
    public static void drawAll(ScreenRenderer canvas) {
        MyFont font = GameView.fontSmall;
        if (font == null) {
            return;
        }
        for (FloatingText t : texts) {
            if (t != null) {
                font.drawString(t.text, t.x - Camera.x, t.y - Camera.y, 17);
            }
        }
    }

    /** Moves the floating texts up and lets the old ones go. */
    public void updateAll() {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                texts[i].y--;
                if (--texts[i].life <= 0) {
                    texts[i] = null;
                }
            }
        }
        Combat.tick();
    }

    /** Lets an actor made at run time move. */
    public void activate() {
        awake = true;
    }

    /** Plays action index of the animation (0 stand, 1 walk, 2 attack, ...) unless it plays already. */
    public void setAnimation(int index, boolean loop) {
        if (animation != null && actionId != index) {
            actionId = index;
            animation.setAction(index);
        }
    }

    private boolean isEnemy() {
        return (AnswerState.typeFlags[typeIndex] & 1) != 0;
    }

    @Override
    public void step() {
        if (state == STATE_DEAD) {
            // Down: it lies there a second, then leaves the level; an entry of the level is taken
            // out by updateActors, an actor made at run time takes itself out.
            if (++deadFrames == 30) {
                stateFlags = 0;
                if (id < 0 && slot >= 0) {
                    GameView.deactivateActor(slot);
                    release();
                }
            }
            return;
        }
        if (!onGround()) {
            posY += 4 << 8;
        }
        Hero hero = GameView.player;
        if (!awake || !isEnemy() || hurtFrames > 0 || hero.state == STATE_DEAD) {
            return;
        }
        int dx = (hero.posX - posX) >> 8;
        if (Math.abs(dx) > 600) {
            return;
        }
        direction = dx < 0 ? 1 : 0;
        if (Math.abs(dx) > 400) {
            setAnimation(0, true);
            return;
        }
        if (attackTimer > 0) {
            attackTimer--;
        }
        if (near(hero, 10)) {
            if (attackTimer == 0) {
                attackTimer = 45;
                setAnimation(2, false);
                Combat.hurtHero(hero, damage);
            }
        } else {
            posX += (direction == 1 ? -speed : speed) << 8;
            setAnimation(1, true);
        }
    }

    /** A pickup has reached the hero's bar: it leaves the level. */
    @Override
    public void onArrive() {
        if (slot >= 0) {
            int s = slot;
            GameView.deactivateActor(s);
            release();
        }
    }
}
