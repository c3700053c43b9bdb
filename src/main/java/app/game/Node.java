package app.game;

/** A node of a path; only its arrays are kept by the view. */
public class Node {
}
