package com.engine.anim.sprite;

/** The UI animations the game loads from its m2w files; all behaviour is Animation's. */
public class SpriteAnimation extends Animation {

    public SpriteAnimation() {
    }
}
