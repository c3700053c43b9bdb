package app.game.ui;

import app.game.GameView;
import app.game.actor.Hero;

import android.content.Context;

/** The transform button; it lights up while the hero is transformed. */
public class BossPanel extends Control {
    private int activeFrames;

    public BossPanel(Context context, int x, int y, Hero player, String pressedPath, String path) {
        super(context, x, y, player, pressedPath, path);
    }

    /** Marks the transform as running, for as long as the hero's transform lasts. */
    public void activate() {
        activeFrames = Hero.TRANSFORM_FRAMES;
    }

    @Override
    public void draw() {
        if (activeFrames > 0) {
            activeFrames--;
        }
        GameView.graphics.drawImage(isPressed() || activeFrames > 0 ? pressedImage : image, x, y, 3);
    }

    @Override
    protected void onTap() {
        GameView.isMenuOpen = true;
        GameView.handleSkill(GameView.helpButtonRect[0], GameView.helpButtonRect[1]);
    }
}
