package app.game.input;

import android.view.KeyEvent;

/**
 * The game's keys as bits. keyState (also pressedKeys) holds the keys down now; the keys newly
 * pressed since the previous frame are readable with isPressed for one frame.
 */
public class Input {
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int UP = 4;
    public static final int DOWN = 8;
    public static final int JUMP = UP;
    public static final int FIRE = 0x1000;
    public static final int BACK = 0x2000;
    public static final int SOFT_LEFT = 0x4000;
    public static final int SOFT_RIGHT = 0x8000;
    /** Fire or the left soft key: 20480. */
    public static final int CONFIRM = FIRE | SOFT_LEFT;
    /** Back or the right soft key: 40960. */
    public static final int CANCEL = BACK | SOFT_RIGHT;

    public static int keyState;
    public static int pressedKeys;
    private static int newKeys;
    private static int pressed;
    private static boolean tapPending;
    private static boolean tapped;

    /** Called once a frame: what was pressed since the last frame becomes readable. */
    public static void update() {
        pressed = newKeys;
        newKeys = 0;
        tapped = tapPending;
        tapPending = false;
    }

    /** The keys down are now keys. */
    public static void handleKeys(int keys) {
        newKeys |= keys & ~keyState;
        keyState = keys;
        pressedKeys = keys;
    }

    public static boolean isKeyPressed(int mask) {
        return (keyState & mask) != 0;
    }

    public static boolean isPressed(int mask) {
        return (pressed & mask) != 0;
    }

    /** Records a finished touch; isTapped reads it in the next frame. */
    public static void tap() {
        tapPending = true;
    }

    public static boolean isTapped() {
        return tapped;
    }

    public static void clear() {
        keyState = 0;
        pressedKeys = 0;
        newKeys = 0;
        pressed = 0;
        tapPending = false;
        tapped = false;
    }

    /** The game key an Android key code stands for, 0 for none. */
    public static int keyAction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_A:
                return LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_D:
                return RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_W:
            case KeyEvent.KEYCODE_SPACE:
                return UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_S:
                return DOWN;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_J:
                return FIRE;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                return BACK;
            case KeyEvent.KEYCODE_MENU:
                return SOFT_LEFT;
            case KeyEvent.KEYCODE_DEL:
                return SOFT_RIGHT;
            default:
                return 0;
        }
    }
}
