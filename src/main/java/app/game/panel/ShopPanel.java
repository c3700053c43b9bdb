package app.game.panel;

/** A panel the game view keeps a field for; nothing is asked of it yet. */
public class ShopPanel {
}
