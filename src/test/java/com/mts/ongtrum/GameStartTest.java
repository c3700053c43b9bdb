package com.mts.ongtrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.game.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStartTest {
    @Test
    public void framesTakeTheGameFromLoadingToTheMainMenu() {
        GameHost.start();
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 2, 300));
        // The loading screen loaded the fonts, images, animations and map strings.
        assertNotNull(GameView.cfFont);
        assertNotNull(GameView.hpBarImage);
        assertEquals("kx", GameView.pipAnims[0].getName());
        assertEquals("diandian", GameView.hudSprite.getName());
        assertEquals(4, GameView.mapStrings4.length);
        // The main menu loaded its images and plays the register banner.
        GameHost.runUntil(() -> GameView.menuStartImage != null, 10);
        assertNotNull(GameView.gunBgImage2);
        assertNotNull(GameView.menuStartImage);
        assertNotNull(GameView.menuRateImage);
        assertEquals("fengmian", GameView.registerAnim.getName());
        // The menu's track plays with no touch.
        assertTrue(EngineActivity.soundPlayer.bgMusicisplay(GameView.bgMusicId));
    }
}
