package app.game;

/** Drawing options; in low detail the map's tiles are not drawn. */
public class RenderSettings {
    public static boolean lowDetail;
}
