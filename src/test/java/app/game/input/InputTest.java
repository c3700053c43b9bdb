/*
 * Exercises Input without Robolectric. handleKeys sets the raw key bits and update turns them into
 * the frame's state. isPressed reports a key that is new this frame, while isKeyPressed reports
 * one still held.
 */
package app.game.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;

public class InputTest {
    @Before
    public void clear() {
        // Input's state is static and outlives a test, so each test starts with no held keys or
        // taps.
        Input.clear();
    }

    @Test
    public void aPressIsNewForOneFrameAndHeldUntilReleased() {
        Input.handleKeys(Input.RIGHT);
        Input.update();
        assertTrue(Input.isPressed(Input.RIGHT));
        assertTrue(Input.isKeyPressed(Input.RIGHT));
        Input.update();
        assertFalse(Input.isPressed(Input.RIGHT));
        assertTrue(Input.isKeyPressed(Input.RIGHT));
        // Releases only RIGHT by masking its bit out of keyState, leaving any other held key down.
        Input.handleKeys(Input.keyState & ~Input.RIGHT);
        Input.update();
        assertFalse(Input.isKeyPressed(Input.RIGHT));
    }

    @Test
    public void aKeyPressedAndReleasedBetweenFramesIsStillSeenOnce() {
        Input.handleKeys(Input.FIRE);
        // The key is released before any update, yet the next update must still report the press
        // for one frame.
        Input.handleKeys(0);
        Input.update();
        // Checked through CONFIRM, because a FIRE press counts as a confirm press.
        assertTrue(Input.isPressed(Input.CONFIRM));
        assertFalse(Input.isKeyPressed(Input.FIRE));
    }

    @Test
    public void clearDropsHeldKeysAndTaps() {
        Input.handleKeys(Input.LEFT);
        Input.tap();
        Input.clear();
        Input.update();
        assertFalse(Input.isKeyPressed(Input.LEFT));
        assertFalse(Input.isPressed(Input.LEFT));
        assertFalse(Input.isTapped());
    }

    @Test
    public void androidKeysMapToTheGameKeysTheScreensTest() {
        assertEquals(Input.LEFT, Input.keyAction(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(Input.JUMP, Input.keyAction(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(Input.FIRE, Input.keyAction(KeyEvent.KEYCODE_DPAD_CENTER));
        // Confirm and cancel are what the menus test: 20480 and 40960.
        assertEquals(20480, Input.CONFIRM);
        assertEquals(40960, Input.CANCEL);
        // BACK need only carry the CANCEL bit, and a key with no game action, such as volume up,
        // maps to 0.
        assertTrue((Input.keyAction(KeyEvent.KEYCODE_BACK) & Input.CANCEL) != 0);
        assertEquals(0, Input.keyAction(KeyEvent.KEYCODE_VOLUME_UP));
    }
}
