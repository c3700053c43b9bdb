package com.melredor.gameEngine.Form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.GameView;
import app.game.actor.Hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.mts.ongtrum.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SkillScreenTest {
    @Test
    public void aNewGameRaisesTheFirstSkillToEndTheIntroAndNextGoesToThePrepareScreen() {
        GameHost.start();
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        // A new game holds the gold of the intro's first raise.
        GameView.currentLevel = 0;
        GameView.setState(36);
        GameHost.runUntil(() -> false, 60);
        // The prepare screen's back button opens the skill screen.
        GameHost.tap(40, 25);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 35
                && Gdx.input.getInputProcessor() == GameBeforeDialog.SelectHeroStage, 300));
        // Row 0's upgrade button.
        GameHost.tap(621, 57);
        assertEquals(0, Hero.gold);
        assertEquals(1, GameView.skillLevels[0]);
        assertTrue(GameHost.runUntil(() -> GameView.introPhase == 2, 60));
        Texture rowImage = GameView.skillUpDrawable.getRegion().getTexture();
        // The Next button.
        GameHost.tap(728, 440);
        assertEquals(36, GameView.screenId);
        // Leaving frees the textures of the screen's buttons; its next open loads them again.
        assertEquals(0, rowImage.getTextureObjectHandle());
    }
}
