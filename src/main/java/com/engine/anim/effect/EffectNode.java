package com.engine.anim.effect;

/** A node of the effect queue; only its array is kept by the view. */
public class EffectNode {
}
