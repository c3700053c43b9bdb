package app.game;

import app.game.actor.Hero;
import app.game.actor.Sprite;
import app.game.camera.Camera;
import app.game.data.AnswerState;
import app.game.input.Input;
import app.game.screen.ScreenConfig;
import app.game.ui.BossPanel;
import app.game.ui.ChatPanel;
import app.game.ui.QuestPanel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.render.Canvas;
import com.data.systemui.MyDialog;
import com.engine.core.anim.AnimationAssets;
import com.engine.core.anim.FrameAnimation;
import com.engine.core.anim.SpriteAnimation;
import com.engine.core.scene.Block;
import com.engine.core.scene.EffectList;
import com.engine.support.PayHelper;
import com.mts.ongtrum.EngineActivity;

import java.io.DataInputStream;
import java.util.Hashtable;

/**
 * All state is static and shared by every caller, so each method reads and writes the same fields
 * no matter which instance exists.
 */
public final class GameView extends View {
	public static boolean musicOn;
	public static boolean effectLoaded;
	public static int bgMusicId;
	public static boolean actorsLocked;
	public static com.badlogic.gdx.d.a.b.h uiGroup;
	public static Bitmap cachedBitmap;
	public static LibgdxImage overlayImage;
	public static LibgdxImage frameImage;
	public static LibgdxImage panelImage;
	public static Hero player;
	public static int screenId;
	public static MyFont counterFont;
	public static EffectList mapData;
	static int musicState;
	public static byte gameFlag;
	static LibgdxImage gunBgImage;
	static LibgdxImage counterBarImage;
	public static QuestPanel questPanel;
	public static ChatPanel chatPanel;
	public static BossPanel bossPanel;
	public static int selectedIndex;
	public static Context context;
	public static SpriteAnimation animShan;
	public static SpriteAnimation potionAnim;
	public static boolean inputLocked;
	public static int lastKeyCode;
	public static int blockCount;
	public static int actorListHead;
	public static LibgdxGraphics graphics;
	private static int progressPercent;
	private static int touchX;
	private static int touchY;
	private static int touchId;
	private static boolean hasTouch;
	public static boolean pauseRequested = false;
	public static boolean extraButtonsEnabled = true;
	public static boolean levelLoaded = false;
	public static boolean needsRefresh = false;
	public static boolean showTips = false;
	public static int coinCount = 0;
	public static int panelLock = 0;
	public static boolean autoPlay;
	public static int cameraOffset;
	public static com.badlogic.gdx.d.a.a.a_2[] actors;
	public static Block[] blockList;
	public static boolean enemySpawned;
	public static int[] gold2;
	public static int[] healthValues;
	public static int[] ammoValues;
	public static int difficulty;
	public static short[] buttonRectA;
	static boolean hpPressed;
	public static short[] buttonRectB;
	static boolean isButtonB;
	public static short[] buttonRectC;
	public static short[] buttonRectD;
	public static short[] buttonRectE;
	static int animPhase;
	public static short[] buttonRectF;
	static boolean isButtonF;
	public static short[] buttonRectG;
	static boolean isButtonG;
	public static short[] buttonRectH;
	public static short[] aboutButton;
	public static short[] buttonRectJ;
	public static short[] buttonRectK;
	public static short[] buttonRectL;
	public static boolean dialogOpen2;
	static final String[] labels;
	private static String playerName;
	public static boolean fenShown;
	public static boolean baoShown;
	public static boolean bianShown;
	public static boolean hpBuy;
	public static boolean isSkillPressed;
	public static boolean isMenuOpen;
	public static boolean isShopOpen;
	public static boolean coinPulseDone;
	public static boolean barPulseDone;
	public static int difficulty2;
	public static boolean hpFx;
	public static boolean isHudLocked;
	public static boolean actionLock;
	public static boolean hpSound;
	public static boolean buttonLock;
	public static Sprite[] actorList2;
	public static int[] nextIndex;
	public static short[] helpButtonRect;
	private static Hashtable cacheMap;
	public static LibgdxImage iconImage;

	/**
	 * Always resets musicState to 0. A difficulty2 value not listed leaves bgMusicId unchanged and
	 * starts no track, and play false starts track 0.
	 */
	public static void playMusic(boolean play) {
		musicState = 0;
		if (play) {
			switch (difficulty2) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
			case 10:
			case 11:
			case 20:
			case 24:
			case 25:
			case 26:
			case 27:
			case 30:
			case 31:
			case 32:
			case 33:
				EngineActivity.soundPlayer.playBgMusic(1);
				bgMusicId = 1;
				break;
			case 4:
			case 5:
			case 6:
			case 7:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 21:
			case 22:
			case 23:
			case 28:
			case 29:
				EngineActivity.soundPlayer.playBgMusic(2);
				bgMusicId = 2;
				break;
			}
		} else {
			EngineActivity.soundPlayer.playBgMusic(0);
			bgMusicId = 0;
		}
	}

	/**
	 * Keeps gold2[index] within 0..999 and ignores any index other than 0 or 1. For example, 995 +
	 * 10 gives 999 and 3 - 5 gives 0. The upper check also keeps the sum from overflowing.
	 */
	public static void addCount(int index, int delta) {
		if (index >= 0 && index <= 1) {
			if (delta >= 0 && gold2[index] + delta >= 999) {
				gold2[index] = 999;
				return;
			} else if (delta < 0 && gold2[index] + delta < 0) {
				gold2[index] = 0;
				return;
			}
			gold2[index] += delta;
		}
	}

	/**
	 * Only active when screenId is 36 and animPhase is 5. Type 0 marks a press, type 2 clears a
	 * press once the touch leaves the rectangle, and type 1 acts on release.
	 */
	public static void handleTouch(int x, int y, int touchType) {
		if (screenId == 36 && animPhase == 5) {
			if (touchType == 0) {
				if (Hitbox.contains(x, y, buttonRectC)) {
					coinCount = 0;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (Hitbox.contains(x, y, buttonRectD)) {
					// When ammoValues[2] is not 1, message 2 goes to the handler instead of
					// setting the choice.
					if (ammoValues[2] == 1) {
						coinCount = 2;
					} else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "dlgIndex";
						EngineActivity.handler.sendMessage(msg);
					}
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (Hitbox.contains(x, y, buttonRectE)) {
					coinCount = 1;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (Hitbox.contains(x, y, buttonRectA)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
					hpPressed = true;
				}
					if (Hitbox.contains(x, y, buttonRectB)) {
						EngineActivity.soundPlayer.playEffectMusic(34);
						isButtonB = true;
					}
				
			}
			if (touchType == 2) {
					if (!Hitbox.contains(x, y, buttonRectA)) {
						hpPressed = false;
					}
			
				if (!Hitbox.contains(x, y, buttonRectB)) {
					isButtonB = false;
				}
			}
	  // Both press flags are cleared before the hit test, so a release over A or B acts even if
	  // the press began elsewhere. If both rectangles hold the point, B is checked last and
	  // animPhase ends at 8.
	  if (touchType == 1) {
		 hpPressed=false;
		 isButtonB=false;
				if (Hitbox.contains(x, y, buttonRectA)) 
				{
					animPhase = 6;

				}
	
				if (Hitbox.contains(x, y, buttonRectB)) 
				{

					animPhase = 8;
				}
	  }
		}
	}

	/**
	 * Positions carry 8 fractional bits, the same scale that posX >> 8 reverses. The random shift
	 * moves the sprite 0 to 30 whole units to the left.
	 */
	public static void spawnSprite(int slot, int spriteType, int x, int y) {
		Sprite sprite3;
		if (spriteType != -1  && slot != -1) {
			sprite3 = Sprite.create(spriteType, x - (Hitbox.randomBetween(0, 30) << 8),
					y, false);
			sprite3.setAnimation(1, false);
			sprite3.aiFlags = 1548;
			sprite3.activate();
			Camera.target = sprite3;
			Camera.follow(true);
			mapData.scrollTo(Camera.x, Camera.y);
		}
		// enemySpawned is set even when slot is -1 and no sprite was created.
		if (spriteType != -1 ) {
			enemySpawned = true;
		}
	}

	/**
	 * Requires 0 <= index <= blockCount and blockCount < blockList.length. Entries from index
	 * onward move up one place. With blockCount 3 and index 1, entries 1 and 2 move to 2 and 3.
	 */
	public static void insertBullet(int x, int y, int width, int height, int index) {
		System.arraycopy(blockList, index, blockList, index + 1,
				blockCount - index);
		blockList[index] = new Block();
		blockList[index].setX(x);
		blockList[index].setY(y);
		blockList[index].setWidth(width);
		blockList[index].setHeight(height);
	 
		blockCount++;
	}

	// The key packs the slot (2 bits), the level (6 bits) and the sprite id (24 bits).
	public static final void cacheFrames(int slot, int level, int id, int[] values) {
		// The key is the decimal text of the packed int, and slot 3 makes it negative. Slot 0,
		// level 5, id 7 gives "83886087". Ids that differ only above 24 bits share a key, and a
		// later put replaces the earlier values.
		cacheMap.put(String
				.valueOf((slot & 0x3)  << 30 | 
						(level & 0x3F)  << 24 | 
						(0xFFFFFF & id)), values);
	}
	
	public static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
	
	public static void drawTinted(SpriteAnimation anim, com.badlogic.gdx.graphics.b c1, com.badlogic.gdx.graphics.b c2) {
		if (anim != null) {

			anim.setColors(c1, c2);
		}
	}
	
	public static void drawActor(com.badlogic.gdx.d.a.j actor) {
		LibgdxGraphics.Batch.b();
		if(actor != null )
		{
		actor.a();
		} 
		
		LibgdxGraphics.Batch.a();

	}

	private static void drawCounter(Canvas canvas) {
		if (gunBgImage != null) {
			graphics.drawImage(gunBgImage, 0,
					0, 20);
		}
		if (counterBarImage != null) {
			// One bar is drawn per full 8 percent, spaced 39 px apart from x 215. 100% gives 12
			// bars, and 7% gives none.
			int drawCount = progressPercent / 8;
			for (int i = 0; i < drawCount; i++) {
			graphics.drawImage(counterBarImage, 215
					+ i * 39,
					ScreenConfig.offsetY + 135 + 30, 20);
			}
		}
		counterFont.drawString(progressPercent + "%", 155,
				ScreenConfig.height - 125
				+ 30, 33);
		Hitbox.drawTextBox(canvas, playerName,
				new int[] { 0, 0, 220, 240, 80 });

	}
	
	private static void drawClipped(Canvas canvas, int clipY) {
		canvas.save();
		// Fills a black strip 20 px high at clipY, then widens the clip to the full screen before
		// restore.
		canvas.setClip(0 ,clipY , ScreenConfig.width, 20);
		canvas.setColor(0);
		canvas.fillClip();
		canvas.setClip(0, 0, ScreenConfig.width,
				ScreenConfig.height);
		canvas.restore();
	}

	/**
	 * The sheet holds ten equal-width digits, 0 to 9, left to right, and number must be 0..99.
	 * With width 200 and number 47, frames are 20 px wide: source x 80 is drawn at imageX, and
	 * source x 140 at imageX + 20.
	 */
	public static void drawNumber(Canvas canvas, Bitmap digits,
			int spriteSheetWidth, int imageX, int imageY, int number) {
		if (digits != null) {
			int frameWidth = spriteSheetWidth / 10;
			int frameHeight = digits.getHeight();

				if (number > 9) {
					int tens = number / 10;
					int ones = number - tens * 10;
					canvas.drawRegion(digits, tens * frameWidth + 0, 0,
							frameWidth, frameHeight, 0, imageX, imageY, 3);
					canvas.drawRegion(digits, ones * frameWidth + 0, 0,
							frameWidth, frameHeight, 0,
							imageX + frameWidth, imageY, 3);
				} else {

					canvas.drawRegion(digits, number * frameWidth + 0, 0,
							frameWidth, frameHeight, 0, imageX, imageY, 3);

				}
			

		}
	}
	
	public static void drawDialog(Canvas canvas, String text, String text2, int alpha) {
		canvas.save();
		// The clip is widened to the full screen so an earlier clip cannot cut the text.
		canvas.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
		if (text != null) {
			Hitbox.drawBorderedString(canvas, text, 0,
					20, 16764023, alpha);
		}
		if (text2 != null) {
			Hitbox.drawBorderedString(canvas, text2,
					ScreenConfig.width,
					24, 16764023, alpha);
		}

		canvas.restore();
	}
	
	public static void setPaused(boolean pause) {
		actorsLocked = pause;
	}

	public static void recycleBitmaps(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.length; i++) {
				if (bitmaps[i] != null) {
					bitmaps[i].recycle();
					bitmaps[i] = null;
				}
			}
		}
	}

	public static boolean hitRect(int x, int y, short[] rect) {
		// Only the first four entries are passed on, so rect needs at least four.
		short[] rectVar = new short[] { rect[0], rect[1], rect[2], rect[3] };
		return Hitbox.contains(x, y, rectVar);
	}
	/**
	 * Advances, then draws. Returns true once the animation reports state 4, and false for null.
	 */
	public static boolean playAnim(Canvas canvas, FrameAnimation anim) {
		if (anim != null) {
			anim.nextFrame();
			anim.draw(canvas);
			return anim.hasState(4);
		}
		return false;
	}
	

	private static short[] loadHitRect(int index, short[] rect) {
		// Takes the four shorts that start 10 past this record's offset. They overwrite rect, and
		// the same array is returned.
		System.arraycopy(AnswerState.rectData, AnswerState.rectOffsets[index] + 10,
				rect, 0, 4);
		return rect;
	}
	
	

	/**
	 * Format is an int count followed by that many pairs of UTF strings. On failure, the result is
	 * the argument if the count was not read, or else a new array whose unread rows are null.
	 */
	private static String[][] loadQuestVars(String path, String[][] vars) {
		DataInputStream stream;
		int index = 0;
		try {
			stream = new DataInputStream(PayHelper
					.openAsset(context.getAssets(),
							path));
			int length = stream.readInt();
			vars = new String[length][];

			for (; index < length;) {
				vars[index] = new String[2];
				vars[index][0] = stream.readUTF();
				vars[index][1] = stream.readUTF();
				index++;
			}

			stream.close();
			return vars;
		} catch (Exception e) {
			System.out.println(">>ERROR: loadQuestVar()");
			e.printStackTrace();
			return vars;
		}
	}
	public static void buyHpWithGold() {
		// Uses attributes[2] against half of attributes[3] and spends one from gold2[1] per pass.
		// With a maximum of 300, 0 becomes 150 and then 300, using two. Each pass must raise
		// attributes[2] or lower getConfigValue(1), or the loop does not end.
		while (getConfigValue(1) > 0 && player.attributes[2] <= player.attributes[3] / 2) {
			barPulseDone = false;
			player.addMana(player.attributes[3] / 2);
			addCount(1, -1);
			if (potionAnim != null) {

				hpSound = true;
				potionAnim.setPosition(0, 0);
				potionAnim.reset();
				potionAnim.start();
				potionAnim.play("mp", false);
			}
		}
	}

	public static void loadLevel(int keyCode) {
		// Ignored while inputLocked. The raw key is kept, and its mapped bits are added.
		if (!inputLocked) {
			int logicCode = Input.mapKey(keyCode);
			lastKeyCode = keyCode;
			setFlags(logicCode);
		}
	}
	
	public static void addScore(int index, int delta) {
		// Same clamp as addCount, but for 0..9999 over indices 0..2. When difficulty2 is 0, 32 or
		// 33, negative deltas are dropped.
		if (index >= 0 && index <= 2 && (difficulty2 != 0 && difficulty2 != 32 && difficulty2 != 33 || delta >= 0)) {
			if (delta >= 0 && healthValues[index] + delta >= 9999) {
				healthValues[index] = 9999;
				return;
			} else if (delta < 0 && healthValues[index] + delta < 0) {
				healthValues[index] = 0;
				return;
			}
			healthValues[index] += delta;
		}
	}
	public static void handleTouchUp(int x, int y, int pressType) {
		if (screenId == 2 && !dialogOpen2
				&& !MyDialog.ShowHelp
				&& !MyDialog.ShowAbout) {

			if (pressType == 0) {
				if (Hitbox.contains(x, y, buttonRectF)) {
					isButtonF = true;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}

				if (Hitbox.contains(x, y, buttonRectG)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (Hitbox.contains(x, y, aboutButton)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
			}
		if (pressType == 2) {

			if (!Hitbox.contains(x, y, buttonRectF)) {
					isButtonF = false;
				}
			
			}
			if (pressType == 1) {
				
				if (Hitbox.contains(x, y, buttonRectF)){
					// Only a release that follows a press on F sends message 50.
					if (isButtonF) {
							isButtonF = false;
							Message msg = new Message();
							msg.what = 50;
							EngineActivity.handler.sendMessage(msg);
						}
					
				}
				if (Hitbox.contains(x, y, buttonRectG)) {
					if (musicOn) {
						isButtonG = true;
						effectLoaded = false;
						musicOn = false;
						EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
					} else {
						isButtonG = false;
						effectLoaded = true;
						musicOn = true;
						// Turning music back on calls playMusic(false), which starts track 0.
						playMusic(false);
					}
				}
				
				if (Hitbox.contains(x, y, aboutButton)) {
					Message msg = new Message();
					msg.what = 51;
					EngineActivity.handler.sendMessage(msg);
				}
				if (Hitbox.contains(x, y, buttonRectK)&&!MyDialog.ShowHelp) {
					Message msg = new Message();
					msg.what = 52;
					EngineActivity.handler.sendMessage(msg);
				}
				if (Hitbox.contains(x, y, buttonRectJ)&&!MyDialog.ShowAbout) {
					PayHelper.prepareAbout();	
					Message msg = new Message();
					msg.what = 53;
					EngineActivity.handler.sendMessage(msg);
				}
				if (Hitbox.contains(x, y, buttonRectH)&&extraButtonsEnabled) {
					
				}
				if (Hitbox.contains(x, y, buttonRectL)&&extraButtonsEnabled) {

					
					}
				
			}
		}
			
	}
	public static void handleTouchDown(int level, int x, int y, int pointerIndex) {
		touchX = x;
		touchY = y;
		touchId = pointerIndex;
		hasTouch = true;

		// Store the common state of every saveable sprite.
		for (int i = actorListHead; i >= 0; i = nextIndex[i]) {
			Sprite sprite = actorList2[i];
			if (sprite != null && sprite.hasFlag(-2147483628)) {
				Sprite.saveValue(sprite.id,
						(short) 2, sprite.actionId);
				Sprite.saveValue(sprite.id,
						(short) 8, sprite.posX >> 8);
				Sprite.saveValue(sprite.id,
						(short) 9, sprite.posY >> 8);
				Sprite.saveValue(sprite.id,
						(short) 7, sprite.direction);
				Sprite.saveValue(sprite.id,
						(short) 3, sprite.frameIndex);
			}
		}

		// Cache the extra fields each sprite asks to keep, keyed by level and id.
		int level2 = difficulty2;
		for (int i = actorListHead; i >= 0; i = nextIndex[i]) {
			Sprite sprite2 = actorList2[i];
			if (sprite2 != null && sprite2.hasFlag(-2147483628)) {
				// Must hold two rows. Row 0 lists ids read through getProperty and row 1 lists
				// attribute indices, and the values are stored in that order. Rows of 2 and 3 give
				// 5 values.
				byte[][] saveFields = sprite2.getSaveFields();
				if (saveFields != null) {
					if (saveFields.length != 2) {
						System.out
								.println("ERROR: "
										+ sprite2 + ", 获得保存信息出错！约定返回为2维数组");
					} else {
						int length0 = saveFields[0] == null ? 0 : saveFields[0].length;
						int length = saveFields[1] == null ? 0 : saveFields[1].length;
						int[] array = new int[length0 + length];
						int ii = 0;
						if (saveFields[0] != null) {
							for (int k = 0; k < length0; k++) {
								byte b2 = saveFields[0][k];
								array[ii] = sprite2.getProperty(b2);
								ii++;
							}
						}
						if (saveFields[1] != null) {
							for (int k = 0; k < length; k++) {
								byte b2 = saveFields[1][k];
								array[ii] = sprite2.attributes[b2];
								ii++;
							}
						}
						cacheFrames(0, level2,
								sprite2.id, array);
					}
				}
			}
		}

		gameFlag = 2;
		setLevel(level);
	}

	public static void updateActor(com.badlogic.gdx.d.a.j actor) {
		if(actor != null ){
			// The step is capped at 1/30 s, so a long pause between frames cannot move actors far
			// in one update.
			actor.a(Math.min(
					com.badlogic.gdx.g.b.getDeltaTime(),
							0.033333335F));
		}
	}
	
	private static void drawMenuLabels(Canvas canvas) {
		drawBottom(canvas);
		Hitbox.fillScreen(canvas, ScreenConfig.width, ScreenConfig.height);
		for (int i = 0; i < labels.length; i++) {
			
			// Every label is drawn in gray at the same place, then the selected one is redrawn in
			// green on top.
			Hitbox.drawBorderedString(canvas, labels[i], ScreenConfig.centerX
					,17, 8421504, 16777215);
		}
		Hitbox.drawBorderedString(canvas, labels[selectedIndex],
				ScreenConfig.centerX, 17,
				65280, 16777215);
	}

	private static void drawEffect(Canvas canvas, FrameAnimation effect) {
		// The images are set even when effect is null. Unlike playAnim, this draws before
		// advancing.
		AnimationAssets.setImages(AnswerState.images);
		if (effect != null) {
			effect.drawLayer(canvas);
			effect.nextFrame();
		}
	}
	
	public static void setFlags(int keyLogic) {
		// Bits accumulate. Nothing here clears earlier presses.
		Input.pressedKeys |= keyLogic;
		if (Assert.debug) {
			System.out.print("press -----> ");
		}
		Input.handleKeys(Input.pressedKeys);
	}

	public static void buyMpWithGold() {
		// Same loop as buyHpWithGold, but for attributes[0] against half of attributes[1],
		// spending from gold2[0].
		while (getConfigValue(0) > 0 && player.attributes[0] <= player.attributes[1] / 2) {
			coinPulseDone = false;
			player.addHealth(player.attributes[1] / 2);
			addCount(0, -1);
			if (potionAnim != null) {
				
				hpSound = true;
				potionAnim.setPosition(0, 0);
				potionAnim.reset();
				potionAnim.start();
				potionAnim.play("hp", false);
			}
		}
	}

	/**
	 * Acts only on a tap inside helpButtonRect. The first matching flag group decides the branch,
	 * and its flags are cleared before any cost check.
	 */
	public static void handleShop(int x, int y) {
		if (Hitbox.contains(x, y, helpButtonRect)) {
			if (isSkillPressed || baoShown) {
				if (isSkillPressed) {

					isSkillPressed = false;
					actionLock = false;
					actorsLocked = false;
				}
				if (baoShown) {

					baoShown = false;
					buttonLock = false;
					actionLock = false;
				}
				if (difficulty == 1) {
					questPanel.skill.coolingDown = false;

				} else {
						// Returns after the flags are cleared and without spending. With
						// difficulty 1 the cooldown is always cleared instead.
						if (questPanel.skill.coolingDown
								) {
							return;
						}
				}

				buyHpWithGold();
				// Needs 200 but costs 100. The second branch needs and costs 100, and it sets the
				// cooldown on chatPanel instead.
				if (player.attributes[2] >= 200) {
					player.addMana(-100);
					player.setState(50);
					isHudLocked = true;

					if (animShan != null) {
						hpFx = true;
						animShan.setPosition(0, 0);
						animShan.reset();
						animShan.start();
						animShan.play("bao", false);
					}

					if (difficulty != 1)
						questPanel.skill.coolingDown = true;
				} else {
					Message msg = new Message();
					msg.what = 7;
					msg.obj = "蓝瓶为0时，右上角购买";
					EngineActivity.handler.sendMessage(msg);

				}
			} else if (hpBuy || fenShown) {
				if (hpBuy) {

					hpBuy = false;
					actionLock = false;
					actorsLocked = false;
				}
				if (fenShown) {

					fenShown = false;
					buttonLock = false;
					actionLock = false;
				}
				buyHpWithGold();

				if (player.attributes[2] >= 100) {
					player.addMana(-100);
					player.setState(50);

					isHudLocked = true;

					if (animShan != null) {
						hpFx = true;
						animShan.setPosition(0, 0);
						animShan.reset();
						animShan.start();
						animShan.play("mie", false);
					}

					if (difficulty != 1)
						chatPanel.skill.coolingDown = true;
				} else {
					Message msg = new Message();
					msg.what = 7;
					msg.obj = "蓝瓶为0时，右上角购买";
					EngineActivity.handler.sendMessage(msg);

				}

			} else {

				if (bianShown || isMenuOpen || isShopOpen) {
					if (isMenuOpen || isShopOpen) {

						isShopOpen = false;
						isMenuOpen = false;
						actionLock = false;
						actorsLocked = false;
					}
					if (bianShown) {

						bianShown = false;
						buttonLock = false;
						actionLock = false;
					}

					// The first use needs attributes[2] above 0 and sets panelLock to 1. Later
					// taps only refresh stateTimer, and bossPanel is activated either way.
					if (panelLock == 0 && player.attributes[2] > 0) {
						if (panelLock == 0) {
							panelLock = 1;
						}

						Hero.prepareTransform();
						player.setState(32);
						player.setAnimation(49, false);
						player.stateTimer=10000;
					} else if (panelLock == 1) {

						player.stateTimer=10000;
						player.changeState(32, true);

					}
					bossPanel.activate();
				}
			}
		}
	}
}
