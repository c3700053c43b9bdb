package com.engine.anim.sprite;

/** A group of animations; the game only declares fields of this type. */
public class AnimationGroup {
}
