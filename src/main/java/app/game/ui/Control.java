package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import com.data.libgdxjar.LibgdxImage;
import com.melredor.gameEngine.Form.GameViewButton_Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * A HUD button of the play screen: an image drawn centred on (x, y) and a second image while it is
 * held. Its touches go through a GameViewButton_Bitmap made from the same two images, which says
 * when it is pressed, let go, and tapped (released inside after a press inside).
 */
public class Control {
    public int x;
    public int y;
    public Hero player;
    protected LibgdxImage image;
    protected LibgdxImage pressedImage;
    protected GameViewButton_Bitmap button;
    protected int pointer = -1;

    public Control(Context context, int x, int y, Hero player, String pressedPath, String path) {
        this.x = x;
        this.y = y;
        this.player = player;
        image = new LibgdxImage(path);
        pressedImage = pressedPath.equals(path) ? image : new LibgdxImage(pressedPath);
        Bitmap released = loadBitmap(context, path);
        button = new GameViewButton_Bitmap(released, loadBitmap(context, pressedPath), null,
                x - released.getWidth() / 2, y - released.getHeight() / 2, true);
    }

    private static Bitmap loadBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public boolean isPressed() {
        return button.getState() == GameViewButton_Bitmap.BUTTON_STATE_PRESSED;
    }

    public void draw() {
        GameView.graphics.drawImage(isPressed() ? pressedImage : image, x, y, 3);
    }

    /** Type 0 presses, 2 moves and 1 releases; true when this control took the touch. */
    public boolean touch(int px, int py, int id, int type) {
        int action = type == 0 ? MotionEvent.ACTION_DOWN : type == 2 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
        if (type == 0 ? !button.isInThis(px, py) : pointer != id) {
            return false;
        }
        boolean wasPressed = isPressed();
        boolean tapped = button.onTouchEvent(action, px, py);
        if (!wasPressed && isPressed()) {
            pointer = id;
            onPress();
        } else if (wasPressed && !isPressed()) {
            pointer = -1;
            onRelease();
        }
        if (tapped) {
            onTap();
        }
        return true;
    }

    protected void onPress() {
    }

    /** The hint that pointed at this control is done: the pointer goes and the level runs again. */
    protected static void endHint() {
        GameView.actionLock = false;
        GameView.actorsLocked = false;
    }

    protected void onRelease() {
    }

    protected void onTap() {
    }

    /** Lets go of the control, so that nothing stays held across screens. */
    public void reset() {
        if (isPressed()) {
            button.setState(GameViewButton_Bitmap.BUTTON_STATE_RELEASED);
            onRelease();
        }
        pointer = -1;
    }

    public void dispose() {
        reset();
        button.clearButton();
        if (pressedImage != image) {
            pressedImage.recycle();
        }
        image.recycle();
    }

    /**
     * Hands a touch of a play screen to the HUD controls; while the actors are locked by a hint the
     * controls still take touches, so the hinted button can be pressed.
     */
    public static void touchAll(int px, int py, int id, int type) {
        Control[] controls = {GameView.leftControl, GameView.rightControl, GameView.attackBg, GameView.jumpBg,
                GameView.minimapPanel, GameView.questPanel, GameView.chatPanel, GameView.flurryPanel,
                GameView.hudPanel, GameView.bossPanel, GameView.effectPanel, GameView.tipPanel};
        for (Control control : controls) {
            if (control != null && control.touch(px, py, id, type)) {
                return;
            }
        }
        if (type == 1) {
            GameView.handleSkill(px, py);
        }
    }
}
