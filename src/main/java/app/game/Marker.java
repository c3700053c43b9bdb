package app.game;

/** A map marker; only its array is kept by the view. */
public class Marker {
}
