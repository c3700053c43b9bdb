/*
 * Runs the pre-battle upgrade screen, where gold from Hero.gold buys up to three levels for each
 * of four skills. doGameBefore is the per-frame update. On its first call after initGameBefore it
 * loads the button textures and builds a scene2d Stage whose listeners write shared GameView state
 * such as selectedSkill, introPhase and skillLevels, and on every call it steps the twelve pip
 * animations. drawGameBefore renders the background, the stage, the costs, the selected skill's
 * text and the pips, and it ends the intro when the first pip finishes. exitGameBefore clears the
 * stage and buttons and disposes the textures, so the next visit rebuilds everything.
 */
package com.melredor.gameEngine.Form;

import app.game.GameView;
import app.game.config.ScreenConfig;
import app.game.actor.Hero;

import android.os.Message;

import com.sdk.pay.PayHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.data.ad.AdunionIns;
import com.data.libgdxjar.LibgdxGraphics;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;

/**
 * The class holds only static members; the screen's state lives in the static fields here and in
 * GameView.
 */
public class GameBeforeDialog {
	/**
	 * Built by LoadGameBefore and set back to null by exitGameBefore; doGameBefore builds it only
	 * while it is null.
	 */
	static Stage SelectHeroStage;
	/**
	 * Guards the one-time load in doGameBefore; initGameBefore clears it so the next visit loads
	 * again.
	 */
	static boolean isLoad = false;
	// Screen-to-design scale factors, multiplied by 1000
	static float scaleX = LibgdxGraphics.Libgdx_ScreenW * 1000 / ScreenConfig.screenWidth;
	/**
	 * For example, with a 1600-pixel-wide screen and an 800-unit design width, scaleX is 2000, and
	 * a design x of 228 maps to 228 * 2000 / 1000 = 456 pixels.
	 */
	static float scaleY = LibgdxGraphics.Libgdx_ScreenH * 1000 / ScreenConfig.screenHeight;

	/**
	 * Builds the upgrade screen's stage and points input at it, so touches go to these buttons
	 * until next or back hands input back to gameInput. LoadSpriteDrawable must run first, because
	 * the styles and buttons are made from its drawables. Buttons still present in GameView are
	 * reused rather than recreated.
	 */
	public static void LoadGameBefore() {
		SelectHeroStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), GameScreens.sceneBatch);
		Gdx.input.setInputProcessor(SelectHeroStage);
		// The normal style uses the plain skill background for all three button states and the
		// focus style uses the highlighted one; the listeners swap between them to mark the
		// selected row.
		if (GameView.skillNormalStyle == null) {
			GameView.skillNormalStyle = new ButtonStyle(GameView.skillUpDrawable, GameView.skillUpDrawable, GameView.skillUpDrawable);
		}
		if (GameView.skillFocusStyle == null) {
			GameView.skillFocusStyle = new ButtonStyle(GameView.skillFocusDrawable, GameView.skillFocusDrawable, GameView.skillFocusDrawable);
		}
		for (int i = 0; i < 4; i++) {
			if (GameView.skillButtons[i] == null) {
				GameView.skillButtons[i] = new Button(GameView.skillUpDrawable, GameView.skillFocusDrawable);
			}
		}
		// Maxed rows (level 3) are left off the stage. Each row sits 90 design units below the one
		// before it, so row 0 is at y 331 and row 3 is at y 61, and each size is the button's own
		// texture size scaled the same way.
		for (int i = 0; i < 4; i++) {
			if (GameView.skillLevels[i] != 3) {
				GameView.lastTarget = i;
				GameView.skillButtons[i].setPosition(228.0f * scaleX / 1000, (331 - i * 90) * scaleY / 1000);
				GameView.skillButtons[i].setSize(GameView.skillButtons[i].getWidth() * scaleX / 1000, GameView.skillButtons[i].getHeight() * scaleY / 1000);
				SelectHeroStage.addActor(GameView.skillButtons[i]);
			}
		}
		// Each of the four skill-row listeners selects its row and restyles all four buttons,
		// giving the focus style to that row and the normal style to the other three.
		GameView.skillButtons[0].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The listener-actor check makes the handler act only for events delivered to this
				// button's own listener.
				if (event.getListenerActor() == GameView.skillButtons[0]) {
					if (!(GameView.skillLevels[0] == 3)) {
						// Clicks are ignored while introPhase is 0 or 1, so every row stays inert
						// until the intro overlay finishes. The listeners on upgradeButtons[0] and
						// upgradeAllButtons[0] are the ones that still react during that phase.
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 0;
							GameView.skillButtons[0].setStyle(GameView.skillFocusStyle);
							GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						}
					}
				}
			}
		});
		GameView.skillButtons[1].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.skillButtons[1]) {
					if (!(GameView.skillLevels[1] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 1;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillFocusStyle);
							GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						}
					}
				}
			}
		});
		GameView.skillButtons[2].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.skillButtons[2]) {
					if (!(GameView.skillLevels[2] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 2;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[2].setStyle(GameView.skillFocusStyle);
							GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						}
					}
				}
			}
		});
		GameView.skillButtons[3].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.skillButtons[3]) {
					if (!(GameView.skillLevels[3] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 3;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[3].setStyle(GameView.skillFocusStyle);
						}
					}
				}
			}
		});

		for (int i = 0; i < 4; i++) {
			if (GameView.upgradeButtons[i] == null) {
				GameView.upgradeButtons[i] = new Button(GameView.upgradeUpDrawable, GameView.upgradeDownDrawable);
			}
		}
		// Unlike the skill loop, this one sets position and size for every row, maxed or not, and
		// only the adding to the stage depends on the level. Upgrade buttons sit at x 576 and y
		// 393 - i * 90, which is 62 units above their skill row.
		for (int i = 0; i < 4; i++) {
			// After the three placement loops, lastTarget ends at 3, because the last two loops
			// set it for every index.
			GameView.lastTarget = i;
			GameView.upgradeButtons[i].setPosition(576.0f * scaleX / 1000, (393 - i * 90) * scaleY / 1000);
			GameView.upgradeButtons[i].setSize(GameView.upgradeButtons[i].getWidth() * scaleX / 1000, GameView.upgradeButtons[i].getHeight() * scaleY / 1000);
			if (!(GameView.skillLevels[i] == 3)) {
				SelectHeroStage.addActor(GameView.upgradeButtons[i]);
			}
		}
		// Row 0's upgrade button is the one that works during intro phase 0, so the intro can only
		// be passed through row 0, either here or with its upgrade-all button.
		GameView.upgradeButtons[0].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeButtons[0]) {
					if (!(GameView.skillLevels[0] == 3)) {
						GameView.selectedSkill = 0;
						GameView.skillButtons[0].setStyle(GameView.skillFocusStyle);
						GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						// The first upgrade click moves the intro from phase 0 to phase 1.
						// drawGameBefore then moves it to 2 once pipAnims[0] finishes, which
						// unlocks the other buttons.
						if (GameView.introPhase == 0) {
							GameView.introPhase = 1;
						}
						// SkillUpdate runs after the selection and the phase change, so the phase
						// advances even when the gold check fails.
						EngineActivity.soundPlayer.playEffectMusic(34);
						SkillUpdate(0);					}
				}
			}
		});
		// Rows 1 to 3 behave like row 0 but act only outside phases 0 and 1, and they never change
		// the phase.
		GameView.upgradeButtons[1].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeButtons[1]) {
					if (!(GameView.skillLevels[1] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 1;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillFocusStyle);
							GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
							EngineActivity.soundPlayer.playEffectMusic(34);
							SkillUpdate(1);							
						}
					}
				}
			}
		});
		GameView.upgradeButtons[2].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeButtons[2]) {
					if (!(GameView.skillLevels[2] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 2;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[2].setStyle(GameView.skillFocusStyle);
							GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
							EngineActivity.soundPlayer.playEffectMusic(34);
							SkillUpdate(2);
							
						}
					}
				}
			}
		});
		GameView.upgradeButtons[3].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeButtons[3]) {
					if (!(GameView.skillLevels[3] == 3)) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							GameView.selectedSkill = 3;
							GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
							GameView.skillButtons[3].setStyle(GameView.skillFocusStyle);
							EngineActivity.soundPlayer.playEffectMusic(34);
							SkillUpdate(3);
							
						}
					}
				}
			}
		});

		for (int i = 0; i < 4; i++) {
			if (GameView.upgradeAllButtons[i] == null) {
				GameView.upgradeAllButtons[i] = new Button(GameView.upgradeAllUpDrawable, GameView.upgradeAllDownDrawable);
			}
		}
		for (int i = 0; i < 4; i++) {
			GameView.lastTarget = i;
			// Upgrade-all buttons use the same row heights as the upgrade buttons and sit 96
			// design units further right, at x 672.
			GameView.upgradeAllButtons[i].setPosition(672.0f * scaleX / 1000, (393 - i * 90) * scaleY / 1000);
			GameView.upgradeAllButtons[i].setSize(GameView.upgradeAllButtons[i].getWidth() * scaleX / 1000, GameView.upgradeAllButtons[i].getHeight() * scaleY / 1000);
			if (!(GameView.skillLevels[i] == 3)) {
				SelectHeroStage.addActor(GameView.upgradeAllButtons[i]);
			}
		}
		// The per-row button of row 0 takes clicks in every intro phase. It advances phase 0 to 1,
		// records the row in upgradeAllRow and sends message 46.
		GameView.upgradeAllButtons[0].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeAllButtons[0]) {
					GameView.selectedSkill = 0;
					GameView.skillButtons[0].setStyle(GameView.skillFocusStyle);
					GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
					GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
					GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
					EngineActivity.soundPlayer.playEffectMusic(34);
					if (GameView.introPhase == 0) {
						GameView.introPhase = 1;
					}
					
					GameView.upgradeAllRow=0;
					Message msg= new Message();
					msg.what=46;
					EngineActivity.handler.sendMessage(msg);
				}
			}
		});
		GameView.upgradeAllButtons[1].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeAllButtons[1]) {
					// Rows 1 to 3 record their index in upgradeAllRow and send message 46, but only
					// after the intro.
					if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
						GameView.selectedSkill = 1;
						GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[1].setStyle(GameView.skillFocusStyle);
						GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						EngineActivity.soundPlayer.playEffectMusic(34);
						GameView.upgradeAllRow=1;
						Message msg= new Message();
						msg.what=46;
						EngineActivity.handler.sendMessage(msg);
					}
				}
			}
		});
		GameView.upgradeAllButtons[2].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeAllButtons[2]) {
					if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
						GameView.selectedSkill = 2;
						GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[2].setStyle(GameView.skillFocusStyle);
						GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
						EngineActivity.soundPlayer.playEffectMusic(34);
						GameView.upgradeAllRow=2;
						Message msg= new Message();
						msg.what=46;
						EngineActivity.handler.sendMessage(msg);
					}
				}
			}
		});
		GameView.upgradeAllButtons[3].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == GameView.upgradeAllButtons[3]) {
					if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
						GameView.selectedSkill = 3;
						GameView.skillButtons[0].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
						GameView.skillButtons[3].setStyle(GameView.skillFocusStyle);
						EngineActivity.soundPlayer.playEffectMusic(34);
						GameView.upgradeAllRow=3;
						Message msg= new Message();
						msg.what=46;
						EngineActivity.handler.sendMessage(msg);
					}
				}
			}
		});
		// The full-upgrade button is built only when billing is off and the language is not zh-CN;
		// otherwise no actor or listener exists for it.
		if (!GameView.billingEnabled && !GameView.getLanguage().equals("zh-CN")) {
			final Button button = new Button(GameView.totalUpdate2Image, GameView.totalUpdate1Image);
			button.setPosition(346.0f * scaleX / 1000, -25 * scaleY / 1000);
			button.setSize(button.getWidth() * scaleX / 1000, button.getHeight() * scaleY / 1000);
			SelectHeroStage.addActor(button);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (event.getListenerActor() == button) {
						if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
							// With all four skills at level 3 it posts message 5 carrying
							// localized text. Otherwise it posts 45, the same message SkillUpdate
							// posts when gold runs short and billing is off.
							if (GameView.skillLevels[0] == 3 && GameView.skillLevels[1] == 3 && GameView.skillLevels[2] == 3 && GameView.skillLevels[3] == 3) {
								Message msg = new Message();
								msg.what = 5;
								if (!GameView.getLanguage().equals("zh-CN")) {
									msg.obj = "ALL MAX";
								} else
									msg.obj = "已全部满级";
								EngineActivity.handler.sendMessage(msg);

							} else {

							Message msg = new Message();
							msg.what = 45;
							EngineActivity.handler.sendMessage(msg);
							}
						}
					}
				}
			});
		}
		// The next button sits 142 design units in from the right edge, so its place follows
		// ScreenConfig.screenWidth.
		final Button nextButton = new Button(GameView.beforeNext2Image, GameView.beforeNext1Image);
		nextButton.setPosition((ScreenConfig.screenWidth - 142) * scaleX / 1000, 12 * scaleY / 1000);
		nextButton.setSize(nextButton.getWidth() * scaleX / 1000, nextButton.getHeight() * scaleY / 1000);
		SelectHeroStage.addActor(nextButton);
		nextButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == nextButton) {
					// Going forward unpauses the game, sets state 36 and returns input to
					// gameInput; the stage is not cleared here.
					if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
						GameView.setPaused(false);
						GameView.setState(36);
						Gdx.input.setInputProcessor(GameScreens.gameInput);
					}
				}
			}
		});

		final Button backButton = new Button(GameView.beforeBack2Image, GameView.beforeBack1Image);
		// Placed at the left edge, with y set so that the button's top meets the design height.
		backButton.setPosition(0.0f * scaleX / 1000, (ScreenConfig.screenHeight - backButton.getHeight()) * scaleY / 1000);
		if (scaleX / 1000 < 600.0f) {
			backButton.setSize(backButton.getWidth() * scaleX / 1000, backButton.getHeight() * scaleY / 1000);
		} else if (scaleX / 1000 > 600.0f && scaleX / 1000 < 1000.0f) {
			backButton.setSize(backButton.getWidth(), backButton.getHeight());
		} else if (scaleX / 1000 > 1000) {
			backButton.setSize(backButton.getWidth() * 5 / 3, backButton.getHeight() * 5 / 3);
		}
		SelectHeroStage.addActor(backButton);
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (event.getListenerActor() == backButton) {
					// Back clears GameView.isLocked, posts message 44 with the string "true" as
					// its object and returns input to gameInput.
					if (!(GameView.introPhase == 0 || GameView.introPhase == 1)) {
						GameView.isLocked = false;
						Message msg = new Message();
						msg.what = 44;
						msg.obj = "true";
						EngineActivity.handler.sendMessage(msg);
						Gdx.input.setInputProcessor(GameScreens.gameInput);
					}
				}
			}
		});

	}

	/**
	 * Loads the six button textures, each only while its drawable is still null, so repeated calls
	 * load nothing new. Each texture has an overseas variant that is used whenever the language is
	 * not zh-CN. releaseSpriteDrawable later disposes the textures made here.
	 */
	public static void LoadSpriteDrawable() {

		if (GameView.skillUpDrawable == null) {
			Texture buttonTA;
			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTA = new Texture(Gdx.files.internal("mow/skillbg_up_overseas.png"));
			} else {
				buttonTA = new Texture(Gdx.files.internal("mow/skillbg_up.png"));
			}
			GameView.skillUpDrawable = new TextureRegionDrawable(new TextureRegion(buttonTA));
		}
		if (GameView.skillFocusDrawable == null) {
			Texture buttonTC;
			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTC = new Texture(Gdx.files.internal("mow/skillbg_focu_overseas.png"));
			} else {
				buttonTC = new Texture(Gdx.files.internal("mow/skillbg_focu.png"));
			}
			GameView.skillFocusDrawable = new TextureRegionDrawable(new TextureRegion(buttonTC));
		}

		if (GameView.upgradeUpDrawable == null) {
			Texture buttonTE;
			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTE = new Texture(Gdx.files.internal("mow/update_up_overseas.png"));
			} else {
				buttonTE = new Texture(Gdx.files.internal("mow/update_up.png"));
			}
			GameView.upgradeUpDrawable = new TextureRegionDrawable(new TextureRegion(buttonTE));
		}
		if (GameView.upgradeDownDrawable == null) {
			Texture buttonTF;

			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTF = new Texture(Gdx.files.internal("mow/update_down_overseas.png"));
			} else {
				buttonTF = new Texture(Gdx.files.internal("mow/update_down.png"));
			}
			GameView.upgradeDownDrawable = new TextureRegionDrawable(new TextureRegion(buttonTF));
		}
		if (GameView.upgradeAllUpDrawable == null) {

			Texture buttonTG;

			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTG = new Texture(Gdx.files.internal("mow/yijianupdate_up_overseas.png"));
			} else {
				buttonTG = new Texture(Gdx.files.internal("mow/yijianupdate_up.png"));
			}

			GameView.upgradeAllUpDrawable = new TextureRegionDrawable(new TextureRegion(buttonTG));

		}
		if (GameView.upgradeAllDownDrawable == null) {
			Texture buttonTI;

			if (!GameView.getLanguage().equals("zh-CN")) {
				buttonTI = new Texture(Gdx.files.internal("mow/yijianupdate_down_overseas.png"));
			} else {
				buttonTI = new Texture(Gdx.files.internal("mow/yijianupdate_down.png"));
			}
			GameView.upgradeAllDownDrawable = new TextureRegionDrawable(new TextureRegion(buttonTI));
		}
	}

	/**
	 * Draws the selected skill's effect line as a language-specific prefix plus the percentage the
	 * next level reaches: 120% at level 0, 150% at level 1 and 200% at level 2. At level 3 nothing
	 * is drawn.
	 */
	public static void SkillDec(int skill) {
		String xc = "";
		if (!GameView.getLanguage().equals("zh-CN")) {
			xc = "lên tới ";
		} else {
			xc = "提升至";
		}
		if(GameView.skillLevels[skill] == 0){
			GameView.skillDecFont.drawString(xc + "120%", 40, 404, 0);
		}else if(GameView.skillLevels[skill] == 1){
			GameView.skillDecFont.drawString(xc+"150%", 40, 404, 0);
		}else if(GameView.skillLevels[skill] == 2){
			GameView.skillDecFont.drawString(xc+"200%", 40, 404, 0);
		}
	}
	/**
	 * Buys the next level of one skill. On success it takes the current level's cost from
	 * Hero.gold, raises the level by one and starts the pip for the level just bought. When gold
	 * is short it calls PayHelper.pay(2) if billing is enabled, and otherwise posts message 45 to
	 * the activity handler.
	 */
	public static void SkillUpdate(int skill) {
		// skillLevels[skill] is the skill's level, from 0 to 3, and 3 means maxed.
		// skillCosts[skill][level] is the gold cost of the next level. Level 3 matches no case,
		// so a maxed skill is left unchanged.
		switch(GameView.skillLevels[skill]){
		case 0:
			// Example: with skillCosts[skill][0] at 100 and 150 gold, the purchase leaves 50 gold
			// and level 1. With exactly 100 gold it also succeeds, because the check is >=.
			if (Hero.gold >= GameView.skillCosts[skill][0]) {
				Hero.gold -= GameView.skillCosts[skill][0];
				GameView.skillLevels[skill]++;
				// pipStates holds one pip per skill level at index skill * 3 + level. Setting it
				// to 0 starts that pip's animation. For example, skill 2 at level 1 starts pip 7.
				GameView.pipStates[skill * 3] = 0;
			} else {
				// Not enough gold
				if (GameView.billingEnabled == true) {
					Message msg = new Message();
					msg.what = 5;
					if (!GameView.getLanguage().equals("zh-CN")) {
						msg.obj = "Mua XU";
					} else
						msg.obj = "金币不足!";
					PayHelper.pay(2);
				} else {
					Message msg = new Message();
					msg.what = 45;
					EngineActivity.handler.sendMessage(msg);
				}
			}
			break;
		case 1:
			// Same as level 0, but it charges skillCosts[skill][1] and starts pip skill * 3 + 1.
			if (Hero.gold >= GameView.skillCosts[skill][1]) {
				Hero.gold -= GameView.skillCosts[skill][1];
				GameView.skillLevels[skill]++;

				GameView.pipStates[skill * 3 + 1] = 0;
				updateButtonVisible();
			} else {
				if (GameView.billingEnabled == true) {
					Message msg = new Message();
					msg.what = 5;
					if (!GameView.getLanguage().equals("zh-CN")) {
						msg.obj = " Mua Xu";
					} else
						msg.obj = "";
					PayHelper.pay(2);
				} else {
					Message msg = new Message();
					msg.what = 45;
					EngineActivity.handler.sendMessage(msg);
				}
			}
			break;
		case 2:
			// This is the last purchase: the level becomes 3, and doGameBefore then removes this
			// row's upgrade buttons from the stage.
			if (Hero.gold >= GameView.skillCosts[skill][2]) {
				Hero.gold -= GameView.skillCosts[skill][2];
				GameView.skillLevels[skill]++;
				GameView.pipStates[skill * 3 + 2] = 0;
				updateButtonVisible();
			} else {
				if (GameView.billingEnabled == true) {
					Message msg = new Message();
					msg.what = 5;
					if (!GameView.getLanguage().equals("zh-CN")) {
						msg.obj = " Mua XU";
					} else
						msg.obj = "";
					PayHelper.pay(2);
				} else {
					Message msg = new Message();
					msg.what = 45;
					EngineActivity.handler.sendMessage(msg);
				}
			}
			break;
		}
	}

	/**
	 * Per-frame update. The first call after initGameBefore loads the textures before the stage,
	 * because the stage's buttons are built from them. It then steps hudSprite and the pips,
	 * removes the upgrade buttons of maxed rows and updates the stage's actors.
	 */
	public static void doGameBefore() {

		if (!isLoad) {
			isLoad = true;
			LoadSpriteDrawable();
			if (SelectHeroStage == null) {
				LoadGameBefore();
			}
		}
		if (GameView.hudSprite != null) {
			GameView.hudSprite.update();
		}
		// There are twelve pips, three per skill. A negative state is skipped, so a pip stays idle
		// until SkillUpdate or a max-out sets it to 0. In state 0 it plays its current animation
		// (initGameBefore sets "kx") to the end, then plays sound 42 and switches to "zx" as state
		// 1. When that ends it switches to "sx" as state 2. From state 2 on, it is reset to "sx"
		// and updated once in every frame.
		for (int i = 0; i < 12; i++) {
			if (GameView.pipStates[i] >= 0) {
				if (GameView.pipAnims[i] != null) {
					switch (GameView.pipStates[i]) {
					case -1:
						GameView.pipAnims[i].update();
						break;
					case 0:
						GameView.pipAnims[i].update();
						if (GameView.pipAnims[i].isFinished()) {
							EngineActivity.soundPlayer.playEffectMusic(42);
							GameView.pipAnims[i].reset();
							GameView.pipAnims[i].setAnimation("zx", true);
							GameView.pipStates[i]++;
						}
						break;
					case 1:
						GameView.pipAnims[i].update();
						if (GameView.pipAnims[i].isFinished()) {
							GameView.pipAnims[i].reset();
							GameView.pipAnims[i].setAnimation("sx", true);
							GameView.pipStates[i]++;
						}
						break;
					default:
						GameView.pipAnims[i].reset();
						GameView.pipAnims[i].setAnimation("sx", true);
						GameView.pipAnims[i].update();
						break;
					}

				}
			}
		}
		// A skill can reach 3 while the dialog is open. Both of its upgrade buttons get remove() called
		// every frame; at build time, maxed rows were simply not added to the stage.
		for (int i = 0; i < 4; i++) {
			if (GameView.skillLevels[i] == 3) {
				if (GameView.upgradeButtons[i] != null) {
					GameView.upgradeButtons[i].remove();
					GameView.upgradeAllButtons[i].remove();
				}
			}
		}

		GameView.updateActor(SelectHeroStage);
	}

	/**
	 * Per-frame draw. It draws SelectHeroStage, so doGameBefore must have built the stage first.
	 */
	public static void drawGameBefore() {
		// Everything up to the end is drawn with uiBatch. The last line switches back to
		// sceneBatch, so the next screen must not draw before that happens.
		GameView.graphics.ChangeSpriteBatch(GameScreens.uiBatch);
		// The background is drawn first and the stage next, so the four label images and the text
		// after them appear over the buttons.
		GameView.graphics.drawImage(GameView.beforeImage, 0, 0, 20);
		GameView.drawActor(SelectHeroStage);
		GameView.graphics.drawImage(GameView.gongJiImage, 228, 22, 20);
		GameView.graphics.drawImage(GameView.mpImage, 228, 111, 20);
		GameView.graphics.drawImage(GameView.jiNengImage, 228, 202, 20);
		GameView.graphics.drawImage(GameView.qiangXieImage, 228, 296, 20);
		// Draws the gold total, then the cost of the next level for each row that is not maxed; a
		// row at level 3 shows no cost.
		GameView.goldCoinFont.drawString(Integer.toString(Hero.gold), 90, 226, 0);
		for (int i = 0; i < 4; i++) {
			if (GameView.skillLevels[i] == 0) {
				GameView.goldCoinFont.drawString(Integer.toString(GameView.skillCosts[i][0]), 500, i * 90 + 61, 0);
			} else if (GameView.skillLevels[i] == 1) {
				GameView.goldCoinFont.drawString(Integer.toString(GameView.skillCosts[i][1]), 500, i * 90 + 61, 0);
			} else if (GameView.skillLevels[i] == 2) {
				GameView.goldCoinFont.drawString(Integer.toString(GameView.skillCosts[i][2]), 500, i * 90 + 61, 0);
			}
		}
		// Only selection 0 applies the button styles again every frame; the other selections draw
		// their image and text without restyling.
		if (GameView.selectedSkill == 0) {
			if (GameView.skillButtons[0] != null) {
				GameView.skillButtons[0].setStyle(GameView.skillFocusStyle);
			}
			if (GameView.skillButtons[1] != null) {
				GameView.skillButtons[1].setStyle(GameView.skillNormalStyle);
			}
			if (GameView.skillButtons[2] != null) {
				GameView.skillButtons[2].setStyle(GameView.skillNormalStyle);
			}
			if (GameView.skillButtons[3] != null) {
				GameView.skillButtons[3].setStyle(GameView.skillNormalStyle);
			}
			// Each selection draws its own upgrade image, a localized skill name and the effect
			// line from SkillDec.
			GameView.graphics.drawImage(GameView.sjGjImage, 10, 280, 20);
			if (!GameView.getLanguage().equals("zh-CN")) {
				GameView.skillDecFont.drawString("Tấn công thường", 38, 359, 0);
			} else
				GameView.skillDecFont.drawString("普通攻击力", 48, 359, 0);
			SkillDec(0);
		} else if (GameView.selectedSkill == 1) {
			GameView.graphics.drawImage(GameView.sjMpImage, 19, 280, 20);
			if (!GameView.getLanguage().equals("zh-CN")) {
				GameView.skillDecFont.drawString("Tổng MP", 38, 359, 0);
			} else
				GameView.skillDecFont.drawString("能量蓝槽总量", 48, 359, 0);
			SkillDec(1);
		} else if (GameView.selectedSkill == 2) {
			GameView.graphics.drawImage(GameView.sjJnImage, 19, 280, 20);
			if (!GameView.getLanguage().equals("zh-CN")) {
				GameView.skillDecFont.drawString("Sức tấn công", 38, 359, 0);
			} else
				GameView.skillDecFont.drawString("技能攻击力", 48, 359, 0);
			SkillDec(2);
		} else if (GameView.selectedSkill == 3) {
			GameView.graphics.drawImage(GameView.sjQxImage, 19, 280, 20);
			if (!GameView.getLanguage().equals("zh-CN")) {
				GameView.skillDecFont.drawString("Sát thương ", 38, 359, 0);
			} else
				GameView.skillDecFont.drawString("枪械攻击力", 48, 359, 0);
			SkillDec(3);
		}
		// Pip i belongs to skill i / 3 and sits i % 3 * 56 units right of that skill's slot
		// position. For example, pip 7 is skill 2's second pip, 56 units right of
		// slotButtonPositions[2].
		for (int i = 0; i < 12; i++) {
			if (GameView.pipAnims[i] != null) {
				if (GameView.pipStates[i] >= 0) {
					GameView.pipAnims[i].setPosition(GameView.slotButtonPositions[i / 3][0] + i % 3 * 56, GameView.slotButtonPositions[i / 3][1]);
					GameView.pipAnims[i].draw();
				}
			}
		}
		// introPhase 0 shows the dbImage1 overlay and the hudSprite at (662, 57). Phase 1 shows
		// dbImage2 instead. From 2 on, neither is drawn.
		if (GameView.introPhase == 0) {
			// Both overlays are drawn from (0, 0), on top of the stage and the pips drawn before
			// them.
			GameView.graphics.drawImage(GameView.dbImage1, 0, 0, 20);
		} else if (GameView.introPhase == 1) {
			GameView.graphics.drawImage(GameView.dbImage2, 0, 0, 20);
			// pipAnims[0] must be non-null while introPhase is 1, because it is read here
			// without a check. Its finished animation is what ends the intro.
			if (GameView.pipAnims[0].isFinished()) {
				GameView.introPhase++;
			}
		}
		// The hudSprite is drawn after the overlay, so it appears on top of dbImage1.
		if (GameView.introPhase == 0) {
			if (GameView.hudSprite != null) {
				GameView.hudSprite.setPosition(662, 57);
				GameView.hudSprite.draw();
			}
		}
		GameView.graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
	}

	/**
	 * Tears the screen down. It clears and drops every button so that LoadGameBefore recreates
	 * them, clears and disposes the stage, drops both styles and finally disposes the six
	 * textures.
	 */
	public static void exitGameBefore() {
		for (int i = 0; i < 4; i++) {
			if (GameView.skillButtons[i] != null) {
				// clear() removes the listeners that LoadGameBefore attached before the reference
				// is dropped.
				GameView.skillButtons[i].clear();
				GameView.skillButtons[i] = null;
			}
		}
		for (int i = 0; i < 4; i++) {
			if (GameView.upgradeButtons[i] != null) {
				GameView.upgradeButtons[i].clear();
				GameView.upgradeButtons[i] = null;
			}
		}
		for (int i = 0; i < 4; i++) {
			if (GameView.upgradeAllButtons[i] != null) {
				GameView.upgradeAllButtons[i].clear();
				GameView.upgradeAllButtons[i] = null;
			}
		}

		if (SelectHeroStage != null) {
			SelectHeroStage.clear();
			SelectHeroStage.dispose();
			SelectHeroStage = null;
		}
		// The styles are nulled so that LoadGameBefore builds them again from the freshly loaded
		// drawables.
		GameView.skillNormalStyle = null;
		GameView.skillFocusStyle = null;
		releaseSpriteDrawable();
		EngineActivity.refreshScreen();
	}

	/**
	 * Prepares a new visit: it closes the banner ad, clears isLoad so the next doGameBefore loads
	 * again, selects skill 0 and sets every existing pip animation back to "kx".
	 */
	public static void initGameBefore() {
		AdunionIns.GetInstance(EngineActivity.instance).CloseBannerAd();
		isLoad = false;
		GameView.selectedSkill = 0;
		for (int i = 0; i < 12; i++) {
			if (GameView.pipAnims[i] != null) {
				GameView.pipAnims[i].reset();
				GameView.pipAnims[i].setAnimation("kx", true);
			}
		}
		EngineActivity.refreshScreen();
	}

	public static void updateButtonVisible() {
	}

	/**
	 * Disposes the texture behind each loaded drawable and skips null ones, then nulls all six so
	 * that LoadSpriteDrawable loads them again.
	 */
	public static void releaseSpriteDrawable() {
		for (TextureRegionDrawable drawable : new TextureRegionDrawable[] {GameView.skillUpDrawable, GameView.skillFocusDrawable,
				GameView.upgradeUpDrawable, GameView.upgradeDownDrawable, GameView.upgradeAllUpDrawable, GameView.upgradeAllDownDrawable}) {
			if (drawable != null) {
				drawable.getRegion().getTexture().dispose();
			}
		}
		GameView.skillUpDrawable = null;
		GameView.skillFocusDrawable = null;
		GameView.upgradeUpDrawable = null;
		GameView.upgradeDownDrawable = null;
		GameView.upgradeAllUpDrawable = null;
		GameView.upgradeAllDownDrawable = null;
	}

	/**
	 * Sets a skill straight to level 3 without charging gold and starts each of its three pips
	 * whose state is still negative; pips that have already started keep their state.
	 */
	public static void totopskill(int stage) {
		GameView.skillLevels[stage] = 3;
		for (int i = 0; i < 3; i++) {
			if (GameView.pipStates[stage * 3 + i] < 0) {
				GameView.pipStates[stage * 3 + i] = 0;
			}
		}
	}

	/**
	 * Upgrades straight to level 3 by charging the sum of the remaining level costs. For example,
	 * from level 1 it charges skillCosts[stage][1] + skillCosts[stage][2]. With too little
	 * gold, or at level 3, nothing changes.
	 */
	public static void totopskill_xc(int stage) {
		// Each branch adds up the costs from the current level upward. For example, costs of 100,
		// 200 and 400 at level 0 need 700 gold, and 700 is then taken.
		if (GameView.skillLevels[stage] == 0) {
			if (Hero.gold >= GameView.skillCosts[stage][0] + GameView.skillCosts[stage][1] + GameView.skillCosts[stage][2]) {
				GameView.skillLevels[stage] = 3;
				Hero.gold -= GameView.skillCosts[stage][0] + GameView.skillCosts[stage][1] + GameView.skillCosts[stage][2];
				for (int i = 0; i < 3; i++) {
					if (GameView.pipStates[stage * 3 + i] < 0) {
						GameView.pipStates[stage * 3 + i] = 0;
					}
				}
			}
		} else if (GameView.skillLevels[stage] == 1) {
			if (Hero.gold >= GameView.skillCosts[stage][1] + GameView.skillCosts[stage][2]) {
				GameView.skillLevels[stage] = 3;
				Hero.gold -= GameView.skillCosts[stage][1] + GameView.skillCosts[stage][2];
				for (int i = 0; i < 3; i++) {
					if (GameView.pipStates[stage * 3 + i] < 0) {
						GameView.pipStates[stage * 3 + i] = 0;
					}
				}
			}
		} else if (GameView.skillLevels[stage] == 2) {
			// From level 2 only the last cost is charged; pips already started by earlier single
			// upgrades keep their state.
			if (Hero.gold >= GameView.skillCosts[stage][2]) {
				GameView.skillLevels[stage] = 3;
				Hero.gold -= GameView.skillCosts[stage][2];
				for (int i = 0; i < 3; i++) {
					if (GameView.pipStates[stage * 3 + i] < 0) {
						GameView.pipStates[stage * 3 + i] = 0;
					}
				}
			}
		}

	}

}
