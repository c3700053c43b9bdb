package app.game;

import app.game.actor.Actor;
import app.game.actor.Hero;
import app.game.input.Input;
import app.game.state.AnswerState;
import app.game.world.Camera;
import app.game.world.Level;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
import android.view.View;

import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.engine.effects.Effects;
import com.engine.graphics.anim.SpriteAnimation;
import com.engine.stats.GameStats;
import com.mts.ongtrum.EngineActivity;

public final class GameView extends View {

	public static boolean bmusicOn;
	public static boolean musicOn;
	public static Bitmap rightBitmap11;
	public static Bitmap rightBitmap12;
	public static Bitmap rightBitmap21;
	public static Bitmap backgroundBitmap;
	public static Bitmap levelNumBitmap;
	public static Bitmap backgroundBitmap2;
	public static Bitmap leftBitmap12;
	public static Bitmap backBuffer;
	public static Bitmap leftBitmap22;
	public static LibgdxImage hpBarImage;
	public static LibgdxImage mpBarImage;
	public static LibgdxImage frameImage;
	public static com.badlogic.gdx.d.a.b.h beforeNext1Image;
	public static com.badlogic.gdx.d.a.b.h beforeNext2Image;
	public static com.badlogic.gdx.d.a.b.h beforeBack1Image;
	public static com.badlogic.gdx.d.a.b.h beforeBack2Image;
	public static com.badlogic.gdx.d.a.b.h totalUpdate1Image;
	public static com.badlogic.gdx.d.a.b.h totalUpdate2Image;
	public static LibgdxImage beforeImage;
	public static LibgdxImage gongJiImage;
	public static LibgdxImage mpImage;
	public static LibgdxImage jiNengImage;
	public static LibgdxImage qiangXieImage;
	public static LibgdxImage sjGjImage;
	public static LibgdxImage sjMpImage;
	public static LibgdxImage sjJnImage;
	public static LibgdxImage sjQxImage;
	public static LibgdxImage dbImage1;
	public static LibgdxImage dbImage2;
	public static Hero player;
	public static int currentState;
	public static boolean fontsInitialized;
	public static boolean resourcesStarted;
	public static MyFont cfFont;
	public static MyFont fontSmall;
	public static MyFont skillDecFont;
	public static MyFont goldCoinFont;
	public static MyFont controlWordFont;
	public static MyFont scoreFont;
	public static MyFont scoreInfoFont;
	public static MyFont totalNumFont;
	public static int initCounter;
	public static String[][] mapStrings1;
	public static String[][] mapStrings2;
	public static String[][] mapStrings3;
	public static String[][] mapStrings4;
	public static int dSteps;
	public static int xu;
	public static int xv;
	public static int originX;
	public static int originY;
	public static Context context;
	public static int actorListHead;
	public static int freeActorHead;
	public static short[] kindActorIndex;
	public static long[] kindRegionMask;
	public static Actor templateActor = new Actor();
	public static boolean limitFlag = false;
	public static boolean enabledFlag = true;
	public static boolean noticeFlag = false;
	public static boolean overlayFlag = false;
	public static boolean pendingFlag = false;
	public static boolean queueFlag = false;
	public static int[] variables;
	public static SpriteAnimation[] goldCoinSounds;
	public static SpriteAnimation hudSprite;
	public static AnswerState resourceManager;
	private static int frameCounter;
	public static boolean gameRunning;
	public static Actor[] actorList2;
	public static int[] nextIndex;
	public static int[] prevActorIndex;
	public static boolean isMenuEnabled;

	/**
	 * Loads fonts, images, sprite animations, map strings and audio once per process. Every call
	 * still advances initCounter, and only the second and later calls switch to state 2.
	 */
	private static void loadResources() {
		if (!fontsInitialized && !resourcesStarted) {
			// This is set before anything loads, so a later call never starts loading again, even
			// if this pass stopped partway.
			resourcesStarted = true;
			cfFont = new MyFont("tonghop/cf.fnt", "tonghop/cf.png");
			scoreFont = new MyFont("tonghop/score.fnt", "tonghop/score.png");
			scoreInfoFont = new MyFont("tonghop/scoreinfo.fnt",
					"tonghop/scoreinfo.png");
			totalNumFont = new MyFont("tonghop/totalnum.fnt",
					"tonghop/totalnum.png");
			skillDecFont = new MyFont("tonghop/skilldec.fnt",
					"tonghop/skilldec.png");
			goldCoinFont = new MyFont("tonghop/goldcoinsm.fnt",
					"tonghop/goldcoinsm.png");
			fontSmall = new MyFont("tonghop/mxh.fnt", "tonghop/mxh.png");
			controlWordFont = new MyFont("tonghop/controlword.fnt",
					"tonghop/controlword.png");
			fontsInitialized = true;
			// The GameStats, AnswerState and Effects setup runs only after all fonts exist.
			GameStats.init();
			AnswerState.loadData();
			AnswerState.loadImages();
			Effects.init();
			// Each null check keeps an image that is already assigned and loads only the missing
			// ones.
			if (hpBarImage == null) {
				hpBarImage = new LibgdxImage("zxc/hp.png");
			}
			if (mpBarImage == null) {
				mpBarImage = new LibgdxImage("zxc/mp.png");
			}
			if (frameImage == null) {
				frameImage = new LibgdxImage("zxc/HMBG.png");
			}
			if (levelNumBitmap == null) {
				levelNumBitmap = BitmapLoader.load("lvnum");
			}
			if (rightBitmap11 == null) {
				rightBitmap11 = BitmapLoader.load("you11");
			}
			if (rightBitmap12 == null) {
				rightBitmap12 = BitmapLoader.load("you12");
			}
			if (rightBitmap21 == null) {
				rightBitmap21 = BitmapLoader.load("you21");
			}
			if (backgroundBitmap == null) {
				backgroundBitmap = BitmapLoader.load("you22");
			}
			if (backgroundBitmap2 == null) {
				backgroundBitmap2 = BitmapLoader.load("zuo11");
			}
			if (leftBitmap12 == null) {
				leftBitmap12 = BitmapLoader.load("zuo12");
			}
			if (backBuffer == null) {
				backBuffer = BitmapLoader.load("zuo21");
			}
			if (leftBitmap22 == null) {
				leftBitmap22 = BitmapLoader.load("zuo22");
			}
			// Images without the "_overseas" suffix are used only for zh-CN
			if (beforeNext1Image == null) {
				com.badlogic.gdx.graphics.p texture;
				// Any language tag other than exactly "zh-CN" takes the overseas asset.
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/beforenext1_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/beforenext1.png"));
				}
				beforeNext1Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			if (beforeNext2Image == null) {
				com.badlogic.gdx.graphics.p texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/beforenext2_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/beforenext2.png"));
				}
				beforeNext2Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			if (beforeBack1Image == null) {
				com.badlogic.gdx.graphics.p texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/beforeback1_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/beforeback1.png"));
				}
				beforeBack1Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			if (beforeBack2Image == null) {
				com.badlogic.gdx.graphics.p texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/beforeback2_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/beforeback2.png"));
				}
				beforeBack2Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			if (totalUpdate1Image == null) {
				com.badlogic.gdx.graphics.p texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/totalupdate1_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/totalupdate1.png"));
				}
				totalUpdate1Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			if (totalUpdate2Image == null) {
				com.badlogic.gdx.graphics.p texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e
									.internal("mow/totalupdate2_overseas.png"));
				} else {
					texture = new com.badlogic.gdx.graphics.p(
							com.badlogic.gdx.g.e.internal("mow/totalupdate2.png"));
				}
				totalUpdate2Image = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(texture));
			}
			// One language check picks all nine stat images, so they always come from the same
			// set.
			if (!getLanguage().equals("zh-CN")) {
				if (beforeImage == null) {
					beforeImage = new LibgdxImage("mow/before_overseas.png");
				}
				if (gongJiImage == null) {
					gongJiImage = new LibgdxImage("mow/gongji_overseas.png");
				}
				if (mpImage == null) {
					mpImage = new LibgdxImage("mow/mp_overseas.png");
				}
				if (jiNengImage == null) {
					jiNengImage = new LibgdxImage("mow/jineng_overseas.png");
				}
				if (qiangXieImage == null) {
					qiangXieImage = new LibgdxImage("mow/qiangxie_overseas.png");
				}
				if (sjGjImage == null) {
					sjGjImage = new LibgdxImage("mow/sjgj_overseas.png");
				}
				if (sjMpImage == null) {
					sjMpImage = new LibgdxImage("mow/sjmp_overseas.png");
				}
				if (sjJnImage == null) {
					sjJnImage = new LibgdxImage("mow/sjjn_overseas.png");
				}
				if (sjQxImage == null) {
					sjQxImage = new LibgdxImage("mow/sjqx_overseas.png");
				}
			} else {
				if (beforeImage == null) {
					beforeImage = new LibgdxImage("mow/before.png");
				}
				if (gongJiImage == null) {
					gongJiImage = new LibgdxImage("mow/gongji.png");
				}
				if (mpImage == null) {
					mpImage = new LibgdxImage("mow/mp.png");
				}
				if (jiNengImage == null) {
					jiNengImage = new LibgdxImage("mow/jineng.png");
				}
				if (qiangXieImage == null) {
					qiangXieImage = new LibgdxImage("mow/qiangxie.png");
				}
				if (sjGjImage == null) {
					sjGjImage = new LibgdxImage("mow/sjgj.png");
				}
				if (sjMpImage == null) {
					sjMpImage = new LibgdxImage("mow/sjmp.png");
				}
				if (sjJnImage == null) {
					sjJnImage = new LibgdxImage("mow/sjjn.png");
				}
				if (sjQxImage == null) {
					sjQxImage = new LibgdxImage("mow/sjqx.png");
				}
			}
			if (dbImage1 == null) {
				dbImage1 = new LibgdxImage("mow/db1.png");
			}
			if (dbImage2 == null) {
				dbImage2 = new LibgdxImage("mow/db2.png");
			}
			// goldCoinSounds must already hold at least 12 slots. An existing animation is kept
			// but still reloaded and restarted looping.
			for (int i = 0; i < 12; ++i) {
				if (goldCoinSounds[i] == null) {
					goldCoinSounds[i] = new SpriteAnimation();
				}
				goldCoinSounds[i].load("m2w//goldcoin");
				goldCoinSounds[i].play("kx", true);
			}
			if (hudSprite == null) {
				hudSprite = new SpriteAnimation();
			}
			hudSprite.load("m2w//shou");
			hudSprite.play("diandian", true);
			// Each current array is passed in alongside its path, and whatever comes back replaces
			// the field.
			mapStrings1 = loadMapStrings("mow/MapString1.bin",
					mapStrings1);
			mapStrings2 = loadMapStrings("mow/MapString2.bin",
					mapStrings2);
			mapStrings3 = loadMapStrings("mow/MapString3.bin",
					mapStrings3);
			mapStrings4 = loadMapStrings("mow/MapString4.bin",
					mapStrings4);
			bmusicOn = true;
			musicOn = true;
			String[] yinxiao = { "mow/yx/"+"uibg.ogg",
									"mow/yx/"+"bg_ma_kong_jie.ogg",
									"mow/yx/"+"bg_huo_jidi.ogg",
									"mow/yx/"+"music_boss.ogg",
									"mow/yx/"+"music_time.ogg",
									"mow/yx/"+"zhuce.ogg"
									};
			// All 18 flags stay false here.
			boolean[] fengeji = new boolean[18];
			EngineActivity.audio.LoadBackGroundAssert(yinxiao, context, fengeji);
			String[] listAudioPath = { "mow/yx/"+"1z.ogg", "mow/yx/"+"2z.ogg", "mow/yx/"+"3z.ogg",
					"mow/yx/"+"4z.ogg", "mow/yx/"+"5z.ogg", "mow/yx/"+"6z.ogg", "mow/yx/"+"7z.ogg",
					"mow/yx/"+"8z.ogg", "mow/yx/"+"9z.ogg", "mow/yx/"+"10z.ogg", "mow/yx/"+"11z.ogg", "mow/yx/"+"12z.ogg",
					"mow/yx/"+"13z.ogg", "mow/yx/"+"14z.ogg", "mow/yx/"+"15z.ogg", "mow/yx/"+"16z.ogg", "mow/yx/"+"17z.ogg",
					"mow/yx/"+"18z.ogg", "mow/yx/"+"19z.ogg", "mow/yx/"+"20z.ogg", "mow/yx/"+"21z.ogg", "mow/yx/"+"22g.ogg",
					"mow/yx/"+"23g.ogg", "mow/yx/"+"24g.ogg", "mow/yx/"+"25g.ogg", "mow/yx/"+"26g.ogg", "mow/yx/"+"27b.ogg",
					"mow/yx/"+"28b.ogg", "mow/yx/"+"29b.ogg", "mow/yx/"+"30npc.ogg",
					"mow/yx/"+"31npc.ogg", "mow/yx/"+"32npc.ogg",
					"mow/yx/"+"33npc.ogg", "mow/yx/"+"34npc.ogg", "mow/yx/"+"35ui.ogg",
					"mow/yx/"+"36k.ogg", "mow/yx/"+"37k.ogg", "mow/yx/"+"38k.ogg", "mow/yx/"+"39k.ogg",
					"mow/yx/"+"40z.ogg", "mow/yx/"+"41z.ogg", "mow/yx/"+"42ui.ogg", "mow/yx/"+"43ui.ogg",
					"mow/yx/"+"wuya.ogg", "mow/yx/"+"45j.ogg", "mow/yx/"+"46k.ogg", "mow/yx/"+"47b.ogg",
					"mow/yx/"+"48l.ogg", "mow/yx/"+"49n.ogg", "mow/yx/"+"50b.ogg" };
			EngineActivity.audio.LoadEffectMusicAssertPath(listAudioPath, context);
			bmusicOn = true;
			musicOn = true;
			// This runs last, after every image, map string and sound above has been requested.
			AnswerState.finishLoading();
		}
		// First call: loads, counter becomes 1, and the state stays put. Second call: loading is
		// skipped, counter becomes 2, and setState(2) runs.
		++initCounter;
		if (initCounter >= 2) {
			setState(2);
		}
	}

	/**
	 * Only one key is acted on per call. The exit key wins, and the second key is checked only
	 * when exit is not pressed.
	 */
	private static void checkExitKey() {
		if (Input.isPressed(20480)) {
			// Resources are released before the process ends, but only from state 7.
			if (currentState == 7) {
				releaseResources();
			}
			Process.killProcess(Process.myPid());
			gameRunning = false;
		} else {
			if (Input.isPressed(8192)) {
				// Passing the current state re-enters it.
				setState(currentState);
			}

		}
	}

	/**
	 * originX and originY are fixed point with 8 fractional bits. xu and xv are added once per
	 * frame for dSteps frames. For example, xu = 384 moves 1.5 pixels a frame, and originX = 2560
	 * puts the camera at x = 10.
	 */
	private static void updateMovement() {
		// When no steps remain, the move ends in state 16 without stepping or running frame logic
		// that frame.
		if (dSteps == 0) {
			setState(16);
		} else {
			--dSteps;
			originX += xu;
			originY += xv;
			// The arithmetic shift rounds toward negative infinity, so originX = -1 gives a camera
			// x of -1, not 0.
			Camera.setPosition(originX >> 8, originY >> 8);
			runFrameLogic();
		}
	}

	private static void resetState2() {
		for (int i = 0; i < actorList2.length; ++i) {
			actorList2[i] = new Actor();
			if (actorList2[i].attachment != null) {
				actorList2[i].attachment.dispose();
				actorList2[i].attachment = null;
			}
		}
		// The Hero object survives resets and always occupies actor slot 0.
		if (player == null) {
			player = new Hero();
		}

		player.attachment = null;
		actorList2[0] = player;
		if (Assert.enabled) {
			Assert.counter = 0;
		}

		// Link all 300 actor slots into a doubly linked free list
		int j;
		for (j = 0; j < 300; ++j) {
			nextIndex[j] = (short) (j + 1);
			prevActorIndex[j] = (short) (j - 1);
			actorList2[j].slot = -1;
		}

		// -1 ends the list in both directions.
		prevActorIndex[0] = -1;
		nextIndex[299] = -1;
		// An active head of -1 means no actor is active yet. The free list starts at slot 0, which
		// holds the player.
		actorListHead = -1;
		freeActorHead = 0;

		// A kind index of -1 means no actor of that kind is listed yet. Every kind starts from
		// Actor.defaultRegions.
		for (j = 0; j < AnswerState.kindCount; ++j) {
			kindActorIndex[j] = -1;
			addCount(j, Actor.defaultRegions);
			kindRegionMask[j] = computeRegionMask(Actor.defaultRegions);
		}

		// The level is reset before an actor is activated and before the player is set up.
		Level.reset();
		activateActor(frameCounter, true);
		// player.init runs before player.resetState, and both run after the player has been placed
		// in slot 0.
		player.init();
		Hero.hitCount = 0;
		GameStats.updated = false;
		player.resetState();
		Camera.setLocked(false);
		GameStats.count = 0;
		GameStats.total = 0;
		isMenuEnabled = true;
		Level.offsetY = 0;
		Level.offsetX = 0;
		// Input is cleared so a key held through the reset is not acted on in the new state.
		Input.clear();
		// This only requests a collection and does not guarantee one.
		System.gc();
		// HeroHolder is pointed at the player last, once the player is fully reset.
		HeroHolder.hero = player;
	}
}
