package app.game;

/**
 * Opens and closes the popup of screen 25 around the screen that was showing before it.
 */
public class SubScreen {
    /** The text the next popup shows. */
    public static String text = "";

    public static void enter() {
        PopupScreen.current = new PopupScreen(0, 0, text, GameView.preScreenId);
        if (GameView.selectedSprite != null) {
            GameView.selectedSprite.popup = PopupScreen.current;
        }
    }

    public static void exit() {
        if (GameView.selectedSprite != null) {
            GameView.selectedSprite.popup = null;
        }
        PopupScreen.current = null;
    }
}
