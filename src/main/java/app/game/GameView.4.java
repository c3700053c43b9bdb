package app.game;

import app.game.actor.Actor;
import app.game.actor.Combat;
import app.game.actor.Hero;
import app.game.actor.Sprite;
import app.game.config.ScreenConfig;
import app.game.data.AnswerState;
import app.game.input.Input;
import app.game.ui.AttackBackground;
import app.game.ui.BossPanel;
import app.game.ui.ChatPanel;
import app.game.ui.EffectPanel;
import app.game.ui.FlurryPanel;
import app.game.ui.HudPanel;
import app.game.ui.JumpBackground;
import app.game.ui.LeftControl;
import app.game.ui.MinimapPanel;
import app.game.ui.QuestPanel;
import app.game.ui.RightControl;
import app.game.ui.TipPanel;
import app.game.world.Camera;
import app.game.world.Level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.view.View;

import com.data.ad.AdunionIns;
import com.data.ad.adconfig;
import com.data.libgdxjar.LibgdxImage;
import com.data.systemui.MyDialog;
import com.engine.data.GameStats;
import com.engine.graphics.anim.Animation;
import com.engine.graphics.anim.AnimationLoader;
import com.engine.graphics.anim.SpriteAnimation;
import com.engine.graphics.effect.EffectList;
import com.engine.pay.PayHelper;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;
import com.melredor.gameEngine.Form.GameBeforeDialog;
import com.melredor.gameEngine.Form.GameScoreDialog;

/**
 * Holds the game's screen state, images and UI panels in static fields, so every instance of this
 * view reads and writes the same state.
 */
public final class GameView extends View {

    public static boolean musicOn;
    public static int bgMusicId;
    public static boolean actorsLocked;
    public static boolean gameOver;
    public static int levelIndex;
    public static boolean pauseRequested;
    public static MyDialog gameDialog;
    public static Bitmap hudBitmap;
    public static Bitmap panelBitmap;
    public static Bitmap frameBitmap;
    public static Bitmap backgroundBitmap;
    public static Bitmap coverBitmap;
    public static int viewOffsetX;
    public static int viewOffsetY;
    public static int cameraX;
    public static int cameraY;
    public static Bitmap backgroundBitmap2;
    public static Bitmap overlayBitmap;
    public static Bitmap backBuffer;
    public static Bitmap shadowBitmap;
    public static LibgdxImage hpBarImage;
    public static LibgdxImage hpBarBackImage;
    public static LibgdxImage frameImage;
    public static com.badlogic.gdx.d.a.b.h okButtonUp;
    public static com.badlogic.gdx.d.a.b.h okButtonDown;
    public static com.badlogic.gdx.d.a.b.h beforeNext1Image;
    public static com.badlogic.gdx.d.a.b.h beforeNext2Image;
    public static com.badlogic.gdx.d.a.b.h beforeBack1Image;
    public static com.badlogic.gdx.d.a.b.h beforeBack2Image;
    public static com.badlogic.gdx.d.a.b.h cancelButtonUp;
    public static com.badlogic.gdx.d.a.b.h cancelButtonDown;
    public static LibgdxImage beforeImage;
    public static LibgdxImage gongJiImage;
    public static LibgdxImage skillImage;
    public static LibgdxImage skillPressedImage;
    public static LibgdxImage jumpImage;
    public static LibgdxImage jumpPressedImage;
    public static LibgdxImage attackImage;
    public static LibgdxImage attackPressedImage;
    public static LibgdxImage pauseImage;
    public static LibgdxImage dbImage1;
    public static LibgdxImage dbImage2;
    public static Hero player;
    public static int screenId;
    public static int currentState;
    static int rightPanelX;
    static int rightPanelY;
    static int bottomPanelX;
    static int bottomPanelY;
    public static adconfig adConfig;
    public static int gameStartAdShown;
    public static int counter;
    static int logoOffsetY;
    static int logoSpeed;
    static int titleX;
    static int titleY;
    static int buttonX;
    static int buttonY;
    static int leftPanelX;
    static int leftPanelY;
    public static int moveSteps;
    public static int randomSeed;
    static LibgdxImage gunBgImage;
    static LibgdxImage gunImage;
    static LibgdxImage gunFrameImage;
    public static LeftControl leftControl;
    public static RightControl rightControl;
    public static AttackBackground attackBg;
    public static JumpBackground jumpBg;
    public static MinimapPanel minimapPanel;
    public static QuestPanel questPanel;
    public static ChatPanel chatPanel;
    public static FlurryPanel flurryPanel;
    public static HudPanel hudPanel;
    public static BossPanel bossPanel;
    public static EffectPanel effectPanel;
    public static TipPanel tipPanel;
    public static AttackBackground extraAttackBg;
    public static int selectedIndex;
    public static int velocityX;
    public static int velocityY;
    public static int targetX;
    public static int targetY;
    public static int originX;
    public static int originY;
    public static int pendingAction;
    public static boolean hasDialogOpen;
    public static boolean menuFlag;
    public static boolean pausedFlag;
    public static Context gameContext;
    public static int switchState;
    public static short textMode;
    public static short lastSceneKey;
    public static short speakerId;
    public static short textId;
    public static Actor sceneActor;
    public static String[] dialogOptions;
    public static short[][] dialogOptionData;
    public static String currentText;
    public static byte dialogIndex;
    public static short[] dialogParams;
    public static Animation pendingImage;
    public static SpriteAnimation bannerAnimation;
    static Bitmap loadingBitmap;
    public static boolean inTransition;
    public static LibgdxImage[] iconImages;
    public static LibgdxImage[] digitImages;
    public static LibgdxImage fontImage;
    public static LibgdxImage[] tileImages;
    public static LibgdxImage groundImage;
    public static LibgdxImage skyImage;
    private static LibgdxImage rightPanelPressedImage;
    private static LibgdxImage bottomPanelPressedImage;
    private static int comboCount;
    private static int comboScore;
    private static int comboTimer;
    private static boolean overlayVisible;
    private static Actor rewardActor;
    private static int waitTicks;
    private static Actor effectActor;
    private static String sceneText;
    private static int textSegmentCount;
    private static short[] textSegments;
    private static int textColor;
    private static int textPos;
    private static int textEnd;
    private static int[][] textLayout;
    private static int[] textBox;
    private static LibgdxImage logoImage;
    private static LibgdxImage introBackImage;
    private static LibgdxImage introTitleImage;
    private static LibgdxImage introLogoImage;
    private static LibgdxImage introButtonImage;
    private static LibgdxImage leftPanelImage;
    private static LibgdxImage rightPanelImage;
    private static LibgdxImage bottomPanelImage;
    private static LibgdxImage leftPanelPressedImage;
    private static int[] lineStarts;
    public static Canvas drawCanvas = new Canvas();
    public static Actor rootActor = new Actor();
    public static Actor cameraFrame = new Actor();
    public static boolean initialized = false;
    public static boolean firstFrame = true;
    public static boolean loading = false;
    public static boolean loadFinished = false;
    public static boolean resumed = false;
    public static boolean surfaceReady = false;
    public static int coinCount = 0;
    public static int selectedIndex2 = -1;
    public static int selectedSlot = 0;
    public static int frameCounter2 = 0;
    public static int scoreX = 0;
    public static int panelLock = 0;
    public static boolean comboActive = false;
    public static int actionState = 0;
    public static boolean touchLocked = false;
    public static boolean dialogOpen = false;
    public static int[][][] tileLayers;
    public static int[][][] objectLayers;
    public static int[] tileFlags;
    public static int mapCols;
    public static int mapRows;
    public static int tileCount;
    public static int[] slotValues;
    public static int roundCounter;
    public static boolean isGameOver;
    public static Actor selectedUnit;
    public static Actor[] targetSlots;
    public static int queueTail;
    public static int[][] touchStart;
    public static int[][] touchEnd;
    public static int touchCount;
    public static boolean touchActive;
    public static int scrollY;
    public static int cameraX2;
    public static int nodeCount;
    public static int activeNode;
    public static boolean shakeActive;
    public static boolean bossShown;
    public static LibgdxImage goldIcon;

    // Releases the shared images, bitmaps and UI panels.
    public static void releaseAll() {
        if (goldIcon != null) {
            goldIcon.recycle();
            goldIcon = null;
        }
        // Recycles each icon image here but keeps the array itself until later, after the panels
        // are gone.
        if (iconImages != null) {
            for (int i1 = 0; i1 < iconImages.length; i1++) {
                if (iconImages[i1] != null) {
                    iconImages[i1].recycle();
                    iconImages[i1] = null;
                }
            }
        }
        // Each panel and image is set to null right after release, so a second call skips anything
        // already freed and nothing is recycled twice.
        if (bossPanel != null) {
            bossPanel.dispose();
            bossPanel = null;
        }
        if (effectPanel != null) {
            effectPanel.dispose();
            effectPanel = null;
        }
        if (leftControl != null) {
            leftControl.dispose();
            leftControl = null;
        }
        if (rightControl != null) {
            rightControl.dispose();
            rightControl = null;
        }
        if (extraAttackBg != null) {
            extraAttackBg.dispose();
            extraAttackBg = null;
        }
        if (minimapPanel != null) {
            minimapPanel.dispose();
            minimapPanel = null;
        }
        if (questPanel != null) {
            questPanel.dispose();
            questPanel = null;
        }
        if (chatPanel != null) {
            chatPanel.dispose();
            chatPanel = null;
        }
        if (flurryPanel != null) {
            flurryPanel.dispose();
            flurryPanel = null;
        }
        if (hudPanel != null) {
            hudPanel.dispose();
            hudPanel = null;
        }
        if (jumpBg != null) {
            jumpBg.dispose();
            jumpBg = null;
        }
        if (attackBg != null) {
            attackBg.dispose();
            attackBg = null;
        }
        if (tipPanel != null) {
            tipPanel.dispose();
            tipPanel = null;
        }
        if (fontImage != null) {
            fontImage.recycle();
            fontImage = null;
        }
        // Only the array reference is dropped here; the tile images inside it are not recycled one
        // by one.
        if (tileImages != null) {
            tileImages = null;
        }
        if (groundImage != null) {
            groundImage.recycle();
            groundImage = null;
        }
        if (skyImage != null) {
            skyImage.recycle();
            skyImage = null;
        }
        if (iconImages != null) {
            iconImages = null;
        }
        if (digitImages != null) {
            digitImages = null;
        }
        // Requests collection once the panels, font, tiles and icon arrays are released, before
        // the remaining images and bitmaps are freed.
        System.gc();
        if (leftPanelImage != null) {
            leftPanelImage.recycle();
            leftPanelImage = null;
        }
        if (leftPanelPressedImage != null) {
            leftPanelPressedImage.recycle();
            leftPanelPressedImage = null;
        }
        if (rightPanelImage != null) {
            rightPanelImage.recycle();
            rightPanelImage = null;
        }
        if (rightPanelPressedImage != null) {
            rightPanelPressedImage.recycle();
            rightPanelPressedImage = null;
        }
        if (bottomPanelImage != null) {
            bottomPanelImage.recycle();
            bottomPanelImage = null;
        }
        if (bottomPanelPressedImage != null) {
            bottomPanelPressedImage.recycle();
            bottomPanelPressedImage = null;
        }
        if (hpBarImage != null) {
            hpBarImage.recycle();
            hpBarImage = null;
        }
        if (hpBarBackImage != null) {
            hpBarBackImage.recycle();
            hpBarBackImage = null;
        }
        if (frameImage != null) {
            frameImage.recycle();
            frameImage = null;
        }
        if (coverBitmap != null) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        if (hudBitmap != null) {
            hudBitmap.recycle();
            hudBitmap = null;
        }
        if (panelBitmap != null) {
            panelBitmap.recycle();
            panelBitmap = null;
        }
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (backgroundBitmap2 != null) {
            backgroundBitmap2.recycle();
            backgroundBitmap2 = null;
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
        if (backBuffer != null) {
            backBuffer.recycle();
            backBuffer = null;
        }
        if (shadowBitmap != null) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        // These dialog button images are only dereferenced, not recycled.
        if (beforeNext1Image != null) {
            beforeNext1Image = null;
        }
        if (beforeNext2Image != null) {
            beforeNext2Image = null;
        }
        if (beforeBack1Image != null) {
            beforeBack1Image = null;
        }
        if (beforeBack2Image != null) {
            beforeBack2Image = null;
        }
        if (okButtonUp != null) {
            okButtonUp = null;
        }
        if (cancelButtonUp != null) {
            cancelButtonUp = null;
        }
        if (cancelButtonDown != null) {
            cancelButtonDown = null;
        }
        if (okButtonDown != null) {
            okButtonDown = null;
        }
        if (beforeImage != null) {
            beforeImage.recycle();
            beforeImage = null;
        }
        if (gongJiImage != null) {
            gongJiImage.recycle();
            gongJiImage = null;
        }
        if (skillImage != null) {
            skillImage.recycle();
            skillImage = null;
        }
        if (skillPressedImage != null) {
            skillPressedImage.recycle();
            skillPressedImage = null;
        }
        if (jumpImage != null) {
            jumpImage.recycle();
            jumpImage = null;
        }
        if (jumpPressedImage != null) {
            jumpPressedImage.recycle();
            jumpPressedImage = null;
        }
        if (attackImage != null) {
            attackImage.recycle();
            attackImage = null;
        }
        if (attackPressedImage != null) {
            attackPressedImage.recycle();
            attackPressedImage = null;
        }
        if (pauseImage != null) {
            pauseImage.recycle();
            pauseImage = null;
        }
        if (dbImage1 != null) {
            dbImage1.recycle();
            dbImage1 = null;
        }
        if (dbImage2 != null) {
            dbImage2.recycle();
            dbImage2 = null;
        }
    	// Runs last, after every field this method owns is already released.
    	recycleImages();

    }

    // Leaves the current screen, releasing what it used, then sets up the new one.
    public static void setState(int state) {
		// The first switch runs the exit branch of the screen being left; screenId still holds the
		// old screen id until the assignment below.
		currentState = screenId;
        // Restarts the shared counter on every transition, so each screen counts from zero.
        counter = 0;
        switch (currentState) {
            case 0:
                if (logoImage != null) {
                    logoImage.recycle();
                    logoImage = null;
                }
                break;

            case 27:
                effectActor = null;
                break;

            case 28:
                // Left alone while inTransition is set, so the reward actor and the dialog flag
                // survive a transition; the enter branch for 28 makes the same check.
                if (!inTransition) {
                    rewardActor = null;
                    hasDialogOpen = false;
                }
                break;

            case 29:
                actorsLocked = false;
                Input.clear();
                break;

            case 30:
                gameOver = false;
                break;

            case 2:
                logoImage = null;
                isSettingOn = false;
                isCutsceneActive = false;
                isSoundOn = false;
                // Leaving screen 2 frees all of the menu button images; each is recycled and then
                // set to null.
                if (gunBgImage2 != null) {
                    gunBgImage2.recycle();
                    gunBgImage2 = null;
                }
                if (menuStartImage != null) {
                    menuStartImage.recycle();
                    menuStartImage = null;
                }
                if (GameView.menuStartPressedImage != null) {
                    GameView.menuStartPressedImage.recycle();
                    GameView.menuStartPressedImage = null;
                }
                if (menuMusicImage != null) {
                    menuMusicImage.recycle();
                    menuMusicImage = null;
                }
                if (menuMusicPressedImage != null) {
                    menuMusicPressedImage.recycle();
                    menuMusicPressedImage = null;
                }
                if (menuOtherImage != null) {
                    menuOtherImage.recycle();
                    menuOtherImage = null;
                }
                if (menuAboutImage != null) {
                    menuAboutImage.recycle();
                    menuAboutImage = null;
                }
                if (menuRateImage != null) {
                    menuRateImage.recycle();
                    menuRateImage = null;
                }
                break;

            case 3:
                playerName = "";
                if (gunBgImage != null) {
                    gunBgImage.recycle();
                    gunBgImage = null;
                }
                if (gunImage != null) {
                    gunImage.recycle();
                    gunImage = null;
                }
                if (gunFrameImage != null) {
                    gunFrameImage.recycle();
                    gunFrameImage = null;
                }
                Level.clear();
                logoImage = null;
                // Raised when leaving screen 3 and lowered again when entering it, so it reads
                // true while any other screen is showing.
                EngineActivity.outOfGame = true;
                // Health values return to 20, 10 and 40 on exit unless healthValues[3] is 1.
                if (healthValues[3] != 1) {
                    healthValues[0] = 20;
                    healthValues[1] = 10;
                    healthValues[2] = 40;
                }
                break;

            case 4:
                hpFx = false;
                break;

            case 33:
                isLocked2 = false;
                break;

            case 32:
                GameScoreDialog.exitGameScore();
                break;

            case 35:
                GameBeforeDialog.exitGameBefore();
                break;

            case 20:
                loadingBitmap = null;
                System.gc();
                break;

            case 10:
                // Dropped on exit; entering screen 9 writes into this array, so it must be
                // reallocated with room for at least two entries first.
                messageQueue = null;
                break;

            case 18:
                Input.clear();
                break;

            case 26:
                // Same release pair as the end of releaseAll.
                releaseResources();
                recycleImages();
                break;

            case 15:
                // Clears all scene text state so the next entry to screen 15 builds it again from
                // GameStats.
                if (sceneActor != null) {
                    sceneActor = null;
                }
                sceneText = null;
                textSegmentCount = 0;
                textSegments = null;
                textLayout = null;
                textBox = null;
                lineStarts = null;
                if (pendingImage != null) {
                    pendingImage.dispose();
                    pendingImage = null;
                }
                break;

            case 25:
                SubScreen.exit();
                break;

            case 36:
                if (introBackImage != null) {
                    introBackImage.recycle();
                    introBackImage = null;
                }
                if (introTitleImage != null) {
                    introTitleImage.recycle();
                    introTitleImage = null;
                }
                if (introLogoImage != null) {
                    introLogoImage.recycle();
                    introLogoImage = null;
                }
                if (introButtonImage != null) {
                    introButtonImage.recycle();
                    introButtonImage = null;
                }
                // The panel images are also freed in releaseAll; both paths null each field after
                // recycling, so whichever runs second skips it.
                if (leftPanelImage != null) {
                    leftPanelImage.recycle();
                    leftPanelImage = null;
                }
                if (leftPanelPressedImage != null) {
                    leftPanelPressedImage.recycle();
                    leftPanelPressedImage = null;
                }
                if (rightPanelImage != null) {
                    rightPanelImage.recycle();
                    rightPanelImage = null;
                }
                if (rightPanelPressedImage != null) {
                    rightPanelPressedImage.recycle();
                    rightPanelPressedImage = null;
                }
                if (bottomPanelImage != null) {
                    bottomPanelImage.recycle();
                    bottomPanelImage = null;
                }
                if (bottomPanelPressedImage != null) {
                    bottomPanelPressedImage.recycle();
                    bottomPanelPressedImage = null;
                }
                break;

            case 16:
                GameStats.isEntering = false;
                Input.clear();
                break;

        }
        // Updated before the enter branch, so code called from the branches below already sees the
        // new screen id.
        screenId = state;
        switch (state) {
            case 0:
                AnswerState.load();
                // Built once and reused on later visits to screen 0.
                if (adConfig == null) {
                    adConfig = new adconfig("tonghop/ad.xml");
                }
                // The start popup appears at most once per process: gameStartAdShown stays 1 once
                // it is set, and nothing here clears it. It is skipped when noAds is set or the
                // config turns off "game_start".
                if (gameStartAdShown == 0 && !EngineActivity.instance.noAds && adConfig.getad("game_start")) {
                    PayHelper.showPopup();
                    gameStartAdShown = 1;
                }
                break;

            case 2:
                isSettingOn = false;
                selectedIndex = 0;
                pendingAction = -1;
                levelIndex = 0;
                // Only when music is on and a track id is set, so a zero id is never paused.
                if (musicOn && bgMusicId != 0) {
                    EngineActivity.audio.pauseBgMusic(bgMusicId);
                    playMusic(false);
                }
                break;

            case 3:
                // Entering screen 3 resets all per-run state: effects, HUD flags, touch tracking,
                // combo and combat counters, the player and the camera.
                EffectList.setEnabled(false);
                isHudLocked = false;
                adCounter = 0;
                pulseTimer = 0;
                selectedIndex2 = -1;
                exitCounter = 0;
                exiting = false;
                Level.startAngle = 90;
                Level.endAngle = 90;
                shakeActive = false;
                isSwiped = false;
                isLocked2 = false;
                // Slot and coin selection carry over between runs unless difficulty2 is 32 or 33.
                if (difficulty2 == 32 || difficulty2 == 33) {
                    selectedSlot = 0;
                    coinCount = 0;
                }
                // The camera is reset only if one exists, but spriteBatch is used with no null
                // check.
                if (GameScreens.camera != null) {
                    GameScreens.camera.setZoom(GameScreens.defaultZoom);
                    GameScreens.camera.setPosition(EngineActivity.screenWidth / 2, EngineActivity.screenHeight / 2);
                }
                GameScreens.spriteBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                viewOffsetX = 0;
                viewOffsetY = 0;
                cameraX = 0;
                cameraY = 0;
                selectedUnit = null;
                // Requires targetSlots to have at least three entries, and iconSprites the same
                // below.
                targetSlots[0] = null;
                targetSlots[1] = null;
                targetSlots[2] = null;
                isSkillPressed = false;
                hpBuy = false;
                isMenuOpen = false;
                isShopOpen = false;
                isHelpOpen = false;
                isConfirmOpen = false;
                isInfoOpen = false;
                isSelectOpen = false;
                fangxiangDone = false;
                if (difficulty2 == 0) {
                	isReleased = true;
                } else {
                	isReleased = false;
                }
                GameStats.vars[19] = 0;
                bossShown = false;
                isCutsceneActive = false;
                effectsEnabled = false;
                hpFx = false;
                actionLock = false;
                hpSound = false;
                buttonLock = false;
                isHudChanged = false;
                isHudFocus = false;
                isHudFading = false;
                isHudBlinking = false;
                isHudExpanded = false;
                isHudShown = false;
                activeNode = -1;
                frameCounter2 = 0;
                scoreX = 0;
                nodeCount = 0;
                scrollY = 0;
                cameraX2 = 0;
                hpFx = false;
                actionLock = false;
                buttonLock = false;
                skillTimer = 0;
                queueTail = 0;
                // Requires touchStart and touchEnd to be at least 2 by 2.
                for (int i1 = 0; i1 < 2; i1++) {
                    for (int l1 = 0; l1 < 2; l1++) {
                        touchStart[i1][l1] = 0;
                        touchEnd[i1][l1] = 0;
                    }

                }

                Level.finished = false;
                touchCount = 0;
                touchActive = false;
                menuOffset = 0;
                menuSelection = 0;
                // introActive ends up true only for difficulty2 values 8, 9, 30 and 33.
                if (difficulty2 != 33 && difficulty2 != 8 && difficulty2 != 9
                        && difficulty2 != 30 && difficulty2 != 33) {
                    introActive = false;
                } else {
                    introActive = true;
                }
                Hero.kills = 0;
                Hero.deaths = 0;
                Hero.bonus = 0;
                panelLock = 0;
                actionState = 0;
                comboActive = false;
                comboTimer = 0;
                comboCount = 0;
                comboScore = 0;
                pausedFlag = false;
                Combat.hits = 0;
                Combat.misses = 0;
                Combat.combo = 0;
                player.damage = 0;
                Hero.stage = 0;
                // Lives are set back to 6 on every entry to screen 3.
                Combat.lives = 6;
                Camera.moving = false;
                player.target = null;
                player.attacking = false;
                player.weapon = null;
                panelX = 0;
                panelY = 0;
                Combat.bonusX = 0;
                Combat.bonusY = 0;
                Combat.bonusTimer = 0;
                iconSprites[0] = null;
                iconSprites[1] = null;
                iconSprites[2] = null;
                overlayVisible = false;
                tickCount = 0;
                EngineActivity.outOfGame = false;
                if (player != null) {
                    player.invincible = false;
                }
                if (musicOn) {
                    EngineActivity.audio.pauseBgMusic(bgMusicId);
                }
                // Drops any input still queued from the previous screen.
                Input.clear();
                // A new random value is drawn on every entry.
                randomSeed = CollisionChecker.random(0, 4);
                break;

            case 4:
            case 34:
                // Screens 4 and 34 share the same setup.
                AnimationLoader.load(AnswerState.spriteSheet);
                Sprite.resetAll();
                Input.clear();
                roundCounter = 0;
                isGameOver = true;
                break;

            case 7:
                EngineActivity.audio.pauseBgMusic(0);
                break;

            case 9:
                messageQueue[0] = "\u6E38\u620F\u5E2E\u52A9";
                messageQueue[1] = "\u64CD\u4F5C\u8BF4\u660E";
                break;

            case 17:
                // Positions use 8-bit fixed point (value << 8). With Camera.x = 100 and viewWidth
                // = 480, originX = (100 + 240) << 8 = 87040.
                originX = (Camera.x + ScreenConfig.viewWidth / 2) << 8;
                originY = (Camera.y + ScreenConfig.viewHeight / 2) << 8;
                // The angle from the view centre to the target sets the direction; screenWidth is
                // the magnitude handed to projectX and projectY.
                int angle = CollisionChecker.angle(targetX - originX, targetY - originY);
                velocityX = CollisionChecker.projectX(screenWidth, angle);
                velocityY = CollisionChecker.projectY(screenWidth, angle);
                // Replaces a non-positive screenWidth with 1280 before it becomes a divisor below.
                if (screenWidth <= 0) {
                    screenWidth = 1280;
                }
                // Number of steps is the pixel distance divided by the whole-pixel step size. With
                // screenWidth 1280 the step is 1280 >> 8 = 5, so a distance of 500 takes 100
                // steps.
                moveSteps = CollisionChecker.distance(Math.abs(originX - targetX) >> 8, Math.abs(originY - targetY) >> 8) / (screenWidth >> 8);
                break;

            case 21:
                if (musicOn) {
                    // Index 0 means music is on and 1 means it is off.
                    selectedIndex = 0;
                } else {
                    selectedIndex = 1;
                }
                break;

            case 33:
                // If no banner animation is loaded, nothing starts and isCutsceneActive stays
                // unchanged.
                if (bannerAnimation != null) {
                    isCutsceneActive = true;
                    bannerAnimation.setPosition(0, 0);
                    bannerAnimation.reset();
                    bannerAnimation.start();
                    bannerAnimation.play("move", false);
                }
                break;

            case 32:
                GameScoreDialog.initGameScore();
                break;

            case 35:
                GameBeforeDialog.initGameBefore();
                break;

            case 30:
                waitTicks = 0;
                switchState = 0;
                break;

            case 16:
                dialogOpen = false;
                Input.clear();
                break;

            case 29:
                menuFlag = false;
                // Actors stay locked while screen 29 is showing; its exit branch unlocks them.
                actorsLocked = true;
                if (leftControl != null) {
                    leftControl.reset();
                }
                if (rightControl != null) {
                    rightControl.reset();
                }
                break;

            case 27:
                effectActor = new Actor();
                effectActor.animation = new Animation(AnswerState.animationData[60]);
                effectActor.animation.setAction(0);
                // Shifting right by one halves the size, which centres the effect on screen.
                effectActor.animation.setX(ScreenConfig.width >> 1);
                effectActor.animation.setY(ScreenConfig.height >> 1);
                break;

            case 28:
                // While inTransition is set, the existing reward actor is kept instead of being
                // rebuilt.
                if (!inTransition) {
                    rewardActor = new Actor();
                    rewardActor.animation = new Animation(AnswerState.animationData[61]);
                    rewardActor.animation.setAction(1);
                    // Frame delay of 8 for the reward animation, whose centre sits 40 pixels below
                    // the screen centre.
                    rewardActor.animation.setFrameDelay(8);
                    rewardActor.animation.setX(ScreenConfig.width >> 1);
                    rewardActor.animation.setY((ScreenConfig.height >> 1) + 40);
                    // The 100 reward is granted only when a dialog was open as this screen is
                    // entered.
                    if (hasDialogOpen) {
                        Hero.reward(100);
                    }
                }
                // Called on every entry to screen 28, including during a transition.
                EngineActivity.refresh();
                break;

            case 18:
                // dialogIndex must be a valid index into all four AnswerState dialog arrays;
                // currentText must be non-null because its length is read below.
                currentText = AnswerState.dialogTexts[dialogIndex];
                dialogParams = AnswerState.dialogParams[dialogIndex];
                dialogOptions = AnswerState.dialogOptions[dialogIndex];
                dialogOptionData = AnswerState.dialogOptionData[dialogIndex];
                textPos = 0;
                textEnd = currentText.length();
                Message message1 = new Message();
                message1.what = 4;
                message1.obj = "dlgIndex";
                // Tells the activity's handler that a dialog was opened (what 4, tag "dlgIndex");
                // sendMessage queues it, so it is handled after this method returns.
                EngineActivity.handler.sendMessage(message1);
                // Cleared after setup so the touch that opened the dialog does not also pick an
                // option.
                Input.clear();
                break;

            case 26:
                actorsLocked = false;
                AdunionIns.GetInstance(EngineActivity.instance).CloseBannerAd();
                break;

            case 25:
                SubScreen.enter();
                break;

            case 15:
                sceneActor = GameStats.createActor(lastSceneKey);
                sceneText = GameStats.texts[textId];
                textSegments = GameStats.textData[textId];
                // Each text segment takes three shorts, so a 12-element array gives 4 segments.
                textSegmentCount = textSegments.length / 3;
                GameStats.vars[17] = speakerId;
                textPos = 0;
                textEnd = sceneText.length();
                textColor = 0xffffff;
                // Modes 0, 2 and 3 hand the text to the activity's handler (what 32); mode 1
                // builds an in-game text box; any other mode does neither.
                switch (textMode) {
                    case 0:
                    case 2:
                    case 3:
                        Message localMessage = new Message();
                        localMessage.obj = sceneText;
                        localMessage.what = 32;
                        EngineActivity.handler.sendMessage(localMessage);
                        break;

                    case 1:
                        // The box is the screen width less 40, one sixth of the screen height
                        // tall, and centred vertically. With an 800 by 480 screen: width 760,
                        // height 80, top 240 - 40 = 200.
                        int i = ScreenConfig.width - 40;
                        int j = ScreenConfig.height / 6;
                        int k = (ScreenConfig.height / 2) - j / 2;
                        Level.textArea = Level.createArea(k, i, j, Level.areaStyle);
                        // Layout is indexes 1 to 4 as x = 20, top, width, height; index 0 stays 0.
                        int[] arrayOfInt = new int[5];
                        arrayOfInt[1] = 20;
                        arrayOfInt[2] = k;
                        arrayOfInt[3] = i;
                        arrayOfInt[4] = j;
                        textBox = arrayOfInt;
                        break;
                }
                break;

            case 36:
                introDone = false;
                coinCount = 1;
                selectedSlot = 1;
                introStep = 0;
                introTimer = 0;
                // introStep was set to 0 just above, so this block always runs on entry. The title
                // and logo start at negative y, above the top edge, and the panels and button
                // start at x = 800.
                if (introStep == 0) {
                    titleX = ScreenConfig.width / 2;
                    titleY = -64;
                    leftPanelX = 800;
                    leftPanelY = 80;
                    rightPanelX = 800;
                    rightPanelY = 80;
                    bottomPanelX = 800;
                    bottomPanelY = 80;
                    logoOffsetY = -82;
                    logoSpeed = 4;
                    buttonX = 800;
                    buttonY = 424;
                }
                break;

            default:
                break;
        }
    }

}
