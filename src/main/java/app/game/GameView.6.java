package app.game;

import app.game.actor.Actor;
import app.game.actor.Hero;
import app.game.actor.Sprite;
import app.game.data.AnswerState;
import app.game.ui.Labels;
import app.game.ui.ScreenConfig;
import android.view.View;

import com.engine.gfx.anim.AnimationPlayer;
import com.engine.gfx.anim.SpriteAnimation;
import com.engine.gfx.scene.Block;
import com.engine.gfx.scene.EffectList;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import java.util.Locale;

public final class GameView extends View {

	public static MyFont cfFont;
	public static MyFont fontSmall;

	public static boolean actorsLocked;
	public static boolean flagS = false;

	public static int screenId;

	public static Sprite drawer = new Sprite();
	public static Actor defaultActor = new Actor();

	public static short modeA;

	public static short stateSub;
	public static LibgdxImage combBgImage;
	public static LibgdxImage gunBgImage2;
	public static LibgdxImage imageRight;
	public static LibgdxGraphics graphics;
	public static Hero player;
	public static EffectList mapData;

	public static SpriteAnimation animShan;

	public static SpriteAnimation effectRight;
	public static SpriteAnimation effectTop;
	public static SpriteAnimation effectBottom;
	public static com.badlogic.gdx.d.a.b.h currentSprite;
	public static com.badlogic.gdx.d.a.b.h beforeNext2Image;
	public static AnimationPlayer pendingImage;
	public static Block[] blockList;
	static int cellH;
	public static int cameraX2, cameraY2, offsetX;
	public static int selectedIndex;
	public static SpriteAnimation adDialogAnim;
	public static SpriteAnimation buttonB, buttonC;
	public static boolean flagH = false;
	public static boolean flagJ = true;
	public static boolean flagM = false;
	public static boolean flagO = false;
	public static boolean isDownPressed;

	public static int frameCounter2 = 0;
	public static boolean isPaused = false;
	public static int currentLevel;
	public static int fenCounter;
	public static int baoCounter;
	public static int bianCounter;
	public static boolean fenShown;
	public static boolean baoShown;
	public static boolean bianShown;
	public static int flashD;
	public static boolean hpBuy;
	public static boolean isMenuOpen;
	public static boolean isShopOpen;
	public static boolean isHelpOpen;
	public static boolean isSelectOpen;
	public static boolean isConfirmOpen;
	public static boolean fangxiangDone;
	public static boolean isInfoOpen;
	public static int difficulty2, prevLevel;

	public static int hudCursor, hudMarker;
	public static int animId, hudOffset;
	public static boolean hpFx;
	public static boolean buttonLock, actionLock;
	public static boolean isSkillPressed;
	public static int hudCounter;

	public static boolean isHudChanged;
	public static boolean isCutsceneActive;
	public static boolean isHudExpanded, isHudFocus;

	public static boolean isHudShown, isHudFading;

	public static SpriteAnimation bannerA, bannerB, controlAnim;

	public static int[] valueTable;
	public static int[] gold2;
	private static int[] dialogBoxes;

	public static int actorListHead, freeActorHead, nextActorIndex;
	public static short[] actorClassRefs;
	public static long[] actorFlags;
	public static Actor[] actorList2;
	public static int[] nextIndex;
	public static int[] prevActorIndex;
	public static int currentUnit;

	public static void setLevel(int level) {
		// On screen 20 the previous level is left as it was rather than taking the outgoing level.
		if (screenId != 20) {
			prevLevel = difficulty2;
		}
		difficulty2 = level;
		currentLevel = level;
		// Each level is split into a high and low part by 16, so level 37 gives 2 and 5; a
		// negative level such as -1 gives 0 and -1, since Java division truncates.
		hudCursor = prevLevel / 16;
		animId = prevLevel % 16;
		hudMarker = difficulty2 / 16;
		hudOffset = difficulty2 % 16;

		setState(3);
	}

	private static int getConfigValue(int index) {
		// Only indices 0 and 1 read gold2; any other index returns 0.
		if (index < 0 || index > 1) {
			return 0;
		}
		return gold2[index];
	}

	public static String getLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry().toLowerCase();

		// Country is lowercased before comparing; only zh with cn or tw and pt with br or pt gain
		// a region suffix, so zh with another country returns plain "zh".
		if ("zh".equals(language)) {
			if ("cn".equals(country)) {
				language = "zh-CN";
			} else if ("tw".equals(country)) {
				language = "zh-TW";
			}
		} else if ("pt".equals(language)) {
			if ("br".equals(country)) {
				language = "pt-BR";
			} else if ("pt".equals(country)) {
				language = "pt-PT";
			}
		}
		return language;
	}

	public static String getLocaleSuffix() {
		String lang = getLanguage();
		// Every language except zh-CN, including plain "zh" and zh-TW, gets the "_overseas"
		// suffix.
		if (!lang.equals("zh-CN")) {
			return "_overseas";
		}
		return "";
	}

	private static void drawSpecial(com.data.draw.Canvas canvas) {
		drawFrame(canvas);
		if (bannerB != null && isCutsceneActive) {
			// The cutscene layer is drawn on the game batch after the normal frame, and the UI
			// batch is restored afterwards.
			graphics.ChangeSpriteBatch(com.mts.ongtrum.GameScreens.gameBatch);
			graphics.drawImage(gunBgImage2, 0, 0, 0);
			graphics.drawImage(imageRight, 730, 0, 0);
			bannerB.draw();
			graphics.ChangeSpriteBatch(com.mts.ongtrum.GameScreens.uiBatch);
		}
	}

	private static void drawFrame(com.data.draw.Canvas canvas) {
		cellH++;
		drawOverlay(canvas);
		if (effectTop != null && isHudFading) {
			effectTop.draw();
		}
		if (effectRight != null && isHudFocus) {
			effectRight.draw();
		}
		graphics.ChangeSpriteBatch(com.mts.ongtrum.GameScreens.gameBatch);
		if (Hero.stage > 1) {
			graphics.drawImage(combBgImage, 230, 200, 3);
			if (bannerA != null && isHudShown)
				bannerA.draw();
			if (effectBottom != null && isHudExpanded)
				effectBottom.draw();
		}

		// While any dialog or panel is open, the screen is dimmed with half-transparent black; the
		// sprite batch is ended around the fill and begun again so later sprite draws go on.
		if (fangxiangDone || isInfoOpen || isSelectOpen || isHelpOpen || isConfirmOpen || hpBuy || isSkillPressed
				|| isMenuOpen || isShopOpen) {
			LibgdxGraphics.Batch.end();
			graphics.setColor(0x80000000);
			// Starting at y = -100 with height 600, the fill covers rows -100 to 499.
			graphics.fillRect(0, -100, 810, 600);
			LibgdxGraphics.Batch.begin();
		}
		if (adDialogAnim != null && isHudChanged) {
			adDialogAnim.draw();
		}

		if (animShan != null && hpFx) {
			animShan.draw();
			// A finished animation named "shan" keeps hpFx set, so it goes on being drawn.
			if (animShan.isFinished() && !animShan.getName().equals("shan")) {
				hpFx = false;
			}

		}
		if (controlAnim != null && buttonLock) {
			controlAnim.draw();
			// The counter climbs by one per drawn frame up to 80, and the frame after that clears
			// the lock, so the lock lasts 81 frames.
			if (hudCounter < 80)
				hudCounter++;
			else {
				hudCounter = 0;
				buttonLock = false;
				actionLock = false;
				fenCounter = 0;
				baoCounter = 0;
				bianCounter = 0;
				flashD = 0;
				fenShown = false;
				baoShown = false;
				bianShown = false;
				isDownPressed = false;
			}
		}
		if (cameraX2 > 0)
			if (cfFont != null) {

				// cameraY2 takes precedence over offsetX; the value under it shows cameraX2
				// divided by 15, so 450 shows as 30.
				if (cameraY2 > 0)
					cfFont.drawString(cameraY2 + "", 680, 40, 0);
				else if (offsetX >= 0)
					cfFont.drawString(offsetX + "", 680, 40, 0);
				cfFont.drawString(cameraX2 / 15 + "", 610, 70, 0);
			}
		if (isPaused && fontSmall != null) {
			fontSmall.drawString("curLevelID: " + (difficulty2 + 1), 20, 300, 0);
		}
		graphics.ChangeSpriteBatch(com.mts.ongtrum.GameScreens.uiBatch);
	}

	private static void drawOverlay(com.data.draw.Canvas canvas) {
		app.game.level.Level.reset();
		if (com.mts.ongtrum.GameScreens.screenManager != null) {
			com.mts.ongtrum.GameScreens.screenManager.update();
		}
		drawBottom(canvas);
		Sprite.draw(canvas);
		// Level drawing is skipped while actors are locked, but reset and finish still bracket the
		// frame.
		if (!actorsLocked) {
			app.game.level.Level.draw(canvas);
		}
		app.game.level.Level.finish();
	}

	public static void drawBar(int x, int y, int height) {
		LibgdxGraphics.Batch.end();
		graphics.setColor(0x80000000);
		graphics.fillRect(x, y, 50, height);
		LibgdxGraphics.Batch.begin();
	}

	private static void drawPanel(com.data.draw.Canvas canvas) {
		drawOverlay(canvas);
	}

	private static void drawMenu(com.data.draw.Canvas canvas) {
		drawOverlay(canvas);
		switch (modeA) {
		case 0:
		case 3:
			if (stateSub == 0) {
				if (app.game.level.Level.visible) {
					if (pendingImage != null) {
						drawPending(canvas, pendingImage);
					}
					int[] boxes = dialogBoxes;
				}
			} else {
				if (app.game.level.Level.visible) {
					if (pendingImage != null) {
						pendingImage.setFrame(-1);
						drawPending(canvas, pendingImage);
					}
					int[] boxes = dialogBoxes;
				}
			}
			break;
		case 1:
			if (app.game.level.Level.visible) {
				int[] boxes = dialogBoxes;
			}
			break;
		default:
			break;
		}
	}

	public static boolean checkCondition(int status, int condition, int requiredLevel) {
		boolean isValid = false;
		// Condition codes 0 to 5 mean >, >=, ==, <=, <, != against requiredLevel; any other code
		// yields false.
		switch (condition) {
		case 0:
			if (status > requiredLevel) {
				isValid = true;
			}
			break;
		case 1:
			if (status >= requiredLevel) {
				isValid = true;
			}
			break;
		case 2:
			if (status == requiredLevel) {
				isValid = true;
			}
			break;
		case 3:
			if (status <= requiredLevel) {
				isValid = true;
			}
			break;
		case 4:
			if (status < requiredLevel) {
				isValid = true;
			}
			break;
		case 5:
			if (status != requiredLevel) {
				isValid = true;
			}
			break;
		}
		return isValid;
	}

	public static void updateActors2() {
		int i = actorListHead;
		while (i >= 0) {
			// The next index is saved before update() because update can deactivate this actor,
			// which relinks nextIndex[i] into the free list and would send the walk there.
			nextActorIndex = nextIndex[i];
			actorList2[i].update();
			i = nextActorIndex;
		}
	}

	public static void clearActiveActor() {
		hoverX = -1;
		hoverY = -1;
		hoverZ = -1;
		// activeIndex must be 0 or more here, or the array lookup throws; it is reset to -1
		// afterwards.
		short slot = actorClassRefs[activeIndex];
		if (slot >= 0) {
			actorList2[slot].release();
		}
		activeIndex = -1;
		activeActor = null;
		app.game.level.Level.setMode(3);

		if (GameView.player.targetIndex >= 0) {
			GameView.player.clearTarget();
			GameView.player.setAction(0, true);
			Hero player = GameView.player;
			// The mask keeps only bits 0 to 7 and bits 28 and 29 of stateFlags, so 0x12345678
			// becomes 0x10000078.
			player.stateFlags = 0x300000ff & player.stateFlags;
			GameView.player.setSpeed(1077936128);
		}
	}

	public static void releaseFlag(int flag) {
		// Only the bits in flag are cleared, and then the whole remaining key state is passed on.
		app.game.input.Input.keyState &= ~flag;
		if (Assert.debug) {
			System.out.print("release <----- ");
		}
		app.game.input.Input.setKeys(app.game.input.Input.keyState);
	}

	public static void handleTouch(int i, int a) {

		// Screens 9 and 21 also go through their own checks further down.
		if (GameView.screenId == 22 || GameView.screenId == 10 || GameView.screenId == 9
				|| GameView.screenId == 21) {
			if (hitRect(i, a, collisionRects[0])) {
				loadLevel(1);

			} else if (hitRect(i, a, collisionRects[1])) {
				loadLevel(2);
			}
		}
		if (GameView.screenId == 2) {
			if (hitRect(i, a, collisionRects[2])) {
				loadLevel(9);
			} else if (hitRect(i, a, collisionRects[3])) {
				loadLevel(12);
			} else if (hitRect(i, a, collisionRects[4])) {
				loadLevel(15);
			}
		}
		if (GameView.screenId == 21) {
			if (hitRect(i, a, collisionRects[5])) {
				// On screen 21 the first tap on an item only selects it by the index held at
				// position 4 of its rect; a second tap on the selected item loads level 12.
				if (selectedIndex == collisionRects[5][4]) {
					loadLevel(12);
				} else {
					selectedIndex = collisionRects[5][4];
				}

			} else if (hitRect(i, a, collisionRects[6])) {
				if (selectedIndex == collisionRects[6][4]) {
					loadLevel(12);
				} else {
					selectedIndex = collisionRects[6][4];
				}

			}
		}
		if (GameView.screenId == 9) {
			if (hitRect(i, a, collisionRects[7])) {
				loadLevel(11);
			} else if (hitRect(i, a, collisionRects[8])) {
				loadLevel(13);
			}
		}
	}

	private static short[][] collisionRects;

	// Moves the actor from the active list to the free list.
	public static Actor deactivateActor(int index) {
		int classIndex = actorList2[index].classIndex;
		// A negative classIndex means the actor has no class slot; otherwise the slot must already
		// hold an active actor.
		Assert.check(classIndex < 0 || actorClassRefs[classIndex] >= 0,
				"actor " + classIndex + " has not been activated yet.");
		Actor actor;
		// When deactivate() refuses, both lists and the class slot stay unchanged and null is
		// returned.
		if (actorList2[index].deactivate()) {
			if (classIndex >= 0) {
				actorClassRefs[classIndex] = -1;
			}
			// Unlinks the node from the doubly linked active list; a node with no predecessor is
			// the head, so actorListHead moves to its successor.
			if (prevActorIndex[index] >= 0) {
				nextIndex[prevActorIndex[index]] = nextIndex[index];
			} else {
				actorListHead = nextIndex[index];
			}
			if (nextIndex[index] >= 0) {
				prevActorIndex[nextIndex[index]] = prevActorIndex[index];
			}
			// The node is pushed onto the front of the free list, so it gets no predecessor and
			// the old free head points back to it.
			prevActorIndex[index] = -1;
			nextIndex[index] = freeActorHead;
			if (freeActorHead >= 0) {
				prevActorIndex[freeActorHead] = (short) index;
			}
			freeActorHead = (short) index;
			Assert.activeActorCount--;
			if (Assert.logActors) {
				Assert.log(" -- _active_actors_count " + Assert.activeActorCount);
			}
			actor = actorList2[index];
		} else {
			actor = null;
		}
		return actor;
	}

	public static Actor getActor(int classIndex) {
		// A class with no active actor is activated and started on first request, after which its
		// slot must hold a valid actor index.
		if (actorClassRefs[classIndex] < 0) {
			activateActor(classIndex, true).start();
		}
		return actorList2[actorClassRefs[classIndex]];
	}

	public static void releaseResources() {
		int i = 0;
		AnswerState.slotTable = null;
		AnswerState.slotBase = null;
		actorClassRefs = null;
		actorFlags = null;
		if (mapData != null) {
			mapData.entries.clear();
		}
		// Animations are walked up to animationCount, while sprites are walked over the whole
		// array length.
		for (int k = 0; k < AnswerState.animationCount; k++) {
			if (AnswerState.animations[k] != null) {
				AnswerState.animations[k].release();
				AnswerState.animations[k] = null;
				System.out.println("DEBUG >>\u3000realse animation[" + k + "].");
			}
		}
		for (int k = 0; k < AnswerState.sprites.length; k++) {
			if (AnswerState.sprites[k] != null) {
				AnswerState.sprites[k].release();
				AnswerState.sprites[k] = null;
			}
		}
		com.engine.gfx.scene.SceneCache.tiles = null;
		AnswerState.groupHeaders = null;
		AnswerState.groupSizes = null;
		AnswerState.groupMembers = null;
		AnswerState.groupExtras = null;
		hoverX = -1;
		hoverY = -1;
		activeIndex = -1;
		com.engine.res.ResourceTable.names = null;
		com.engine.res.ResourceTable.offsets = null;
		com.engine.res.ResourceTable.payloads = null;
		if (Loader.instance != null) {
			Loader.instance.dispose();
			Loader.instance = null;
		}
		if (bossAnim != null) {
			bossAnim.dispose();
			bossAnim = null;
		}
		if (animShan != null) {
			animShan.dispose();
			animShan = null;
		}
		// effectAnims must hold at least five entries; they are disposed but not cleared from the
		// array.
		for (; i < 5; i++) {
			if (effectAnims[i] != null) {
				effectAnims[i].dispose();
			}
		}
		if (buttonB != null) {
			buttonB.dispose();
			buttonB = null;
		}
		if (buttonC != null) {
			buttonC.dispose();
			buttonC = null;
		}
		if (adDialogAnim != null) {
			adDialogAnim.dispose();
			adDialogAnim = null;
		}
		if (effectRight != null) {
			effectRight.dispose();
			effectRight = null;
		}
		if (effectBottom != null) {
			effectBottom.dispose();
			effectBottom = null;
		}
		if (bannerA != null) {
			bannerA.dispose();
			bannerA = null;
		}
		if (bannerB != null) {
			bannerB.dispose();
			bannerB = null;
		}
		System.gc();
	}

	public static int findGroupOf(int id) {
		// Returns the first group whose members include id, or -1 when none does.
		for (int group = 0; group < AnswerState.groupCount; group++) {
			for (int k = 0; k < AnswerState.groupSizes[group]; k++) {
				if (AnswerState.groupMembers[group][k] == id) {
					return group;
				}
			}
		}
		return -1;
	}

	private static void updateOverlay(com.data.draw.Canvas canvas) {
		drawOverlay(canvas);
	}

	private static void drawOverlayFixed(com.data.draw.Canvas canvas) {
		drawOverlay(canvas);
	}

	private static void drawLabels(com.data.draw.Canvas canvas) {
		for (int i = 0; i < Labels.items.length; i++) {
			String label = Labels.items[i];
			int x = ScreenConfig.centerX;
			int y = ScreenConfig.centerY;
			TextRenderer.drawText(canvas, label, x, 17, 16764023, -1);
		}
		String label = Labels.items[selectedIndex];
		int x = ScreenConfig.centerX;
		int y = ScreenConfig.centerY;
		TextRenderer.drawText(canvas, label, x, 17, 65280, 16777215);
		drawDialog(canvas, "\u0237\ufffd\ufffd", "\u0221\ufffd\ufffd", -1);
	}

	// Inserts the block so that the list stays ordered by z, then y, then x.
	private static void insertSorted(int x, int y, int z, int blockId) {
		int idx = 0;
		Block target = new Block();
		target.setX(x);
		target.setY(y);
		target.setZ(z);
		target.setW(blockId);
		boolean block = false;
		for (idx = 0; idx < blockCount; idx++) {
			Block current = blockList[idx];
			int currentX = current.getX();
			int currentY = current.getY();
			int currentZ = current.getZ();
			current.getW();
			if (z < currentZ) {
				insertBullet(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
				block = true;
			} else if (z == currentZ) {
				if (y < currentY) {
					insertBullet(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
					block = true;
				} else if (y == currentY) {
					// Equal coordinates also insert at idx, so a new block goes in front of any
					// block with the same z, y and x.
					if (x < currentX) {
						insertBullet(target.getX(), target.getY(), target.getZ(), target.getW(), idx);

						block = true;
					} else if (x == currentX) {
						insertBullet(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
						block = true;
					}
				}
			}

			if (block) {
				break;
			}
		}
		// A block that sorts after every existing entry is placed at index blockCount.
		if (!block) {
			insertBullet(target.getX(), target.getY(), target.getZ(), target.getW(), blockCount);
		}
	}

	public static SpriteAnimation bossAnim;
	public static SpriteAnimation[] effectAnims;
	public static int blockCount, hoverX, hoverY, hoverZ;
	public static int activeIndex;
	public static Actor activeActor;

	public static void setLevelIndex(int index) {
		currentUnit = AnswerState.unitIds[index < 0 ? (short) -1
				: AnswerState.slotTable[AnswerState.slotBase[index] + 0]];
	}

}
