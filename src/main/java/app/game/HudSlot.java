package app.game;

/** A HUD slot; only its arrays are kept by the view. */
public class HudSlot {
}
