package app.game;

/** A HUD entry; only its array is kept by the view. */
public class HudEntry {
}
