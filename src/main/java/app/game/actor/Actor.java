package app.game.actor;

import app.game.CollisionChecker;
import app.game.GameView;
import app.game.camera.Camera;
import app.game.state.AnswerState;

import com.data.libgdxjar.LibgdxGraphics;
import com.data.render.ScreenRenderer;
import com.engine.anim.sprite.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * An actor of the level, in a slot of GameView.actorSlots. It is built from the level entry it
 * stands for (id, or -1 for one made at run time), stands with its feet at (posX, posY) in 1/256
 * pixels, and keeps hit points and magic in values: {hp, max hp, mp, max mp} (also read as
 * attributes, stats and health).
 */
public class Actor {
    /** Flags of an actor that is drawn (bit 31) and takes part in the draw order (bit 3). */
    public static final int VISIBLE = 0x80000008;
    /** Flags of an actor whose state is saved when the level changes. */
    public static final int SAVED = 0x80000014;
    public static final int STATE_DEAD = 4;
    /** Bounds buffers that GameView fills with an entry's bounds. */
    public static short[] defaultRegions = new short[4];
    public static short[] forceActivation = new short[4];

    public int posX;
    public int posY;
    /** 0 faces right, 1 faces left. */
    public int direction;
    public int typeIndex;
    /** The level entry, or -1. */
    public int id = -1;
    public int classIndex = -1;
    public int slot = -1;
    public int listIndex = -1;
    public int flipState;
    public int actionId;
    public int frameIndex;
    public int drawIndex = 10;
    public int unitIndex = -1;
    public int unitSub;
    public int stateFlags;
    public int state;
    public int damage;
    public int gold;
    public int speed;
    public int hurtFrames;
    public boolean isMovingGround;
    public boolean isMovingAir;
    public boolean coversHero;
    public int[] values = new int[4];
    public int[] attributes = values;
    public int[] stats = values;
    public int[] health = values;
    public Animation animation;
    public Animation attachment;
    public List<Integer> triggers = new ArrayList<>();

    /** Sets field of level entry to value. */
    public static void updateFlags(int entry, short field, int value) {
        AnswerState.data[AnswerState.offsets[entry] + field] = (short) value;
    }

    /**
     * Takes its place in slot for level entry index (or for the type Sprite.create asked for): an
     * entry whose hit points are used up stays down, and the shell is refused.
     */
    public boolean init(short slot, int index, boolean force) {
        this.slot = slot;
        id = index;
        classIndex = index;
        state = 0;
        hurtFrames = 0;
        actionId = -1;
        if (index >= 0) {
            int off = AnswerState.offsets[index];
            short[] d = AnswerState.data;
            if (d[off + 5] <= 0 && !force) {
                return false;
            }
            typeIndex = d[off];
            direction = d[off + 1];
            posX = d[off + 3] << 8;
            posY = d[off + 4] << 8;
            values[0] = Math.max(1, d[off + 5]);
            damage = d[off + 6];
            speed = d[off + 7];
            gold = d[off + 8];
        } else {
            typeIndex = Sprite.nextType;
            posX = Sprite.nextX;
            posY = Sprite.nextY;
            values[0] = AnswerState.typeHp[typeIndex];
            damage = AnswerState.typeDamage[typeIndex];
            speed = AnswerState.typeSpeed[typeIndex];
            gold = AnswerState.typeGold[typeIndex];
        }
        values[1] = values[0];
        stateFlags = VISIBLE;
        String path = AnswerState.animationData[AnswerState.typeAnimation[typeIndex]];
        if (animation == null && !path.isEmpty()) {
            animation = new Animation(path);
        }
        return true;
    }

    /** Runs once the actor is in the active list. */
    public void start() {
        if (animation != null) {
            animation.setAction(0);
        }
    }

    /** Lets go of the animation once the actor has left the active list. */
    public void release() {
        if (attachment != null) {
            attachment.dispose();
            attachment = null;
        }
    }

    /** Agrees to leave the active list. */
    public boolean deactivate() {
        slot = -1;
        return true;
    }

    public boolean hasFlag(int mask) {
        return (stateFlags & mask) == mask;
    }

    public void setMask(int mask) {
        stateFlags |= mask;
    }

    /** Starts a frame: the hurt flash runs down. */
    public void beginFrame() {
        if (hurtFrames > 0) {
            hurtFrames--;
        }
    }

    /** The actor's logic for one frame; an actor of its own only plays its animation. */
    public void step() {
    }

    /** Ends a frame: the animation moves on. */
    public void finish() {
        if (animation != null) {
            animation.update();
        }
    }

    /** A frame outside the game loop (a scene): only the animation moves. */
    public void update() {
        finish();
    }

    /** A step of a scripted move: the actor walks its speed towards the direction it faces. */
    public void prepareMove() {
        posX += (direction == 1 ? -speed : speed) << 8;
    }

    public void updateTurn() {
        step();
    }

    public void updateTurnAlt() {
        step();
    }

    /** Keeps the camera on this actor. */
    public void onUpdate() {
        Camera.center(this);
    }

    /** Puts the camera back on this actor at once. */
    public void refresh() {
        onUpdate();
    }

    /** A pickup flying to the hero has arrived. */
    public void onArrive() {
    }

    public void draw(ScreenRenderer frame) {
        if (animation == null) {
            return;
        }
        boolean flash = hurtFrames > 0 && hurtFrames % 4 < 2;
        if (flash) {
            LibgdxGraphics.Batch.setColor(1f, 0.4f, 0.4f, 1f);
        }
        animation.draw((posX >> 8) - Camera.x, (posY >> 8) - Camera.y);
        if (flash) {
            LibgdxGraphics.Batch.setColor(1f, 1f, 1f, 1f);
        }
    }

    /** A red hit point bar over the actor, filling from the left. */
    public void drawHealthBar() {
        drawBar(false);
    }

    /** The same bar filling from the right, for an actor facing left. */
    public void drawHealthBarFlipped() {
        drawBar(true);
    }

    private void drawBar(boolean fromRight) {
        int w = 40;
        int x = (posX >> 8) - Camera.x - w / 2;
        int y = (posY >> 8) - Camera.y - AnswerState.typeHeight[typeIndex] - 8;
        int full = Math.max(0, values[0]) * w / Math.max(1, values[1]);
        LibgdxGraphics.Batch.end();
        GameView.graphics.setColor(0xC0000000);
        GameView.graphics.fillRect(x, y, w, 4);
        GameView.graphics.setColor(0xFFE02020);
        GameView.graphics.fillRect(fromRight ? x + w - full : x, y, full, 4);
        LibgdxGraphics.Batch.begin();
    }

    /** Attribute key 16399 is the actor's part in a scripted scene: 0 plays, 1 or 2 follow the hero. */
    public int getAttribute(int key) {
        return key == 16399 ? unitSub : 0;
    }

    public int getState(int key) {
        return getAttribute(key);
    }

    /** A property saved with the actor: 0 its state, 1 its hit points, 2 its gold. */
    public int getProperty(byte key) {
        switch (key) {
            case 0:
                return state;
            case 1:
                return values[0];
            default:
                return gold;
        }
    }

    /** What to keep when the level changes: {property keys, value indexes}. */
    public byte[][] getSaveFields() {
        return new byte[][]{{0, 2}, {0, 1}};
    }

    /** The map column under the actor's feet. */
    public int getTileX() {
        return (posX >> 8) / 32;
    }

    /** The map row under the actor's feet. */
    public int getTileY() {
        return (posY >> 8) / 32;
    }

    /** Bounds of the actor in world pixels, {left, top, right, bottom}. */
    public short[] bounds(short[] into) {
        int x = posX >> 8;
        int y = posY >> 8;
        int w = AnswerState.typeWidth[typeIndex] / 2;
        into[0] = (short) (x - w);
        into[1] = (short) (y - AnswerState.typeHeight[typeIndex]);
        into[2] = (short) (x + w);
        into[3] = (short) y;
        return into;
    }

    /** True when the other actor's bounds come within reach pixels of this one's. */
    public boolean near(Actor other, int reach) {
        short[] a = bounds(new short[4]);
        short[] b = other.bounds(new short[4]);
        a[0] -= reach;
        a[2] += reach;
        return CollisionChecker.overlaps(a, b);
    }

    /** Stands the actor on the ground under it, or lets it fall a step. */
    protected boolean onGround() {
        return GameView.mapData == null || GameView.mapData.isSolid(posX >> 8, (posY >> 8) + 1);
    }
}
