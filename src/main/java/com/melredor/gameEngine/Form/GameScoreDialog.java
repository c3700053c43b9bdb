/*
 * Runs the end-of-level score screen. initGameScore awards up to five stars from the player's
 * results and grants 200 coins per star. doGameScore then steps the star animations each frame,
 * and drawGameScore paints the rows, the coin total and the buttons. All state sits in static
 * fields of this class and GameView, so initGameScore must run before the per-frame pair.
 * exitGameScore disposes the stage, and the next initGameScore rebuilds it. The two buttons either
 * move on to the next level (or, at level 31, leave to state 2) or replay the level.
 */
package com.melredor.gameEngine.Form;

import app.game.GameView;
import app.game.config.ScreenConfig;
import com.sdk.pay.PayHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.data.libgdxjar.LibgdxGraphics;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;

import android.util.Log;

public class GameScoreDialog {
	// 提示挑战的信息底盘的条目之间的间距高度
	final static int ADDY = 30;
	final static int STARY = 10;
	/**
	 * Holds both buttons and receives input; it is null until LoadGameScore runs and again after
	 * exitGameScore.
	 */
	static Stage SelectHeroStage;
	/**
	 * Scale factors in thousandths, computed once when the class loads. For example, a 1280-wide
	 * screen against a 640 base gives 2000, so 515f * 2000 / 1000 puts the next button at x 1030.
	 */
	static float scaleX = (LibgdxGraphics.Libgdx_ScreenW * 1000) / ScreenConfig.baseWidth;
	static float scaleY = (LibgdxGraphics.Libgdx_ScreenH * 1000) / ScreenConfig.baseHeight;
	
	// 介绍英雄的动画是否更改了
	static boolean isChangeSelectHeroAni = false;

	/**
	 * Builds the stage at the current screen size. Each button's position and its image-derived
	 * size are scaled by the same thousandth factors.
	 */
	public static void LoadGameScore() {
		SelectHeroStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight()), GameScreens.sceneBatch);
		
		// From here the stage receives all touches. Only the last-level branch below hands input
		// back to GameScreens.gameInput.
		Gdx.input.setInputProcessor(SelectHeroStage);
		// 继续游戏
		final Button nextStepButton = new Button(GameView.nextStepUpImage, GameView.nextStepDownImage);
		// 设置位置
		nextStepButton.setPosition(515f * scaleX / 1000, 26f * scaleY / 1000);
		// 设置尺寸大小
		nextStepButton.setSize(nextStepButton.getWidth() * scaleX / 1000, nextStepButton.getHeight() * scaleY / 1000);
		SelectHeroStage.addActor(nextStepButton);
		nextStepButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent actor, float x, float y) {
				// Acts only when the event's listener actor is this button.
				if (actor.getListenerActor() == nextStepButton) {
					// Every level except 31 raises currentLevel by one before entering state 35.
					if(GameView.currentLevel != 31){
						GameView.currentLevel = GameView.currentLevel +1;
						GameView.setState(35);
					}else{
						// 暂停背景音乐
						if(GameView.musicOn){
							// Music is paused and the flag cleared only if music was on, before
							// switching to state 2.
							EngineActivity.soundPlayer.pauseBgMusic(GameView.bgMusicId);
							GameView.playMusic(false);
						}
						GameView.setState(2);
						Gdx.input.setInputProcessor(GameScreens.gameInput);
					}
					
				}
			}

		});

		// 重新挑战
		final Button challengeButton = new Button(GameView.challengeUpImage, GameView.challengeDownImage);
		challengeButton.setPosition(145f * scaleX / 1000, 26f * scaleY / 1000);
		challengeButton.setSize(challengeButton.getWidth() * scaleX / 1000, challengeButton.getHeight() * scaleY / 1000);
		SelectHeroStage.addActor(challengeButton);
		challengeButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent actor, float x, float y) {
				if (actor.getListenerActor() == challengeButton) {
					Log.i("hh", "到达了重新挑战的地方");
					// Replay uses the same state 35 as advancing, with currentLevel left as it is.
					GameView.setState(35);
				}
			}

		});
	}

	/**
	 * Per-frame step of the slot state machine. starAnimStates -1 means waiting, 0 plays "zaxia-01",
	 * 1 plays "zaxia-02", and 2 or more means done. Slot j only advances while j is below this
	 * level's star count.
	 */
	public static void doGameScore() {

		// Checks all five slots every frame. A null animation is skipped, and because it never
		// reaches its done branch it also never starts the slot after it.
		for (int j = 0; j < 5; j++) {
			if (GameView.starAnims[j] != null) {
				switch (GameView.starAnimStates[j]) {
				case 0:
					// 进行动画的播放情况
					GameView.starAnims[j].update();
					if (GameView.starAnims[j].isFinished()) {
						// Effect 42 plays each time a slot's first phase finishes.
						EngineActivity.soundPlayer.playEffectMusic(42);
						GameView.starAnims[j].reset();
						GameView.starAnims[j].setAction("zaxia-01", true);
						// The guard stops a slot at or beyond the star count from advancing, so it
						// would keep looping its new action instead.
						if(j < GameView.starsByLevel[GameView.currentLevel])GameView.starAnimStates[j] += 1;
					}
					
					break;
				case 1:
					GameView.starAnims[j].update();
					if (GameView.starAnims[j].isFinished()) {
						Log.i("gg", "到达了播放声音的地方了。j:" + j);
						GameView.starAnims[j].reset();
						GameView.starAnims[j].setAction("zaxia-02", true);
						if(j < GameView.starsByLevel[GameView.currentLevel])GameView.starAnimStates[j] += 1;
					}
					break;
				case -1:
					GameView.starAnims[j].update();
					break;
				// A finished slot moves the next slot from -1 to 0, so the slots play one after
				// another. With 3 stars, when slot 2 finishes, 3 is not below 3, so shownCoins
				// snaps to rewardCoins (600). Because the star count is at most 5, this test also
				// keeps j+1 inside the five slots. The branch runs again on every later frame.
				default:
					GameView.starAnims[j].update();
					if(j+1 < GameView.starsByLevel[GameView.currentLevel])
					{
						if (GameView.starAnimStates[j+1] == -1)
							GameView.starAnimStates[j+1] += 1;
					}else{

						//最后一个名额的时候
						GameView.shownCoins = GameView.rewardCoins;
					}
					break;
				}
			}
		}
		// Stage actors update after the star slots, once per frame.
		GameView.updateActor(SelectHeroStage);
	}

	/**
	 * Draws five rows 30 units apart, from y 210 to 330. Each row shows earnedStars at its index
	 * as a lit or unlit star, and the figures beside rows two to five are the thresholds
	 * initGameScore tests.
	 */
	public static void drawGameScore() {
		// Drawing switches to uiBatch and switches back to sceneBatch at the end, so later
		// screens draw with the scene batch.
		GameView.graphics.ChangeSpriteBatch(GameScreens.uiBatch);

		// 绘制标题名称
		GameView.graphics.drawImage(GameView.titleBgImage, 80, 20, 20);

		// 挑战胜利，公示亦有剩余
		if(!GameView.getLanguage().equals("zh-CN")){
			// Each row draws its text in one of two sets: the zh-CN strings, or these strings for
			// any other language.
			GameView.scoreFont.drawString("Thắng", 130, 210, 0);
			if (GameView.earnedStars[0] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 200, 20);
				GameView.scoreInfoFont.drawString("qua", 220, 210, 0);
				GameView.scoreInfoFont.drawString("+", 320, 210, 0);
				GameView.scoreInfoFont.drawString("200 Xu", 360, 210, 0);
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 200, 20);
				GameView.scoreInfoFont.drawString("No", 220, 210, 0);
			}
		}else{
			GameView.scoreFont.drawString("", 130, 210, 0);
			if (GameView.earnedStars[0] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 200, 20);
				GameView.scoreInfoFont.drawString("", 240, 210, 0);
				GameView.scoreInfoFont.drawString("送", 320, 210, 0);
				GameView.scoreInfoFont.drawString("200金币", 360, 210, 0);
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 200, 20);
				GameView.scoreInfoFont.drawString("否", 240, 210, 0);
			}
		}
		
		if(!GameView.getLanguage().equals("zh-CN")){
			GameView.scoreFont.drawString("Máu", 130, 240, 0);
			if (GameView.earnedStars[1] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 230, 20);
				GameView.scoreInfoFont.drawString("+", 320, 240, 0);
				GameView.scoreInfoFont.drawString("200 Xu", 360, 240, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 230, 20);
			}
			GameView.scoreInfoFont.drawString("60%", 220, 240, 0);
		}else{
			GameView.scoreFont.drawString("剩余血量", 130, 240, 0);
			if (GameView.earnedStars[1] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 230, 20);
				GameView.scoreInfoFont.drawString("送", 320, 240, 0);
				GameView.scoreInfoFont.drawString("200金币", 360, 240, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 230, 20);
			}
			GameView.scoreInfoFont.drawString("60%", 230, 240, 0);
		}
		
		if(!GameView.getLanguage().equals("zh-CN")){
			GameView.scoreFont.drawString("Kĩ Năng", 130, 270, 0);
			if (GameView.earnedStars[2] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 260, 20);
				GameView.scoreInfoFont.drawString("+", 320, 270, 0);
				GameView.scoreInfoFont.drawString("200 Xu", 360, 270, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 260, 20);
			}
			GameView.scoreInfoFont.drawString("5", 220, 270, 0);
		}else{
			GameView.scoreFont.drawString("技能杀人", 130, 270, 0);
			if (GameView.earnedStars[2] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 260, 20);
				GameView.scoreInfoFont.drawString("送", 320, 270, 0);
				GameView.scoreInfoFont.drawString("200金币", 360, 270, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 260, 20);
			}
			GameView.scoreInfoFont.drawString("5", 240, 270, 0);
		}
		

		if(!GameView.getLanguage().equals("zh-CN")){
			GameView.scoreFont.drawString("XP", 130, 300, 0);
			if (GameView.earnedStars[3] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 290, 20);
				GameView.scoreInfoFont.drawString("+", 320, 300, 0);
				GameView.scoreInfoFont.drawString("200 Xu", 360, 300, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 290, 20);
			}
			GameView.scoreInfoFont.drawString("5", 220, 300, 0);
		}else{
			GameView.scoreFont.drawString("变身杀人", 130, 300, 0);
			if (GameView.earnedStars[3] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 290, 20);
				GameView.scoreInfoFont.drawString("送", 320, 300, 0);
				GameView.scoreInfoFont.drawString("200金币", 360, 300, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 290, 20);
			}
			GameView.scoreInfoFont.drawString("5", 240, 300, 0);
		}
		
		if(!GameView.getLanguage().equals("zh-CN")){
			GameView.scoreFont.drawString("Giết", 130, 330, 0);
			if (GameView.earnedStars[4] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 320, 20);
				GameView.scoreInfoFont.drawString("+", 320, 330, 0);
				GameView.scoreInfoFont.drawString("200 Xu", 360, 330, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 320, 20);
			}
			GameView.scoreInfoFont.drawString("10", 220, 330, 0);
		}else{
			GameView.scoreFont.drawString("总杀人数", 130, 330, 0);
			if (GameView.earnedStars[4] == 1) {
				GameView.graphics.drawImage(GameView.yellowStarImage, 280, 320, 20);
				GameView.scoreInfoFont.drawString("送", 320, 330, 0);
				GameView.scoreInfoFont.drawString("200金币", 360, 330, 0);
				
			} else {
				GameView.graphics.drawImage(GameView.anStarImage, 280, 320, 20);
			}
			GameView.scoreInfoFont.drawString("10", 240, 330, 0);
		}

		// 总金币数逐步增加
		if (GameView.shownCoins < GameView.rewardCoins)
			GameView.shownCoins += 20;

		// The total drawn here is the counter raised by 20 just above on each drawn frame until it
		// reaches rewardCoins, so 600 coins count up over 30 frames.
		if(!GameView.getLanguage().equals("zh-CN")){
			GameView.totalNumFont.drawString(" Tổng: ", 460, 310, 0);
			GameView.totalNumFont.drawString((GameView.shownCoins) + " Xu", 500, 340, 0);
		}else{
			GameView.totalNumFont.drawString("总计" + "  " + (GameView.shownCoins)+"金币", 460, 210, 0);
				GameView.scoreFont.drawString("你战胜了全国", 440, 270, 0);
				// Scales the measured prefix width by baseWidth / engineScale so it can be added
				// to the base x of 440, placing the percentage right after the prefix.
				int startPosition = GameView.scoreFont.getFontWidth("你战胜了全国")*ScreenConfig.baseWidth/EngineActivity.engineScale;
				String teamIformation = "";
				String lengJiu = "";
				// The percentage and remark depend only on this level's star count; with 0 stars
				// both stay empty.
				if(GameView.starsByLevel[GameView.currentLevel] == 1){
					teamIformation = "成绩真尴尬..." ;
					lengJiu = "5%";
				}else if(GameView.starsByLevel[GameView.currentLevel] == 2){
					teamIformation = "";
					lengJiu = "15%";
				}else if(GameView.starsByLevel[GameView.currentLevel] == 3){
					teamIformation = "";
					lengJiu = "50%";
				}else if(GameView.starsByLevel[GameView.currentLevel] == 4){
					teamIformation = "好厉害呀...";
					lengJiu = "76%";
				}else if(GameView.starsByLevel[GameView.currentLevel] == 5){
					teamIformation = "你是传说中的格斗天王？";
					lengJiu = "91%";
				}
				int teamIformationWith = GameView.scoreInfoFont.getFontWidth(lengJiu)*ScreenConfig.baseWidth/EngineActivity.engineScale;
				GameView.scoreInfoFont.drawString(lengJiu, 440+startPosition,  272, 0);
				GameView.scoreFont.drawString(teamIformation, 440, 295, 0);
				GameView.scoreFont.drawString( "", 440 + startPosition + teamIformationWith, 270, 0);
		}

		// 动画的绘制
		for (int i = 0; i < 5; i++) {
			if (GameView.starAnims[i] != null) {
				// Slots are spaced 100 apart starting at x 190, so the fifth sits at 590, all at y
				// 160.
				GameView.starAnims[i].setPosition(190 + 100 * i, 160);
				GameView.starAnims[i].draw();
			}
		}
		
		GameView.drawActor(SelectHeroStage);
		GameView.graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
	}

	public static void exitGameScore() {

		// Disposing releases the stage, and nulling it makes the next initGameScore call
		// LoadGameScore again.
		if (SelectHeroStage != null)
			SelectHeroStage.dispose();

		SelectHeroStage = null;

	}

	/**
	 * Must run when the score screen opens, before doGameScore and drawGameScore. Every call
	 * grants rewardCoins and saves, so replaying a level pays out again.
	 */
	public static void initGameScore() {
		PayHelper.onLevelFinished();
		if (SelectHeroStage == null)
			LoadGameScore();

		// 初始化星星清单
		for (int i = 1; i < 5; i++) {
			// Index 0 is not reset here; it keeps the value it had before this call and still
			// counts toward the total.
			GameView.earnedStars[i] = 0;
		}

		// 剩余生命
		if ((GameView.player.stats[0] * 100) / GameView.player.stats[1] >= 60)
			GameView.earnedStars[1] = 1;

		// 技能杀人五
		if (GameView.skillKills >= 5)
			GameView.earnedStars[2] = 1;

		// 变身杀人五
		if (GameView.transformKills >= 5)
			GameView.earnedStars[3] = 1;

		// 总杀人数十
		if (GameView.killCount >= 10)
			GameView.earnedStars[4] = 1;

		// The sum overwrites any earlier star count for this level. For health, 45 of 75 gives
		// 4500 / 75 = 60, which meets the threshold for index 1.
		GameView.starsByLevel[GameView.currentLevel] = GameView.earnedStars[0]
				+ GameView.earnedStars[1] + GameView.earnedStars[2]
				+ GameView.earnedStars[3] + GameView.earnedStars[4];
		// 200 coins per star, so 3 stars give 600.
		GameView.rewardCoins = GameView.starsByLevel[GameView.currentLevel] *200;

		// Only slot 0 is started here; doGameScore starts the rest in turn. With zero stars
		// nothing is started.
		if (GameView.starsByLevel[GameView.currentLevel] > 0) {
			GameView.starAnimStates[0] = 0;
		}

		for (int i = 0; i < 5; i++) {
			if (GameView.starAnims[i] != null)
				{
				// Every existing animation restarts on action "k" before the slots play.
				GameView.starAnims[i].reset();
				GameView.starAnims[i].setAction("k", true);
				}
		}
		
		
		// Coins are added and saved at once, not when the on-screen counter finishes.
		GameView.player.addCoins(GameView.rewardCoins);
		EngineActivity.instance.saveGameData();
	}
}
