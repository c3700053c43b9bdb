package com.engine.anim.sprite;

import app.game.GameView;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.render.ScreenRenderer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A frame animation read from a text ".anim" asset: named actions, each a list of frames cut from
 * a sheet image. One update() is one tick; a frame shows for its tick count.
 *
 * isFinished() becomes true when a non-looping action has shown its last frame for its ticks, and
 * also when a looping action completes a cycle (it then keeps looping). The flag stays set until
 * reset(), clear() or another action is started.
 */
public class Animation {

    private static final int STATE_PLAYING = 1;
    private static final int STATE_STOPPED = 2;
    private static final int STATE_FINISHED = 4;

    /** Missing action names already reported, so each is printed once. */
    private static final Set<String> warned = new HashSet<String>();

    private static class Frame {
        LibgdxImage image;
        int imageIndex;
        int sx, sy, w, h, dx, dy, ticks;
    }

    private String path = "";
    private String[] actionNames = new String[0];
    private Frame[][] actions = new Frame[0][];

    private int action = -1;
    private int frame;
    private int tick;
    private boolean loop;
    private boolean finished;
    private boolean stopped;
    private int frameDelay;
    private int x;
    private int y;
    private Color tint;

    public Animation() {
    }

    public Animation(String path) {
        load(path);
    }

    /** Reads "<path>.anim" ("//" in path means "/") and starts its first action, looping. */
    public void load(String path) {
        this.path = path;
        String name = path.replace("//", "/") + ".anim";
        String text = Gdx.files.internal(name).readString("UTF-8");

        List<String> names = new ArrayList<String>();
        List<List<Frame>> frames = new ArrayList<List<Frame>>();
        LibgdxImage image = null;
        int imageIndex = -1;
        boolean hasImage = false;
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+");
            if (parts[0].equals("image") && parts.length == 2) {
                if (parts[1].startsWith("#")) {
                    image = null;
                    imageIndex = Integer.parseInt(parts[1].substring(1));
                } else {
                    image = AnimationAssets.getImage(parts[1]);
                    imageIndex = -1;
                }
                hasImage = true;
            } else if (parts[0].equals("action") && parts.length == 2) {
                names.add(parts[1]);
                frames.add(new ArrayList<Frame>());
            } else if (parts[0].equals("frame") && parts.length == 8 && hasImage && !frames.isEmpty()) {
                Frame f = new Frame();
                f.image = image;
                f.imageIndex = imageIndex;
                f.sx = Integer.parseInt(parts[1]);
                f.sy = Integer.parseInt(parts[2]);
                f.w = Integer.parseInt(parts[3]);
                f.h = Integer.parseInt(parts[4]);
                f.dx = Integer.parseInt(parts[5]);
                f.dy = Integer.parseInt(parts[6]);
                f.ticks = Math.max(1, Integer.parseInt(parts[7]));
                frames.get(frames.size() - 1).add(f);
            } else {
                throw new IllegalArgumentException(name + ":" + (i + 1) + ": bad line: " + line);
            }
        }

        actionNames = names.toArray(new String[0]);
        actions = new Frame[frames.size()][];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = frames.get(i).toArray(new Frame[0]);
        }
        frameDelay = 0;
        action = -1;
        stopped = false;
        if (actions.length > 0) {
            begin(0, true);
        }
    }

    /** Same as play(actionName, loop). */
    public void load(String actionName, boolean loop) {
        play(actionName, loop);
    }

    /** Starts the named action from its first frame; an unknown name keeps the current action. */
    public void play(String actionName, boolean loop) {
        for (int i = 0; i < actionNames.length; i++) {
            if (actionNames[i].equals(actionName)) {
                begin(i, loop);
                return;
            }
        }
        warn(actionName);
    }

    public void setAction(int index) {
        if (index >= 0 && index < actions.length) {
            begin(index, true);
        } else {
            warn("#" + index);
        }
    }

    public void setAction(String name, boolean loop) {
        play(name, loop);
    }

    public void setAnimation(String name, boolean loop) {
        play(name, loop);
    }

    private void begin(int index, boolean loop) {
        action = index;
        this.loop = loop;
        frame = 0;
        tick = 0;
        finished = false;
        stopped = false;
    }

    private void warn(String actionName) {
        if (warned.add(path + ":" + actionName)) {
            System.out.println("Animation " + path + ": no action " + actionName);
        }
    }

    private Frame[] currentFrames() {
        if (action < 0 || action >= actions.length || actions[action].length == 0) {
            return null;
        }
        return actions[action];
    }

    /** Advances one tick. */
    public void update() {
        Frame[] frames = currentFrames();
        if (frames == null || stopped || (finished && !loop)) {
            return;
        }
        int ticks = frameDelay > 0 ? frameDelay : frames[frame].ticks;
        tick++;
        if (tick < ticks) {
            return;
        }
        if (frame < frames.length - 1) {
            frame++;
            tick = 0;
        } else {
            finished = true;
            if (loop) {
                frame = 0;
                tick = 0;
            }
        }
    }

    public void nextFrame() {
        update();
    }

    public boolean isFinished() {
        return finished;
    }

    private int getState() {
        int state = 0;
        if (stopped) {
            state |= STATE_STOPPED;
        } else if (currentFrames() != null && !(finished && !loop)) {
            state |= STATE_PLAYING;
        }
        if (finished) {
            state |= STATE_FINISHED;
        }
        return state;
    }

    public boolean hasState(int s) {
        return (getState() & s) != 0;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    /** Shows every frame for the given ticks instead of the file's; 0 goes back to the file's. */
    public void setFrameDelay(int ticks) {
        frameDelay = ticks;
    }

    /** Jumps to frame f of the current action; -1 means its last frame. */
    public void setFrame(int f) {
        Frame[] frames = currentFrames();
        if (frames == null) {
            return;
        }
        if (f < 0 || f >= frames.length) {
            f = frames.length - 1;
        }
        frame = f;
        tick = 0;
    }

    public void draw() {
        draw(x, y);
    }

    /** Draws the current frame with its offset from (x, y). */
    public void draw(int x, int y) {
        Frame[] frames = currentFrames();
        if (frames == null) {
            return;
        }
        Frame f = frames[frame];
        LibgdxImage image = f.image != null ? f.image : AnimationAssets.getImage(f.imageIndex);
        if (image == null) {
            return;
        }
        SpriteBatch batch = LibgdxGraphics.Batch;
        float oldColor = 0;
        boolean tinted = tint != null && batch != null;
        if (tinted) {
            oldColor = batch.getPackedColor();
            batch.setColor(tint);
        }
        GameView.graphics.drawRegion(image, f.sx, f.sy, f.w, f.h, 0, x + f.dx, y + f.dy, 20);
        if (tinted) {
            batch.setPackedColor(oldColor);
        }
    }

    public void draw(ScreenRenderer c) {
        draw(x, y);
    }

    public void drawLayer(ScreenRenderer c) {
        draw(x, y);
    }

    /** Current action back to its first frame, not finished. */
    public void reset() {
        frame = 0;
        tick = 0;
        finished = false;
    }

    public void rewind() {
        reset();
    }

    public void start() {
        stopped = false;
    }

    /** Pauses updates; the current frame is still drawn. */
    public void stop() {
        stopped = true;
    }

    /** Clears the finished and stopped state. */
    public void clear() {
        finished = false;
        stopped = false;
    }

    public String getAnimationName() {
        return action >= 0 && action < actionNames.length ? actionNames[action] : "";
    }

    public String getName() {
        return getAnimationName();
    }

    public String getTag() {
        return getAnimationName();
    }

    /** Draws tinted with colour a (null for no tint); b is not used. */
    public void setColors(Color a, Color b) {
        tint = a;
    }

    /** Drops the actions; images stay in the shared cache. */
    public void dispose() {
        actionNames = new String[0];
        actions = new Frame[0][];
        action = -1;
        frame = 0;
        tick = 0;
        finished = false;
    }

    public void release() {
        dispose();
    }
}
