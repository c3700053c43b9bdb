package app.game.ui;

/** The two choices of the music setting screen: index 0 turns music on, 1 turns it off. */
public class Labels {
    public static final String[] items = {"Bật nhạc", "Tắt nhạc"};
}
