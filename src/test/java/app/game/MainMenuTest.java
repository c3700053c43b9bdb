/*
 * Starts the game, waits for screen 2 (the main menu), taps (70, 42), and checks that the SDK
 * recorded a "rate" call while the screen stayed 2.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melredor.SDK;
import com.mts.ongtrum.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainMenuTest {
    @Test
    public void theRateButtonAsksTheSdkToRateAndTheMenuStays() {
        GameHost.start();
        // The result is not checked, so if the menu never shows, the asserts below fail instead.
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        // The RATE image at the top left.
        GameHost.tap(70, 42);
        assertTrue(SDK.calls.contains("rate"));
        assertEquals(2, GameView.screenId);
    }
}
