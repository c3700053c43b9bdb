package app.game;

import app.game.camera.Camera;
import app.game.config.ScreenConfig;
import app.game.entity.Actor;
import app.game.entity.Hero;
import app.game.flags.GameFlags;
import app.game.input.Input;
import app.game.resource.ResourceManager;
import app.game.ui.AttackBg;
import app.game.ui.BossPanel;
import app.game.ui.Collider;
import app.game.ui.EffectPanel;
import app.game.ui.FlurryPanel;
import app.game.ui.HudPanel;
import app.game.ui.HudPanel2;
import app.game.ui.JumpBg;
import app.game.ui.LeftControl;
import app.game.ui.Mover;
import app.game.ui.QuestPanel;
import app.game.ui.Renderer;
import app.game.ui.RightControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.data.libgdxjar.LibgdxImage;
import com.engine.core.anim.AnimationLoader;
import com.engine.core.anim.SpriteAnimation;
import com.engine.core.map.EffectList;
import com.engine.core.map.MapLoader;
import com.engine.pay.PayHelper;
import com.engine.stats.GameStats;
import com.mts.ongtrum.EngineActivity;

public final class GameView extends View {
    public static boolean musicOn;
    public static Bitmap bufferBitmap;
    public static com.badlogic.gdx.d.a.b.h aimSprite;
    public static com.badlogic.gdx.d.a.b.h bossSprite;
    public static com.badlogic.gdx.d.a.b.h chooseLevelDownBtn;
    public static com.badlogic.gdx.d.a.b.h chooseLevelBtn;
    public static com.badlogic.gdx.d.a.b.h currentSprite;
    public static com.badlogic.gdx.d.a.b.h retryDownBtn;
    public static Bitmap backBitmap;
    public static LibgdxImage yellowStarImage;
    public static LibgdxImage anStarImage;
    public static LibgdxImage finishBgImage;
    public static LibgdxImage titleBgImage;
    public static LibgdxImage levelFinishImage;
    public static LibgdxImage ratingImage;
    public static LibgdxImage buttonBgImage;
    public static Hero player;
    public static int screenState;
    public static int currentState;
    public static EffectList mapData;
    public static byte phase;
    public static boolean isIdleState;
    static LibgdxImage gunBgImage;
    static LibgdxImage loadImage1;
    static LibgdxImage loadImage2;
    public static LeftControl leftControl;
    public static RightControl rightControl;
    public static AttackBg attackBg;
    public static JumpBg jumpBg;
    public static Collider minimapPanel;
    public static QuestPanel questPanel;
    public static Mover chatPanel;
    public static FlurryPanel flurryPanel;
    public static HudPanel hudPanel;
    public static BossPanel bossPanel;
    public static EffectPanel effectPanel;
    public static Renderer tipPanel;
    public static HudPanel2 hudPanel2;
    public static boolean hpRefilled;
    public static boolean isReady;
    public static boolean isResumed;
    public static Context context;
    public static SpriteAnimation animShan;
    public static SpriteAnimation bossAnim;
    public static SpriteAnimation buttonB;
    public static SpriteAnimation buttonC;
    public static SpriteAnimation controlAnim;
    public static SpriteAnimation adDialogAnim;
    public static SpriteAnimation effectRight;
    public static SpriteAnimation effectTop;
    public static SpriteAnimation effectBottom;
    public static short levelCode;
    public static SpriteAnimation bannerA;
    public static SpriteAnimation bannerB;
    static int imageWidth;
    static int imageHeight;
    public static boolean hasBackground;
    public static LibgdxImage[] iconImages;
    public static LibgdxImage fontImage;
    public static LibgdxImage[] numberImages;
    public static LibgdxImage groundImage;
    public static LibgdxImage trainImage;
    public static LibgdxImage trainImage3;
    private static int loadStep;
    private static int loadProgress;
    private static int maxScroll;
    private static int[] animationData;
    private static int[] animationIds;
    private static int touchX;
    private static int touchY;
    private static int touchId;
    private static boolean hasTouch;
    public static Canvas canvas = new Canvas();
    public static Actor bufferActor = new Actor();
    public static Actor workActor = new Actor();
    public static boolean paused = false;
    public static boolean running = true;
    public static boolean dialogShown = false;
    public static boolean menuShown = false;
    public static boolean shopShown = false;
    public static boolean helpShown = false;
    public static boolean gameOver = false;
    public static boolean levelCleared = false;
    public static boolean waitingInput = false;
    public static boolean needRedraw = false;
    public static int frameCount = 0;
    public static int selectedIndex = -1;
    public static int[] keyStates;
    public static int[] keyQueue;
    public static boolean inputLocked;
    public static int hudMarker;
    public static SpriteAnimation[] effectAnims;
    public static int[] lockedSlots;
    public static int actionCount;
    public static int[] flags;
    public static boolean isLocked;
    public static com.badlogic.gdx.d.a.a.a_2[] sceneActions;
    public static boolean firstRun;
    public static int[] skillLocks;
    public static ResourceManager resourceManager;
    public static boolean introActive;
    static int menuIndex;
    public static int prevLevel;
    public static int difficulty2;
    public static int mapFolder;
    public static int animId;
    public static int hudOffset;
    public static LibgdxImage combBgImage;
    public static LibgdxImage goldIcon;
    public static LibgdxImage hpIcon;
    public static LibgdxImage mpIcon;
    public static LibgdxImage closeImage;
    public static LibgdxImage goldImage;
    public static LibgdxImage gunBgImage2;
    public static LibgdxImage skillIcon;
    public static LibgdxImage logoImage;
    public static LibgdxImage imageRight;

    // Builds the HUD controls and places the hero once loading has finished.
    private static void setupScene() {
        // Idle state is on only when both difficulty2 and phase are 0; any other level or entry
        // phase starts the scene active.
        if (difficulty2 != 0 || phase != 0) {
            isIdleState = false;
        } else {
            isIdleState = true;
        }
        PayHelper.init();
        // Each HUD widget below is built only while its field is null, so widgets survive later
        // loads and keep their first position and player reference.
        if (hudPanel2 == null) {
            int[] fillArea = new int[]{0, 0, EngineActivity.screenWidth, EngineActivity.screenHeight};
            hudPanel2 = new HudPanel2(player, fillArea);
        }
        if (leftControl == null) {
            // Works out to height - 40; on a 480-pixel-high screen both side controls sit at y =
            // 440.
            int controlY = ScreenConfig.height - 50 + 10;
            leftControl = new LeftControl(context, controlY, player, "zxc/leftcontrol1.png", "zxc/leftcontrol.png");
        }

        if (rightControl == null) {
            int controlY = ScreenConfig.height - 50 + 10;
            rightControl = new RightControl(context, controlY, player, "zxc/rightcontrol1.png", "zxc/rightcontrol.png");
        }
        if (effectPanel == null) {
            // Offsets add up to x = width - 720 and y = height - 310, so an 800x480 screen puts
            // the panel at (80, 170).
            int tx = ScreenConfig.width - 400 - 40 - 280;
            int ty = ScreenConfig.height - 40 - 20 - 100 - 100 -  50;
            effectPanel = new EffectPanel(context, tx, ty, player, "zxc/invinciblebg" + getLocaleSuffix() + ".png");
        }
        if (flurryPanel == null) {
            // The four skill buttons share y = height - 24 and step 65 pixels apart: x = width -
            // 407 here, then width - 342, width - 277 and width - 212. Their Trigger arguments
            // 363, 428, 493 and 558 step by the same 65.
            flurryPanel = new FlurryPanel(context, ScreenConfig.width - 250 - 65 - 130 + 38, ScreenConfig.height - 40 - 20 + 20 + 16, player, "zxc/flurry.png");
            flurryPanel.trigger = new Trigger(363);
            // A value of 1 in skillLocks hides the button's trigger; only indexes 1 to 3 are
            // checked, and the panel is still created.
            if (skillLocks[3] == 1) {
                flurryPanel.trigger.visible = false;
            }
        }
        if (minimapPanel == null) {
            minimapPanel = new Collider(context, ScreenConfig.width - 250 - 65 - 65 + 38, ScreenConfig.height - 40 - 20 + 20 + 16, player, "zxc/skilldbg.png");
            minimapPanel.trigger = new Trigger(428);
            if (skillLocks[2] == 1) {
                minimapPanel.trigger.visible = false;
            }
        }
        if (questPanel == null) {
            questPanel = new QuestPanel(context, ScreenConfig.width - 250 - 65 + 38, ScreenConfig.height - 40 - 20 + 20 + 16, player, "zxc/skillbg.png");
            QuestPanel.init();
            questPanel.trigger = new Trigger(493);
            if (skillLocks[1] == 1) {
                questPanel.trigger.visible = false;
            }
        }
        if (chatPanel == null) {
            chatPanel = new Mover(context, ScreenConfig.width - 250 + 38, ScreenConfig.height - 40 - 20 + 20 + 16, player, "zxc/rush.png");
            chatPanel.trigger = new Trigger(558);
            // Unlike the other skill buttons, this trigger starts hidden whatever skillLocks
            // holds.
            chatPanel.trigger.visible = false;
        }
        if (bossPanel == null) {
            // Offsets add up to x = width - 145 and y = height - 31.
            bossPanel = new BossPanel(context, ScreenConfig.width - 160 + 20 - 5, ScreenConfig.height - 150 + 20 + 100 + 30 - 30 - 5 + 3 + 1, player, "zxc/skillcbg1" + getLocaleSuffix() +".png", "zxc/skillcbg"+ getLocaleSuffix() + ".png");
        }
        if (hudPanel == null) {
            // Offsets add up to x = width - 136 and y = height - 124.
            hudPanel = new HudPanel(context, ScreenConfig.width - 160 + 20 + 10 - 5 - 1, ScreenConfig.height - 150 + 20 + 100 - 70 - 30 + 5 + 1, player, "zxc/topc11" + getLocaleSuffix() + ".png", "zxc/topc1" + getLocaleSuffix() + ".png");
        }
        if (jumpBg == null) {
            // Offsets add up to x = width - 43 and y = height - 148.
            jumpBg = new JumpBg(context, ScreenConfig.width - 40 - 20 + 15 + 2, ScreenConfig.height - 200 + 20 + 20 + 30 - 50 + 30 + 2, player, "zxc/jumpbg1" + getLocaleSuffix() + ".png", "zxc/jumpbg" + getLocaleSuffix() + ".png");
        }
        if (attackBg == null) {
            // Offsets add up to x = width - 30 and y = height - 36.
            attackBg = new AttackBg(context, ScreenConfig.width - 50 + 20, ScreenConfig.height - 70 + 20 + 20 - 5 - 1, player, "zxc/attackbg1" + getLocaleSuffix() + ".png", "zxc/attackbg" + getLocaleSuffix() + ".png");
        }
        if (tipPanel == null) {
            // On an 800x480 screen this lands at (64, 64).
            tipPanel = new Renderer(context, ScreenConfig.width - 736, ScreenConfig.height - 416, player, "zxc/topt.png", "zxc/topt.png");
        }

        // Phase 0 gives the hero a full reset, phase 1 restores GameFlags.startState with the
        // camera off, and phase 2 places the hero at the saved touch point. Phase 2 enters state
        // 16 only when hasTouch is set, otherwise state 4; any other phase skips positioning
        // entirely.
        switch (phase) {
            case 0:
                resetState2();
                player.reset();
                setState(4);
                break;
            case 1:
                resetState2();
                player.setState(GameFlags.startState);
                player.slots[34] = Hero.idleState;
                player.refresh();
                Camera.setEnabled(false);
                setState(4);
                break;
            case 2:
                resetState2();
                player.setPosition(touchX, touchY);
                player.setIndex(Hero.toIndex(touchId));
                player.setAnim(0, true);
                // Actors are updated before refresh so the hero's new position and index are in
                // place when it is redrawn.
                updateActors();
                player.refresh();
                Camera.setEnabled(false);
                if (hasTouch) {
                    setState(16);
                } else {
                    setState(4);
                }
                break;
            default:
                break;
        }

        // These steps run for every phase, so whatever the switch set up, the hero always ends
        // active on animation 0 with its state code reset to its base.
        player.active = true;
        player.setAnim(0, true);
        player.setMask(-2147483640);
        player.prevStateIndex = player.stateIndex;
        player.stateCode = player.stateBase;

        // Requires lockedSlots to hold at least 5 entries; -1 marks a slot as empty.
        for (int i = 0; i < 5; i++) {
            lockedSlots[i] = -1;
        }
        actionCount = 0;
        isLocked = false;

        // Only stats whose mode is 2 are cleared per level; others carry over. GameStats.modes
        // must be at least as long as GameStats.values.
        for (int i = 0; i < GameStats.values.length; i++) {
            if (GameStats.modes[i] == 2) {
                GameStats.values[i] = 0;
            }
        }

        // Clearing input here drops any presses queued during loading, so they do not fire in the
        // new scene.
        Input.clear();

        if (leftControl != null) {
            leftControl.reset();
        }
        if (rightControl != null) {
            rightControl.reset();
        }
        // If no camera target exists yet, the hero becomes it.
        if (Camera.current != null) {
            Camera.current.refresh();
        } else {
            Camera.current = player;
            player.refresh();
        }
        Camera.setEnabled(false);

        isReady = true;
        isResumed = true;
        hpRefilled = true;
        if (musicOn) {
            playMusic(true);
        }
        // Runs after the state switches above, so slot 1 as they left it is what gets copied into
        // slot 0.
        player.slots[0] = player.slots[1];

        EngineActivity engine = EngineActivity.activity;
        EngineActivity.startEngine();
        player.slots[8] = player.loadSprite(16407);
        player.slots[9] = player.loadSprite(16408);
    }

    // Frees the HUD and result-screen images.
    private static void recycleImages() {
        if (groundImage != null) {
            groundImage.recycle();
            groundImage = null;
        }
        if (trainImage3 != null) {
            trainImage3.recycle();
            trainImage3 = null;
        }
        if (trainImage != null) {
            trainImage.recycle();
            trainImage = null;
        }
        if (hpIcon != null) {
            hpIcon.recycle();
            hpIcon = null;
        }
        if (mpIcon != null) {
            mpIcon.recycle();
            mpIcon = null;
        }
        if (closeImage != null) {
            closeImage.recycle();
            closeImage = null;
        }
        if (goldImage != null) {
            goldImage.recycle();
            goldImage = null;
        }
        if (combBgImage != null) {
            combBgImage.recycle();
            combBgImage = null;
        }
        if (gunBgImage2 != null) {
            gunBgImage2.recycle();
            gunBgImage2 = null;
        }
        if (logoImage != null) {
            logoImage.recycle();
            logoImage = null;
        }
        if (imageRight != null) {
            imageRight.recycle();
            imageRight = null;
        }
        if (yellowStarImage != null) {
            yellowStarImage.recycle();
            yellowStarImage = null;
        }
        if (anStarImage != null) {
            anStarImage.recycle();
            anStarImage = null;
        }
        if (finishBgImage != null) {
            finishBgImage.recycle();
            finishBgImage = null;
        }
        if (titleBgImage != null) {
            titleBgImage.recycle();
            titleBgImage = null;
        }
        if (levelFinishImage != null) {
            levelFinishImage.recycle();
            levelFinishImage = null;
        }
        if (ratingImage != null) {
            ratingImage.recycle();
            ratingImage = null;
        }
        if (buttonBgImage != null) {
            buttonBgImage.recycle();
            buttonBgImage = null;
        }
        // The sprite fields are only set to null here; that is enough for loadStage to build new
        // ones on the next load.
        if (aimSprite != null) {
            aimSprite = null;
        }
        if (bossSprite != null) {
            bossSprite = null;
        }
        if (chooseLevelDownBtn != null) {
            chooseLevelDownBtn = null;
        }
        if (chooseLevelBtn != null) {
            chooseLevelBtn = null;
        }
        if (chooseLevelBtn != null) {
            chooseLevelBtn = null;
        }
        if (currentSprite != null) {
            currentSprite = null;
        }
        if (retryDownBtn != null) {
            retryDownBtn = null;
        }
    }

    // Runs one step of the staged level load; the scene is set up once the step count reaches 100.
    private static void loadStage() {
        // The loading-screen images are made before step 10 calls recycleImages. That call does
        // not free them, so they stay visible throughout the load.
        if (loadStep == 2) {
            gunBgImage = new LibgdxImage("mow/gunbg.png");
            loadImage1 = new LibgdxImage("mow/load1.png");
            loadImage2 = new LibgdxImage("mow/load2.png");
        }

        if (loadStep < 100) {
            if (loadStep == 10) {
                if (loadStep == 10) {
                    // Recycling first leaves every field it nulls empty, so the null checks below
                    // always reload them for the new level.
                    recycleImages();
                    if (goldIcon == null) {
                        goldIcon = new LibgdxImage("mow/skillnumbg" + getLocaleSuffix() + ".png");
                    }
                    // A fresh, empty six-slot array is made on every load, unlike the other images
                    // here, which are kept while their fields are non-null.
                    iconImages = new LibgdxImage[6];
                    if (fontImage == null) {
                        fontImage = new LibgdxImage("mow/imagenum1.png");
                    }

                    if (numberImages == null) {
                        numberImages = new LibgdxImage[4];
                    }
                    if (numberImages[0] == null) {
                        numberImages[0] = new LibgdxImage("mow/num1.png");
                    }
                    if (numberImages[1] == null) {
                        numberImages[1] = new LibgdxImage("mow/num2.png");
                    }
                    if (numberImages[2] == null) {
                        numberImages[2] = new LibgdxImage("mow/uinum.png");
                    }
                    if (numberImages[3] == null) {
                        numberImages[3] = new LibgdxImage("mow/uinum1.png");
                    }
                    if (aimSprite == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/nextstep_down" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/nextstep_down.png"));
                        aimSprite = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (bossSprite == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/nextstep" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/nextstep.png"));
                        bossSprite = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (chooseLevelDownBtn == null) {
                        Texture sprite = new Texture(Gdx.files.internal("mow/chooselvbk_down.png"));
                        chooseLevelDownBtn = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (chooseLevelBtn == null) {
                        Texture sprite = new Texture(Gdx.files.internal("mow/chooselvbk.png"));
                        chooseLevelBtn = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (currentSprite == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/chongtiaozhan_up" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/chongtiaozhan_up.png"));
                        currentSprite = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (retryDownBtn == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/chongtiaozhan_down" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/chongtiaozhan_down.png"));
                        retryDownBtn = new com.badlogic.gdx.d.a.b.h(new com.badlogic.gdx.graphics.g2d.f(sprite));
                    }
                    if (yellowStarImage == null) {
                        yellowStarImage = new LibgdxImage("mow/yellowstar.png");
                    }
                    if (anStarImage == null) {
                        anStarImage = new LibgdxImage("mow/anstar.png");
                    }
                    if (finishBgImage == null) {
                        finishBgImage = new LibgdxImage("mow/finishbg" + getLocaleSuffix() + ".png");
                    }
                    if (titleBgImage == null) {
                        titleBgImage = new LibgdxImage("mow/titlebg.9.png");
                    }
                    if (levelFinishImage == null) {
                        levelFinishImage = new LibgdxImage("mow/lvfinish.png");
                    }
                    if (ratingImage == null) {
                        ratingImage = new LibgdxImage("mow/pingjia.png");
                    }
                    if (buttonBgImage == null) {
                        buttonBgImage = new LibgdxImage("mow/buttonbg.png");
                    }
                    if (goldImage == null) {
                        goldImage = new LibgdxImage("mow/gold.png");
                    }
                    if (hpIcon == null) {
                        hpIcon = new LibgdxImage("mow/hpimage.png");
                    }
                    if (mpIcon == null) {
                        mpIcon = new LibgdxImage("mow/mpimage.png");
                    }
                    if (closeImage == null) {
                        closeImage = new LibgdxImage("zxc/x.png");
                    }
                    if (combBgImage == null) {
                        combBgImage = new LibgdxImage("mow/combbg" + getLocaleSuffix() + ".png");
                    }
                    if (gunBgImage2 == null) {
                        gunBgImage2 = new LibgdxImage("mow/gunbg.png");
                    }
                    if (logoImage == null) {
                        logoImage = new LibgdxImage("mow/UIBG.png");
                    }
                    if (imageRight == null) {
                        imageRight = new LibgdxImage("mow/regBack.png");
                    }
                    // Background image depends on the intro flag or the current level
                    if (introActive) {
                        hasBackground = false;
                        if (groundImage == null) {
                            groundImage = new LibgdxImage("mow/train1.png");
                            imageWidth = 800;
                        }
                        if (trainImage == null) {
                            trainImage = new LibgdxImage("mow/train2.jpg");
                            imageWidth = 512;
                        }
                    } else {
                        if (groundImage == null) {
                            // Levels missing from this list get no background: hasBackground goes
                            // false and groundImage stays null.
                            switch (difficulty2) {
                                case 0:
                                case 2:
                                case 3:
                                case 32:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/5000.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                case 1:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/train2.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/5001.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                case 10:
                                case 11:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/train2.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/5001.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                case 31:
                                    hasBackground = true;
                                    groundImage = new LibgdxImage("mow/5000.jpg");
                                    imageWidth = 512;
                                    imageHeight = 512;
                                    break;
                                default:
                                    hasBackground = false;
                                    break;
                            }
                        }
                    }

                    // A prevLevel of -1 skips rebuilding the animation id tables from animId.
                    final int prev = prevLevel;
                    releaseResources();
                    if (prevLevel != -1) {
                        animationIds = AnimationLoader.loadIds(animId);
                        AnimationLoader.applyIds(animationIds, ResourceManager.bankA, ResourceManager.bankB);
                    }

                    EngineActivity.getTime();

                    // Requests a collection after the old level's images and resources are
                    // released, before the map and animations for the next level are loaded.
                    System.gc();
                }
                ResourceManager resources = GameView.resourceManager;
                ResourceManager.setDifficulty(GameView.difficulty2);
            } else if (loadStep == 30) {
                long timer = EngineActivity.getTime();
                MapLoader mapLoader = MapLoader.getInstance();
                // A positive mapFolder selects a numbered folder, e.g. 3 gives "mow3/"; zero or
                // negative uses "mow/".
                mapLoader.load(mapFolder > 0 ? ("mow" + mapFolder + "/") : "mow/", hudOffset);
                mapData = new EffectList(mapLoader);
                long timer1 = EngineActivity.getTime();
                System.out.println("Map Mem  :" + (timer - timer1) + "k");
                // Stats are keyed to hudOffset, which also selects the map and the script.
                GameStats.setLevel(hudOffset);
            } else if (loadStep == 50) {
                // Step 50 must precede step 70: the animation data read here is what step 70 loads
                // into the banks.
                animationData = AnimationLoader.loadAnimData(hudOffset);
            } else if (loadStep == 70) {
                long timer = EngineActivity.getTime();
                AnimationLoader.load("mow/animation.bin", animationData, ResourceManager.bankA,
                        ResourceManager.bankB);
                // Bank B becomes the active bank only after both banks are filled.
                AnimationLoader.setBank(ResourceManager.bankB);
                loadStep = 70;
                long timer1 = EngineActivity.getTime();
                System.out.println("Animation Mem  :" + (timer - timer1) + "k");
            } else if (loadStep == 90) {
                long timer2 = EngineActivity.getTime();

                int d = GameView.difficulty2;
                ResourceManager resources = GameView.resourceManager;

                // Scripts load after the map and animations from earlier steps are in place, and
                // the team lists are reset right after the new script.
                ResourceManager.loadScript(hudOffset);
                resetTeamLists();
                long timer3 = EngineActivity.getTime();
                System.out.println("Scenes+Script Mem  :" + (timer2 - timer3) + "k");
                // Animation objects are created once and kept, but their content is reloaded on
                // every level load.
                if (bossAnim == null) {
                    bossAnim = new SpriteAnimation();
                }
                bossAnim.load("m2w//texiao");

                if (animShan == null) {
                    animShan = new SpriteAnimation();
                }
                animShan.load("m2w//boss1");

                // Requires effectAnims to hold at least 5 entries; each one gets the same skeleton
                // and then "k".
                for (int i = 0; i < 5; i++) {
                    if (effectAnims[i] == null) {
                        effectAnims[i] = new SpriteAnimation();
                    }
                    effectAnims[i].load("m2w//sbskeleton");
                    effectAnims[i].load("k", true);
                }

                if (buttonB == null) {
                    buttonB = new SpriteAnimation();
                }
                buttonB.load("m2w//tishi" + getLocaleSuffix());

                if (buttonC == null) {
                    buttonC = new SpriteAnimation();
                }
                buttonC.load("m2w//show");

                if (controlAnim == null) {
                    controlAnim = new SpriteAnimation();
                }
                controlAnim.load("m2w//control" + getLocaleSuffix());

                if (adDialogAnim == null) {
                    adDialogAnim = new SpriteAnimation();
                }
                adDialogAnim.load("m2w//success" + getLocaleSuffix());

                if (effectRight == null) effectRight = new SpriteAnimation();
                effectRight.load("m2w//dalibao");

                if (effectTop == null) effectTop = new SpriteAnimation();
                effectTop.load("m2w//wudi");

                if (effectBottom == null) effectBottom = new SpriteAnimation();
                effectBottom.load("m2w//shuzi");

                if (bannerA == null) bannerA = new SpriteAnimation();
                bannerA.load("m2w//shuzi");

                if (bannerB == null) bannerB = new SpriteAnimation();
                bannerB.load("m2w//register" + getLocaleSuffix());
            }
            loadStep += 2;
        }

        // Progress moves in step with loadStep and is capped at 100 for the progress display.
        loadProgress += 2;
        loadProgress = Math.min(100, loadProgress);

        // When the last stage is done, progress resets to 0 so the next load starts its display
        // from empty, and the scene is set up in the same call.
        if (loadStep >= 100) {
            loadProgress = 0;
            setupScene();
        }
    }

    // Moves the menu selection with the direction keys and confirms it.
    private static void handleMenuInput() {
        // This check does not return, so a direction key pressed in the same frame still moves the
        // selection.
        if (Input.isPressed(40960)) {
            setState(currentState);
        }
        // Key 8 is tested before key 4, so when both are pressed only key 8 takes effect.
        if (Input.isPressed(8)) {
            if (menuIndex < maxScroll - 1) {
                menuIndex++;
            }
        } else if (Input.isPressed(4)) {
            if (menuIndex > 0) {
                menuIndex--;
            }
        }
    }
}
