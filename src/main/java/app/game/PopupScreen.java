package app.game;

import app.game.config.ScreenConfig;
import app.game.input.Input;

import com.data.libgdxjar.LibgdxGraphics;
import com.data.render.ScreenRenderer;

/**
 * The popup of screen 25: a message box that opens over a few steps, waits for confirm or cancel
 * and closes back to the screen it came from. Mode 1 popups with flag 4 only reset to step 0 on the
 * back key.
 */
public class PopupScreen {
    public static PopupScreen current;
    public int mode;
    public int flags;
    public String text;
    private int step;
    private int returnState;

    public PopupScreen(int mode, int flags, String text, int returnState) {
        this.mode = mode;
        this.flags = flags;
        this.text = text;
        this.returnState = returnState;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** Opens the box over eight frames, then closes it on confirm or cancel. */
    public static void update() {
        if (current == null) {
            return;
        }
        if (current.step < 8) {
            current.step++;
        } else if (Input.isPressed(Input.CONFIRM | Input.CANCEL)) {
            GameView.setState(current.returnState);
        }
    }

    public static void draw(ScreenRenderer canvas) {
        if (current == null) {
            return;
        }
        int h = 20 * current.step;
        LibgdxGraphics.Batch.end();
        GameView.graphics.setColor(0xC0000000);
        GameView.graphics.fillRect(0, ScreenConfig.centerY - h / 2, ScreenConfig.width, h);
        LibgdxGraphics.Batch.begin();
        if (current.step >= 8) {
            CollisionChecker.drawTextBox(canvas, current.text,
                    new int[]{0, 40, ScreenConfig.centerY - 60, ScreenConfig.width - 80, 120});
        }
    }
}
