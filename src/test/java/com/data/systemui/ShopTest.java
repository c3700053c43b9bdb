package com.data.systemui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.save.GameFlags;

import com.mts.ongtrum.GameHost;
import com.mts.ongtrum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ShopTest {
    @Test
    public void theMainMenuShopSellsInvincibilityForCoinsThatHoldsWhenTheLevelLoads() {
        GameHost.start();
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        Hero.coins = 5000;
        // The main menu's shop button.
        GameHost.tap(736, 375);
        assertTrue(GameHost.runUntil(() -> GameHost.dialogView(R.id.wudi) != null, 5));
        assertEquals(4, GameView.menuPage);
        // Over the main menu the shop pauses nothing, so a level started after it loads.
        assertFalse(GameView.actorsLocked);
        GameHost.click(R.id.wudi);
        assertEquals(10, GameView.focusTarget);
        GameHost.click(R.id.buybeforeBuy);

        assertEquals(0, Hero.getCoins());
        assertEquals(1, GameView.invincibleLevels[GameView.levelId]);
        assertTrue(GameFlags.hasRecord("EVIL_HUNTER2_GAME"));
        // The obtained dialog's OK leaves nothing paused.
        GameHost.click(R.id.gotOk);
        assertFalse(GameView.actorsLocked);

        // Back to the main menu, then level 1 from the level choice and the prepare screen's fight.
        GameHost.back();
        GameHost.tap(100, 400);
        ((ViewGroup) GameHost.dialogView(R.id.levelGrid)).getChildAt(0).performClick();
        GameHost.runUntil(() -> false, 60);
        GameHost.tap(730, 450);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 4, 600));
        assertTrue(GameView.player.invincible);
    }
}
