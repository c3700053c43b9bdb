package app.game;

import app.game.actor.Hero;

/** The hero of the running level, for code that has no other way to reach it. */
public class HeroHolder {
    public static Hero hero;
}
