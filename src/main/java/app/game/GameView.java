/*
 * Runs a side-scrolling action game inside one Android view, with almost all of its state in
 * static fields that every method reads and writes. render() clears the renderer, polls Input,
 * scales the canvas to the design size and calls drawScene. drawScene picks a branch by screenId
 * to load, update and draw the current screen, and on the in-game screens render then draws the
 * HUD controls, bars and counters on top. setState(int) changes screens: it tears down what the
 * outgoing screenId held, records it in preScreenId, then prepares the new screen. Actors live in
 * a pool of 300 slots, linked into an active list and a free list through nextIndex and
 * prevActorIndex. activateActor and deactivateActor move slots between the two lists, updateActors
 * steps the active actors and fills the blockList draw order, and drawBottom draws from that list.
 */
package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.game.actor.Actor;
import app.game.actor.Combat;
import app.game.actor.Emitter;
import app.game.actor.FloatingText;
import app.game.actor.Hero;
import app.game.actor.ItemActor;
import app.game.actor.Sprite;
import app.game.actor.SpriteActor;
import app.game.camera.Camera;
import app.game.config.ScreenConfig;
import app.game.input.Input;
import app.game.panel.DragPanel;
import app.game.panel.HelpPanel;
import app.game.panel.LevelPanel;
import app.game.panel.SettingsPanel;
import app.game.panel.ShopPanel;
import app.game.panel.StatusPanel;
import app.game.save.GameFlags;
import app.game.state.AnswerState;
import app.game.ui.AttackBg;
import app.game.ui.BossPanel;
import app.game.ui.Collider;
import app.game.ui.EffectPanel;
import app.game.ui.FlurryPanel;
import app.game.ui.HudPanel;
import app.game.ui.HudPanel2;
import app.game.ui.JumpBg;
import app.game.ui.Labels;
import app.game.ui.LeftControl;
import app.game.ui.Mover;
import app.game.ui.QuestPanel;
import app.game.ui.Renderer;
import app.game.ui.RightControl;
import app.game.world.Level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.data.ad.AdunionIns;
import com.data.ad.adconfig;
import com.data.base.CFPSMaker;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.render.ScreenRenderer;
import com.data.systemui.MyDialog;
import com.engine.anim.effect.Block;
import com.engine.anim.effect.Effect;
import com.engine.anim.effect.EffectList;
import com.engine.anim.effect.EffectNode;
import com.engine.anim.effect.Effects;
import com.engine.anim.effect.MapLoader;
import com.engine.anim.effect.SceneCache;
import com.engine.anim.sprite.Animation;
import com.engine.anim.sprite.AnimationAssets;
import com.engine.anim.sprite.AnimationGroup;
import com.engine.anim.sprite.AnimationLoader;
import com.engine.anim.sprite.SpriteAnimation;
import com.engine.io.DataReader;
import com.engine.stats.GameStats;
import com.melredor.SDK;
import com.melredor.gameEngine.Form.GameBeforeDialog;
import com.melredor.gameEngine.Form.GameScoreDialog;
import com.mts.ongtrum.AppState;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;
import com.mts.ongtrum.Progress;
import com.sdk.pay.PayHelper;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Nearly every field here is static, so game state belongs to the class rather than to one view.
 * It stays alive for as long as the class is loaded, and every GameView shares it. A new view does
 * not reset any of it unless code assigns the fields again.
 *
 * All game state is held in static fields, so every instance of this view shares it and it
 * persists for as long as the class stays loaded.
 *
 * Holds the game's screen state, images and UI panels in static fields, so every instance of this
 * view reads and writes the same state.
 *
 * All state is static and shared by every caller, so each method reads and writes the same fields
 * no matter which instance exists.
 *
 * 游戏主视图 - 绘制场景与HUD，处理按键输入
 */
public final class GameView extends View {
    //主游戏类

    // 背景音乐开关
    public static boolean musicOn;
    /**
     * Set together with musicOn when the main menu's music button is released: false when music is
     * switched off, true when it is switched back on.
     */
    public static boolean effectLoaded;
    // 当前背景音乐编号
    public static int bgMusicId;
    /**
     * While true, drawScene skips loading on screen 3 and game updates on screens 4, 16 and 34,
     * and drawOverlay skips Level.draw. The tutorial prompts and the skill menus set it to freeze
     * play, and setPaused writes it directly.
     */
    public static boolean actorsLocked;
    /**
     * Set by updateGameState on its fifth call and cleared when screen 30 is left; while set,
     * screens 4, 16 and 34 draw but do not update.
     */
    public static boolean gameOver;
    /**
     * Chooses which ammoCounts entry the HUD prints beside the lives icon. Entering the main menu
     * sets it to 0, and the hidden restart path on screen 26 sets it to 1.
     */
    public static int weaponIndex;
    /**
     * One-shot request read by screen 26, which clears it and restarts the current level through
     * setLevel.
     */
    public static boolean hintVisible;
    /**
     * Built and filled with its dialog list by the constructor; the exit flash in render closes
     * all of its dialogs on its fourth frame.
     */
    public static MyDialog dialog;
    public static Bitmap overlayBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap shadowBitmap;
    public static Bitmap backgroundBitmap;
    public static TextureRegionDrawable nextStepDownImage;
    public static TextureRegionDrawable choose1Btn;
    public static TextureRegionDrawable challengeUpImage;
    public static TextureRegionDrawable _4DownBtn;
    public static TextureRegionDrawable challengeDownImage;
    public static TextureRegionDrawable nextDownBtn;
    public static Bitmap rangeBitmap;
    public static int skillKills;
    public static int transformKills;
    public static int killCount;
    public static int cameraY;
    public static ButtonStyle animController;
    public static Bitmap backgroundBitmap2;
    public static Bitmap coverBitmap;
    public static Bitmap backBuffer;
    public static Bitmap tileBitmap;
    public static LibgdxImage yellowStarImage;
    public static LibgdxImage anStarImage;
    public static LibgdxImage finishBgImage;
    public static LibgdxImage titleBgImage;
    public static LibgdxImage levelFinishImage;
    public static LibgdxImage panelImage;
    public static LibgdxImage buttonBgImage;
    public static int selectedTab;
    public static int lastTab;
    public static int tabOffset;
    public static int tabCount;
    public static int tabWidth;
    public static int tabHeight;
    public static int frameIndex;
    public static int frameTotal;
    // 生命值条
    public static LibgdxImage hpBarImage;
    public static LibgdxImage arrowImage;
    // 框架
    public static LibgdxImage frameImage;
    public static ButtonStyle effectController;
    public static TextureRegionDrawable speedButton;
    public static TextureRegionDrawable pauseButton;
    public static TextureRegionDrawable closeButton;
    public static TextureRegionDrawable menuButton;
    public static TextureRegionDrawable soundButton;
    public static TextureRegionDrawable upgradeAllDownDrawable;
    public static TextureRegionDrawable beforeNext1Image;
    public static TextureRegionDrawable beforeNext2Image;
    public static TextureRegionDrawable beforeBack1Image;
    public static TextureRegionDrawable beforeBack2Image;
    public static TextureRegionDrawable attackButton;
    public static TextureRegionDrawable plusButton;
    public static LibgdxImage beforeImage;
    public static LibgdxImage gongJiImage;
    public static LibgdxImage jumpImage;
    public static LibgdxImage hpBarBgImage;
    public static LibgdxImage mpBarBgImage;
    // 魔法值条
    public static LibgdxImage mpBarImage;
    public static LibgdxImage moveBgImage;
    public static LibgdxImage moveButtonImage;
    public static LibgdxImage moveFrameImage;
    public static LibgdxImage hpImage;
    public static LibgdxImage mpImage;
    // 当前操纵的角色
    public static Hero player;
    /**
     * Screen number that drawScene branches on. setState writes it after the outgoing screen's
     * teardown and before the new screen's setup.
     */
    public static int screenId;
    /**
     * Screen that was current before the last setState; cancel keys, the exit prompt and finished
     * groups on screen 19 return to it.
     */
    public static int preScreenId;
    public static ScreenRenderer currentScreen;
    public static boolean isTouchActive;
    public static int spawnCount;
    public static int tickCounter;
    static int introX1;
    static int bottomPanelY;
    static int introX2;
    static int introY2;
    /**
     * Guards the one-time image load in updateMenuTransition; entering screen 36 clears it so the
     * images are checked again.
     */
    public static boolean imagesLoaded;
    /**
     * Created on the first entry to screen 0 from the ad config asset and kept; screen 0 and the
     * level-success path query it by key.
     */
    public static adconfig adConfig;
    /**
     * Set on the first loadResources call so fonts, data and sounds load only once even if
     * fontsInitialized is later cleared.
     */
    public static boolean resourcesStarted;
    /**
     * 0 until the start popup has been shown, then 1; setState(0) checks it before showing the
     * popup.
     */
    public static int gameStartAdShown;
    public static MyFont cfFont;
    public static MyFont font;
    public static MyFont fontSmall;
    public static MyFont skillDecFont;
    public static MyFont goldCoinFont;
    public static MyFont controlWordFont;
    public static MyFont scoreFont;
    public static MyFont scoreInfoFont;
    public static MyFont totalNumFont;
    /**
     * Counts loadResources calls; the second call moves on to the main menu. Screen 10 reuses it
     * as a scroll counter through updateTimer.
     */
    public static int initCounter;
    /**
     * The map built from MapLoader at load step 30. Its map size bounds computeRegionMask, and
     * drawBottom draws the map and tiles through it.
     */
    public static EffectList mapData;
    /**
     * Reset to 0 on every playMusic call.
     */
    static int musicState;
    /**
     * The most recently constructed view.
     */
    public static GameView instance;
    /**
     * Each entry is a pair of strings read by loadQuestVars; loadResources fills the first four
     * tables from their asset files.
     */
    public static String[][] mapStrings1;
    public static String[][] mapStrings2;
    public static String[][] mapStrings3;
    public static String[][] mapStrings4;
    public static String[][] mapStrings5;
    static int fadeAlpha;
    static int introStep;
    static int introCenterX;
    static int hudX;
    static int hudY;
    static int introHeight;
    static int introX0;
    static int introY0;
    public static int moveSteps;
    /**
     * Records how a level was entered: 1 when a save record or flag was found, 0 when not, 2 after
     * handleTouchDown stored actor state.
     */
    public static byte gameFlag;
    public static boolean isIdleState;
    /**
     * Drawn from CollisionChecker.random(0, 4) whenever screen 3 is entered.
     */
    public static int randomSeed;
    static LibgdxImage gunBgImage;
    static LibgdxImage jumpArrowImage;
    static LibgdxImage attackArrowImage;
    /**
     * The HUD controls below are created only by setupScene when they are null, redrawn by render,
     * and disposed and nulled by releaseAll.
     */
    public static LeftControl leftControl;
    public static RightControl rightControl;
    public static AttackBg attackBg;
    public static JumpBg jumpBg;
    public static Collider minimapPanel;
    public static BossPanel bossPanel;
    public static Renderer tipPanel;
    public static DragPanel dragPanel;
    public static StatusPanel statusPanel;
    public static ShopPanel shopPanel;
    public static HelpPanel helpPanel;
    public static SettingsPanel settingsPanel;
    public static AttackBg skillBg;
    public static LevelPanel levelPanel;
    public static boolean isPanelOpen;
    public static int angleU;
    public static int angleV;
    /**
     * Pan target for screen 17, in the same fixed-point units as originX (pixels shifted left by
     * 8).
     */
    public static int targetX;
    public static int targetY;
    /**
     * Pan start for screen 17: the screen centre in fixed point, then moved by updateMovement in
     * steps of xu and xv.
     */
    public static int originX;
    public static int originY;
    /**
     * Written with the player's tile Y while the player steps; pendingAction receives the tile X
     * at the same point.
     */
    public static int playerTileX;
    /**
     * Holds the player's tile X during play, and screen 4 also switches on it: 0 schedules a Level
     * event, 1 sets the frame delay to 200 and 6 sets it to 66 and then clears this to -1.
     */
    public static int pendingAction;
    /**
     * Frame counter for the regeneration item; it wraps to 0 when it passes 24, so the bonus lands
     * every 25th frame.
     */
    public static int frameTicks;
    static int frameDelay;
    public static boolean isReady;
    public static boolean hpRefilled;
    public static boolean isResumed;
    public static boolean hasDialogOpen;
    public static boolean menuFlag;
    public static boolean pausedFlag;
    public static Context appContext;
    public static SpriteAnimation animShan;
    public static SpriteAnimation buttonAnim;
    public static SpriteAnimation pressAnim;
    public static SpriteAnimation controlAnim;
    public static SpriteAnimation successAnim;
    public static SpriteAnimation giftPackAnim;
    public static SpriteAnimation invincibleAnim;
    public static SpriteAnimation effectBottom;
    public static SpriteAnimation bannerAnim;
    /**
     * Read by updateGameState: 1 unlocks content and enters play, 2 resets the static Hero state.
     */
    public static int gameState;
    public static short sceneMode;
    /**
     * Key passed to GameStats.createActor when screen 15 builds its speaking actor.
     */
    public static short lastSceneKey;
    public static short stateSub;
    public static short textIdStart;
    public static short textIdEnd;
    public static Actor textActor;
    public static int hudIndex;
    public static String[] textLines;
    public static short[][] textTable;
    public static String currentText;
    public static byte dialogIndex;
    public static short[] textOffsets;
    public static AnimationGroup pendingAnimation;
    /**
     * When 1, render zooms the scene around the player before drawing; other values draw the scene
     * unscaled.
     */
    public static int cameraMode;
    public static boolean gameRunning;
    public static int fpsLimit;
    /**
     * Frames the control prompt has been shown; at 80, drawFrame clears every prompt flag and
     * counter.
     */
    public static int hudCounter;
    public static int panelLeft;
    public static int panelTop;
    public static int panelWidth;
    public static SpriteAnimation bannerEndAnim;
    public static SpriteAnimation hudAnim;
    public static int comboIndex;
    public static int comboLevel;
    public static int comboMax;
    
    /**
     * One entry per script actor kind: the pool slot of its active actor, or -1 when it is not
     * active. activateActor and deactivateActor keep it in step with the lists.
     */
    public static short[] actorClassRefs;
    /**
     * Per kind, the map-cell bitmask of its hit rectangle, computed by resetActors; updateActors
     * tests it against the camera's mask to decide which kinds may activate.
     */
    public static long[] slotTimes;
    static int imageHeight;
    public static int scrollStartX;
    public static int scrollStartY;
    static int scrollStep;
    /**
     * Width of one ground tile in pixels, set with the ground image; drawBottom wraps parallax
     * offsets by imageWidth - 1.
     */
    static int imageWidth;
    /**
     * True when loadStage picked a tiled ground image for the level; drawBottom draws the parallax
     * ground only then.
     */
    public static boolean hasBackground;
    static Bitmap backgroundCache;
    public static int cursorRow;
    public static int cursorCol;
    public static LibgdxGraphics graphics;
    /**
     * While true, the reward actor of screen 28 is neither created nor cleared, handleBackPress
     * ignores input, and render skips the HUD.
     */
    public static boolean inTransition;
    /**
     * Read by updateFrame on screen 19: when set, that screen moves to screen 31 instead of
     * stepping actors.
     */
    public static boolean paused;
    public static boolean isOverlayOpen;
    public static String overlayText;
    /**
     * With overlayText set, render draws the text on seven of every eight frames.
     */
    public static boolean overlayTextVisible;
    public static boolean isBusy;
    public static int myTeamCount;
    public static int keyTeamCount;
    public static int extraListCount;
    /**
     * Script index whose actor is followed during a group; clearActiveActor releases that actor's
     * slot and sets this to -1.
     */
    public static int activeIndex;
    /**
     * Actor whose state 16399 and position steer the camera while a group plays in
     * updateStageProgress.
     */
    public static Actor activeActor;
    public static LibgdxImage[] allyImages;
    public static LibgdxImage[] enemyImages;
    // 数字字体
    public static LibgdxImage fontImage;
    public static LibgdxImage[] skillImages;
    public static LibgdxImage groundImage;
    public static LibgdxImage lightGroundImage;
    public static LibgdxImage trainImage;
    private static LibgdxImage jumpButtonImage;
    private static LibgdxImage attackButtonImage;
    private static int stateCounter;
    private static int stateTimer;
    private static int stateStep;
    /**
     * Page count for screen 9; menuIndex wraps within 0..maxScroll - 1.
     */
    private static int maxScroll;
    private static boolean drawBorder;
    private static Actor focusActor;
    private static int focusCounter;
    private static Actor hudActor;
    private static String typedText;
    private static int textLength;
    private static short[] charWidths;
    private static int textColor;
    private static int textStartX;
    private static int textStartY;
    private static int[][] charPositions;
    private static int[] textBox;
    public static int extraKeyCount;
    public static int extraCount;
    private static LibgdxImage dialogImage;
    private static LibgdxImage tipImage;
    private static LibgdxImage arrowLeftImage;
    private static LibgdxImage arrowRightImage;
    private static LibgdxImage arrowUpImage;
    private static LibgdxImage arrowDownImage;
    private static LibgdxImage boxImage;
    private static LibgdxImage boxCornerImage;
    private static LibgdxImage shadowImage;
    private static LibgdxImage highlightImage;
    private static LibgdxImage cursorImage;
    private static int[] charOffsets;
    private static long lastTickTime;
    private static int[] rowStarts;
    private static int[] rowEnds;
    private static int scrollLimit;
    private static int scrollSpeed;
    private static int scrollPos;
    private static boolean scrolling;
    private static int retryCount;
    /**
     * One Paint for the whole view: the constructor sets size 16, white anti-aliased text, and
     * render binds it with drawCanvas and draws the FPS in red.
     */
    private static Paint paint = new Paint();
    /**
     * Canvas the renderer is bound to on each render call; render scales it to the design size and
     * saves and restores it around in-game drawing.
     */
    public static Canvas drawCanvas = new Canvas();
    /**
     * Screens 4 and 34 call updateAll on it each frame after the actors step.
     */
    public static Sprite drawer = new Sprite();
    public static Actor uiLayer = new Actor();
    public static Actor backLayer = new Actor();
    public static Actor frontLayer = new Actor();
    public static Actor cameraFrame = new Actor();
    public static boolean introShown = false;
    public static boolean loadingDone = false;
    public static boolean firstRun = true;
    /**
     * When true, clearFlags resets ammo, level states and owned weapons on construction.
     */
    public static boolean resetOnStart = true;
    /**
     * When set, clearFlags marks all 32 level states 0 instead of only the first, and drawFrame
     * prints the current level number.
     */
    public static boolean isPaused = false;
    /**
     * When set, clearFlags sets stageIndex to 1.
     */
    public static boolean finishedFlag = false;
    public static boolean levelStarted = false;
    public static boolean levelCleared = false;
    public static boolean bossShown = false;
    public static boolean isWon = false;
    public static boolean isLost = false;
    public static boolean tutorialShown = false;
    /**
     * Weapon panel chosen on screen 36: 0 left, 2 middle, 1 right; entering screen 36 starts it at
     * 1.
     */
    public static int selectedWeapon = 0;
    public static int selectedItem = -1;
    /**
     * Screen 4 tutorial prompts on event slot 19 values 4 and 5 need this to be 1 or panelLock to
     * be 1.
     */
    public static int selectedSlot = 0;
    public static int frameCount = 0;
    public static int scoreX = 0;
    /**
     * Becomes 1 when the player first transforms in handleSkill; while it is 1 the idle hints are
     * not offered, and a further transform only renews the timer.
     */
    public static int panelLock = 0;
    public static boolean panelMoving = false;
    public static int subState = 0;
    public static boolean showHud = false;
    public static boolean dialogOpen = false;
    public static boolean dialogClosing = false;
    public static int[] chainSlots;
    public static int[] keyStates;
    public static int[][][] unitGrid;
    public static int[][][] unitGridBackup;
    public static int[] unitTotals;
    public static int unitCount;
    public static int enemyCount;
    public static int allyCount;
    public static int[] slotCounts;
    public static int[][] slotTable;
    public static boolean slotChanged;
    public static int cameraOffset;
    public static boolean isAnimating;
    public static int lastCheckpoint;
    public static boolean isBossAlive;
    public static int comboCount;
    public static int focusTarget;
    public static int prevFocus;
    public static int nextFocus;
    /**
     * Five slots loaded with the same skeleton in loadStage and disposed by releaseResources.
     */
    public static SpriteAnimation[] starAnims;
    public static int[] starAnimStates;
    public static int[] slotOrder;
    public static int goldCoins;
    public static int actionCount;
    public static int[] waveFlags;
    public static int[] levelTitleIds;
    public static boolean isLocked;
    public static int[] skillLevels;
    public static float[] speedMultipliers;
    public static int[][] skillCosts;
    public static String[] zoomLabels;
    public static int maxFrame;
    public static Button[] actorRegions;
    public static Button[] enemyRegions;
    public static Button[] bossRegions;
    public static int rightEnemyCount;
    public static SpriteAnimation[] heroAnims;
    public static SpriteAnimation bossAnim;
    public static int bossEnemyCount;
    public static int[] pipStates;
    public static int currentLevel;
    public static int lastTarget;
    public static int[][] spawnTable;
    public static int[] spawnPoints;
    public static Effect[] effects;
    public static int stepCounter;
    public static int turnCounter;
    public static int roundCounter;
    public static boolean isGameOver;
    public static int gold;
    public static boolean isRecording;
    public static int lastGoldDrop;
    public static int[][] gridCells;
    public static boolean isEnabled;
    public static boolean isDragging;
    public static Actor selectedUnit;
    public static Actor[] unitQueue;
    public static int queueHead;
    public static int[] queueCounts;
    public static int queueTail;
    public static short[][] shortGrid;
    public static int[][] hitMap;
    public static int[][] moveMap;
    public static int[][] pathMap;
    public static int pathLength;
    public static boolean pathFound;
    public static int scrollX;
    public static int scrollY;
    public static int targetCameraX;
    public static int targetCameraY;
    public static int offsetX;
    public static int offsetY;
    public static short[] pathNodes;
    public static int nodeCount;
    public static int activeNode;
    public static boolean pathVisible;
    public static boolean isVisible;
    /**
     * Counts frames while animating is set; on the 61st frame it returns to 0 and animating is
     * cleared.
     */
    public static int animFrame;
    public static boolean frameReady;
    /**
     * Set on entering screen 3 only when levelId is 0; the weapon tutorial prompt clears it.
     */
    public static boolean isReleased;
    public static boolean isSwiped;
    public static int upgradeAllRow;
    /**
     * Counts render frames on in-game screens until pulseTimer / 15 reaches 14, that is at 210.
     * The effect panel shows while pulseTimer / 15 is even: frames 0 to 14 on, 15 to 29 off, and
     * so on, ending visible.
     */
    public static int pulseTimer;
    public static int[] goldValues;
    /**
     * Four entries: 0 to 2 are ammo counts clamped to 0..9999 by addAmmo, and entry 3 set to 1
     * keeps those counts when clearFlags or leaving screen 3 would reset them.
     */
    public static int[] ammoCounts;
    public static final int[] directionVectors;
    /**
     * One flag per weapon panel on screen 36: 1 lets the panel be selected. The middle panel
     * (index 2) starts at 0 and sends message 2 when pressed.
     */
    public static int[] weaponsOwned;
    public static int[] sizeTable;
    public static int[][][] lookupCube;
    public static int[] waveLengths;
    public static int stageIndex;
    public static int maxWaves;
    public static int spawnTimer;
    /**
     * Indexed by levelId, 35 entries: 1 makes the player invincible on level entry and hides the
     * effect panel in render.
     */
    public static int[] invincibleLevels;
    public static int[] damageValues;
    /**
     * When 1, handleSkill clears skill cooldowns instead of setting them.
     */
    public static int difficulty;
    public static int[][] upgradeTable;
    public static boolean isNetworkReady;
    public static DataReader dataLoader;
    public static AnswerState resourceManager;
    static boolean isDebug;
    private static LibgdxImage numberImage;
    private static LibgdxImage digitImage;
    private static LibgdxImage badgeImage;
    private static LibgdxImage ribbonImage;
    private static LibgdxImage medalImage;
    private static LibgdxImage lockImage;
    private static LibgdxImage unlockImage;
    private static LibgdxImage checkImage;
    /**
     * Hit rectangles are {left, top, right, bottom} in design pixels; this one is {0, 0, 82, 50}.
     */
    public static short[] backButtonRect;
    static boolean backPressed;
    public static short[] shareButtonRect;
    static boolean sharePressed;
    public static short[] startButtonRect;
    public static short[] soundButtonRect;
    public static short[] helpButtonRect;
    /**
     * Speed counter for the screen 36 slide: it grows by one per step so each move is larger, and
     * resets to 1 between phases.
     */
    static int animSpeed;
    /**
     * Phase of screen 36: 0 to 4 slide elements in, 5 waits for touches, 6 and 8 slide out, and 7
     * or 9 leave the screen.
     */
    static int animPhase;
    /**
     * Set after the fonts are created; screen 0 clears it again once its loading text is drawn.
     */
    public static boolean fontsInitialized;
    public static int marginX;
    public static int marginY;
    public static short[] aboutButtonRect;
    static boolean aboutPressed;
    public static short[] moreButtonRect;
    static boolean morePressed;
    public static short[] rateButtonRect;
    static boolean ratePressed;
    public static short[] exitButtonRect;
    static boolean exitPressed;
    public static short[] okButtonRect;
    public static short[] cancelButtonRect;
    static boolean cancelPressed;
    public static short[] retryButtonRect;
    public static boolean retryPressed;
    public static boolean menuShown = false;
    static boolean menuClosing;
    static int messageIndex;
    static String[] messages;
    static final String[] tips;
    public static String shareText;
    public static String shareTitle;
    public static int shareState;
    private static int tipIndex;
    public static final String[] levelNames;
    public static boolean namesLoaded;
    private static String lastMessage;
    static String[] helpLines;
    static int helpPage;
    private static Emitter[] emitters;
    public static Actor[] iconActors;
    public static int iconX;
    public static int iconY;
    public static int iconWidth;
    public static int iconHeight;
    public static int iconGap;
    static int shakeX;
    static int shakeY;
    static float shakeScale;
    static boolean shaking;
    static float shakeDuration;
    static int touchDownX;
    static int touchDownY;
    static int touchUpX;
    static int touchUpY;
    /**
     * Last touch position; handleTouchDown stores it, updateMenuTouch tests it against the
     * buttons, and setupScene phase 2 places the player there.
     */
    public static int touchX;
    public static int touchY;
    public static int lastTouchX;
    /**
     * drawBottom uses this as a vertical offset: during the intro it flips between 1 and -1 each
     * unlocked frame for a one-pixel shake, and outside the intro it is 0.
     */
    public static int lastTouchY;
    public static boolean touchDownFlag;
    public static boolean touchMoved;
    public static boolean touchUpFlag;
    public static boolean leftPressed;
    public static boolean rightPressed;
    public static boolean upPressed;
    public static boolean downPressed;
    public static boolean firePressed;
    public static boolean jumpPressed;
    public static boolean skillPressed;
    public static boolean menuPressed;
    public static boolean backKeyPressed;
    public static boolean okPressed;
    private static int pressedKey;
    public static float screenScale;
    /**
     * Scale of mpIcon during its pulse; it grows by 0.2 to 2.0 and shrinks by 0.1 back to 1.0
     * while coinPulseDone is false.
     */
    static float coinScaleX;
    static float coinScaleY;
    static boolean coinGrowing;
    /**
     * Cleared by useHpPotions to start the mpIcon pulse in render; set again when the pulse
     * returns to scale 1.
     */
    public static boolean coinPulseDone;
    static float barScaleX;
    static float barScaleY;
    static boolean barGrowing;
    public static boolean barPulseDone;
    /**
     * One-shot request read by screen 26, which takes the hidden restart path.
     */
    public static boolean isHidden;
    public static boolean menuLocked;
    private static final int[] levelGold;
    public static int[] levelScores;
    private static final int[] levelStars;
    private static final int[] levelTimes;
    /**
     * Remembers that updateMusic has already paused the music for the background, so pausing and
     * resuming each happen once per transition.
     */
    public static boolean wasInBackground;
    public static int lastKeyCode;
    /**
     * While true, render does not call drawScene; updateMusic clears it whenever the app is in the
     * foreground and music is ready.
     */
    public static boolean isMuted;
    /**
     * Level before the current one; setLevel does not update it when coming from screen 20, and -1
     * makes loadStage skip the animation-id reload.
     */
    public static int prevLevel;
    public static int difficultyLevel;
    public static int hudTimer;
    public static int hudCursor;
    public static int hudMarker;
    /**
     * prevLevel % 16, passed to AnimationLoader.loadIds at load step 10.
     */
    public static int animId;
    public static int hudOffset;
    /**
     * While set, drawFrame draws animShan and screen 4 updates it; it is cleared when a finished
     * animation is not "shan".
     */
    public static boolean hpFx;
    public static boolean isHudLocked;
    /**
     * Gates bossAnim updates in screen 4 and drawBottom.
     */
    public static boolean effectsEnabled;
    /**
     * While set, render draws buttonC; it is cleared when an "hp" or "mp" animation finishes.
     */
    public static boolean hpSound;
    public static boolean successAnimShown;
    public static boolean giftPackAnimShown;
    public static int actionLockCount;
    public static boolean invincibleAnimShown;
    public static boolean isHudBlinking;
    public static boolean isHudExpanded;
    public static boolean isHudShown;
    public static boolean bannerVisible;
    public static boolean effectPlaying;
    public static boolean hudVisible;
    public static Actor[] actorPool;
    public static int[] slotX;
    public static int[] slotY;
    public static int[] slotState;
    public static int actorPoolSize;
    static short tileCols;
    static short tileRows;
    static int cursorTimer;
    private static int cursorStartX;
    private static int cursorStartY;
    static int dragX;
    static int dragY;
    /**
     * Incremented once per drawBottom call.
     */
    static int dragDx;
    static int dragDy;
    public static ArrayList pendingList;
    static int boundsLeft;
    static int boundsTop;
    static int boundsRight;
    static int boundsBottom;
    public static short[] upButtonRect;
    public static short[] downButtonRect;
    public static short[] attackButtonRect;
    public static boolean backButtonPressed;
    public static boolean secondButtonPressed;
    public static int buttonLockCount;
    static int pressTimer;
    public static Actor[] hudActors;
    public static int[] hudValues;
    static Node[] nodes;
    static Node[] spareNodes;
    static int nodeIndex;
    public static int markerCount;
    static Marker[] markers;
    public static int markerIndex;
    static int markerTimer;
    public static int markerLimit;
    /**
     * Created empty by the static initializer.
     */
    private static Hashtable imageCache;
    public static LibgdxImage combBgImage;
    public static LibgdxImage goldIcon;
    public static LibgdxImage hpIcon;
    public static LibgdxImage mpIcon;
    public static LibgdxImage closeImage;
    public static LibgdxImage soundTipImage;
    public static LibgdxImage goldImage;
    public static LibgdxImage gunLevelImage;
    public static LibgdxImage menuStartImage;
    public static LibgdxImage menuStartPressedImage;
    public static LibgdxImage menuMusicImage;
    public static LibgdxImage menuMusicPressedImage;
    public static LibgdxImage menuOtherImage;
    public static LibgdxImage menuAboutImage;
    public static LibgdxImage menuRateImage;
    public static LibgdxImage logoImage;
    public static LibgdxImage imageRight;
    static int cursorIndex;
    static final int[] cursorBounds;
    private static final short[][] cursorOffsets;
    public static boolean isSkillUsed;
    static int skillCooldown;
    static int skillLevel;
    /**
     * While set, render plays a six-frame exit flash counted by exitCounter.
     */
    public static boolean exiting;
    /**
     * Frames of the exit flash so far, 0 to 6; entering screen 3 resets it.
     */
    public static int exitCounter;
    static int skillTimer;
    static int skillDelay;
    static int skillDuration;
    /**
     * Lists of script entry indexes, 200 each; resetTeamLists fills myTeamList and myKeyTeamList.
     */
    public static int[] myTeamList;
    public static int[] myKeyTeamList;
    public static int[] extraList;
    public static int[] extraKeyList;
    public static int[] extraValues;
    public int viewWidth;
    public int viewHeight;
    private int lastWidth;
    private int lastHeight;
    int[] layoutValues = new int[6];
    private int scaleFactor = 1;
    private Bitmap viewFrameBitmap = null;
    /**
     * This ScreenRenderer is per view and created with the view. The static currentScreen is shared across
     * views, so the two are not the same object unless code assigns one to the other.
     */
    public ScreenRenderer screenRenderer = new ScreenRenderer();
    /**
     * While set, pressKey, onKeyDown and onKeyUp ignore all keys except that onKeyDown still
     * passes volume keys to the base class.
     */
    public static boolean inputLocked;
    public static boolean surfaceReady = false;
    /**
     * Created per view with the construction time; render calls makeFPS each frame and draws the
     * rate when showFps is set.
     */
    private CFPSMaker fpsMaker;
    public static boolean drawEnabled = true;
    public static int[] slotItems;
    public static int[][][] slotPositions;
    public static int[][][] slotOffsets;
    public static int selectedLevel;
    public static int pressedLevel;
    public static int hoverLevel;
    public static int[] equipSlots;
    public static int[][] equipLevels;
    public static boolean equipMenuOpen;
    public static int equipSelected;
    public static boolean skillMenuOpen;
    public static int skillSelected;
    public static boolean upgradeMenuOpen;
    public static int upgradePage;
    public static int upgradeItem;
    public static int upgradeTarget;
    public static int upgradePressed;
    public static SpriteAnimation[] skillAnimations;
    public static int[] skillIds;
    public static int[] skillUnlocked;
    public static int maxEnergy;
    public static int energy;
    public static int[] achievementStates;
    public static int[] levelNameIds;
    public static boolean levelInfoShown;
    public static int[] resultValues;
    public static float[] rewardMultipliers;
    public static int[][] scoreThresholds;
    public static String[] rewardMultiplierLabels;
    public static int multiplierSelected;
    public static int multiplierPressed;
    public static Button[] buttonRegions;
    public static Button[] buttonPressedRegions;
    public static Button[] buttonDisabledRegions;
    public static int regionIndex;
    public static SpriteAnimation[] effectAnimations;
    public static SpriteAnimation cursorAnimation;
    public static int effectCount;
    public static int[] effectTargets;
    public static int dragIndex;
    public static int dropIndex;
    public static int[][] slotButtonPositions;
    public static int[] waveCounts;
    public static EffectNode[] effectNodes;
    public static int effectNodeCount;
    public static int effectHead;
    public static int effectTail;
    public static boolean effectsPaused;
    public static boolean comboActive;
    public static int comboTimer;
    public static int[][] comboPositions;
    public static boolean bossWarning;
    public static boolean bossActive;
    public static Sprite targetSprite;
    public static Sprite[] heroSprites;
    public static int heroCount;
    public static int[] heroStates;
    public static int heroIndex;
    public static short[][] touchRects;
    public static int[][] touchDown;
    public static int[][] touchMove;
    public static int[][] touchUp;
    public static int touchCount;
    public static boolean multiTouch;
    public static int scrollVelocityX;
    public static int scrollVelocityY;
    public static boolean pathLocked;
    public static boolean stageCleared;
    public static boolean stageFailed;
    public static int resultTimer;
    public static int resultStep;
    public static int[] starCounts;
    public static int[] statValues;
    public static int[] modeUnlocked;
    public static int goldEarned;
    public static int enemiesKilled;
    public static int wavesCleared;
    public static int[] achievementProgress;
    public static int[] itemLevels;
    public static int shopPage;
    public static int[][] shopPositions;
    public static boolean shopOpen;
    public static AnswerState resources;
    static boolean resourcesLoaded;
    private static LibgdxImage menuBackground;
    private static LibgdxImage menuTitle;
    private static LibgdxImage menuButtons;
    private static LibgdxImage menuFrame;
    private static LibgdxImage menuIcons;
    private static LibgdxImage menuPanel;
    private static LibgdxImage menuCursor;
    private static LibgdxImage menuLogo;
    public static short[] nextButtonRect;
    public static short[] leftPanelRect;
    public static short[] middlePanelRect;
    public static short[] rightPanelRect;
    static int panelSelected;
    static int panelPressed;
    public static boolean panelConfirm;
    public static int panelPaddingX;
    public static int panelPaddingY;
    public static short[] menuButtonRect;
    static boolean okButtonPressed;
    public static short[] shopButtonRect;
    static boolean shopButtonPressed;
    static boolean helpButtonPressed;
    public static short[] yesButtonRect;
    public static short[] noButtonRect;
    static boolean confirmPressed;
    public static short[] pauseButtonRect;
    public static boolean menuDialogOpen;
    static boolean menuImagesLoaded;
    static boolean coverSoundPlayed;
    static int volumeLevel;
    static String[] mainMenuItems;
    static final String[] pauseMenuItems;
    public static String saveMissingMsg;
    public static String saveDeleteMsg;
    public static int mapWidth;
    static int menuIndex;
    public static final String[] stageNames;
    public static boolean stageTitleShown;
    private static String inputText;
    static String[] messageLines;
    static int messageCount;
    private static FloatingText[] floatingTexts;
    public static Sprite[] iconSprites;
    public static int fontSize;
    public static int cameraTargetX;
    public static int cameraTargetY;
    static int dragStartX;
    static int dragStartY;
    static float zoomScale;
    static boolean isZooming;
    static float zoomTarget;
    static int shakeTime;
    static int shakePower;
    public static int viewLeft;
    public static int viewTop;
    public static int viewRight;
    public static int viewBottom;
    public static boolean isDownPressed;
    public static boolean hpBuy;
    public static boolean isSkillPressed;
    public static boolean isMenuOpen;
    public static boolean isShopOpen;
    public static boolean isHelpOpen;
    public static boolean isInfoOpen;
    public static boolean isConfirmOpen;
    public static boolean isSelectOpen;
    public static boolean fangxiangDone;
    public static boolean isLoadingOpen;
    public static boolean isResultOpen;
    public static boolean isTutorialOpen;
    private static int numTouchPoints;
    public static float alphaLevel;
    public static boolean exitRequested;
    public static boolean startRequested;
    private static final int[] textColors;
    private static final int[] tabOrder;
    private static final int[] sortOrder;
    private static final int[] pageOrder;
    public static boolean hudHidden;
    public static int hudSelected;

    /**
     * Sets up the shared paint, dialog and screen sizes, and creates the player once; the static
     * arrays it touches through clearFlags are already built by the static initializer.
     */
    public GameView(Context context) {
        super(context);
        // Focus is needed for onKeyDown and onKeyUp to receive hardware keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        fpsMaker = new CFPSMaker();
        fpsMaker.setNowFPS(System.nanoTime());
        paint.setTextSize(16.0F);
        paint.setStrokeWidth(1.0F);
        // The static context is needed by loadQuestVars for assets and by the sound loaders.
        GameView.context = getContext();
        paint.setColor(-1);
        paint.setAntiAlias(true);
        (dialog = new MyDialog(context)).initDialogList();
        instance = this;
        // Half sizes are derived with shifts; a width of 800 gives halfWidth 400. The view size
        // equals the screen size.
        ScreenConfig.halfWidth = ScreenConfig.width >> 1;
        ScreenConfig.halfHeight = ScreenConfig.height >> 1;
        ScreenConfig.viewHeight = ScreenConfig.height;
        ScreenConfig.halfViewWidth = (ScreenConfig.viewWidth = ScreenConfig.width + 0) >> 1;
        ScreenConfig.halfViewHeight = ScreenConfig.viewHeight >> 1;
        clearFlags();
        // The player is built only when none exists yet, and the save store is opened at the same
        // time.
        if (player == null) {
            player = new Hero();
            GameFlags.open("EVIL_HUNTER2_GAME");
        }
        // In bonus mode a new view grants the player 90000.
        if (bonusMode && player != null) {
            player.grantBonus(90000);
        }
    }

    /**
     * Counts active actors whose type has flag bit 0, whose values[0] is positive and which are
     * visible and targetable; six or more give true. Screen 4 uses it for the "bao" hint.
     */
    private static boolean hasMultipleReadyUnits() {
        int count = 0;
        for (int i = actorListHead; i != -1; i = nextIndex[i]) {
            Actor sprite = actorSlots[i];
            if ((AnswerState.typeFlags[sprite.typeIndex] & 1) != 0 && sprite.values[0] > 0
                    && sprite.hasFlag(Actor.VISIBLE) && Hero.isTargetable(sprite)) {
                count++;
            }
        }
        return count > 5;
    }

    /**
     * Same walk as hasMultipleReadyUnits, but only actors of kind 23 count and one is enough;
     * screen 4 uses it for the "fen" hint.
     */
    private static boolean hasReadyUnit() {
        int count = 0;
        for (int i = actorListHead; i != -1; i = nextIndex[i]) {
            Actor sprite = actorSlots[i];
            if ((AnswerState.typeFlags[sprite.typeIndex] & 1) != 0 && sprite.values[0] > 0
                    && sprite.hasFlag(Actor.VISIBLE)) {
                short kind = AnswerState.typeKinds[sprite.typeIndex];
                if (Hero.isTargetable(sprite) && kind == 23) {
                    count++;
                }
            }
        }
        return count > 0;
    }

    /**
     * True when values[0] is below 60% of values[1]: with a maximum of 500, 299 is true and 300 is
     * false. Screen 4 uses it for the "bian" hint.
     */
    private static boolean isHealthBelowThreshold() {
        return player.values[0] < player.values[1] * 0.6;
    }

    /**
     * Acts only when no transition runs and the selected sprite has a popup. A popup in mode 1
     * with flag 4 returns to its step 0; otherwise confirm pauses music and leaves through screen
     * 26.
     */
    private static void handleBackPress() {
        if (!inTransition && selectedSprite.popup != null) {
            if (selectedSprite.popup.mode == 1 && selectedSprite.popup.hasFlag(4)) {
                selectedSprite.popup.setStep(0);
            } else if (Input.isKeyPressed(Input.CONFIRM)) {
                if (musicOn) {
                    EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
                    playMusic(false);
                }
                exitRequested = true;
                setState(26);
            }
        }
    }

    /**
     * Drives the register animation on screen 33 and turns touches on its start and exit buttons
     * into actions.
     */
    private static void updateMenuTouch() {
        if (registerAnim != null && bannerReady) {
            registerAnim.update();
        }
        // After a non-"stand" animation finishes, bannerReady is set so later calls advance the
        // animation, and "stand" loops from position 0.
        if (registerAnim.isFinished() && !registerAnim.getAnimationName().equals("stand") && registerAnim != null) {
            bannerReady = true;
            registerAnim.setPosition(0, 0);
            registerAnim.stop();
            registerAnim.rewind();
            registerAnim.play("stand", true);
        }
        // Buttons respond only while "stand" plays; startRequested keeps message 27 from being
        // sent twice.
        if (!startRequested && registerAnim.getAnimationName().equals("stand")) {
            if (CollisionChecker.hitTest(touchX, touchY, startButtonRect)) {
                startRequested = true;
                Message message = Message.obtain();
                message.what = 27;
                message.obj = Integer.valueOf(123);
                EngineActivity.handler.sendMessage(message);
            } else if (CollisionChecker.hitTest(touchX, touchY, exitButtonRect)) {
                isEndless = false;
                if (introActive) {
                    introActive = false;
                }
                if (musicOn) {
                    EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
                    playMusic(false);
                }
                setState(26);
            }
        }
    }
    public static TextureRegionDrawable nextStepUpImage;
    public static LibgdxImage imageBP;
    public static int blockCount;
    public static int sceneGroup;
    public static int sceneStep;
    public static int sceneTicks;
    /**
     * First slot of the active actor list, -1 when empty; lists are linked through nextIndex and
     * prevActorIndex.
     */
    public static int actorListHead;
    /**
     * First slot of the free list, -1 when the pool is exhausted; it is -1 until resetActors links
     * the slots.
     */
    public static int freeActorHead;
    /**
     * Walks over the active list save the next slot here before touching an actor, so an actor
     * that leaves the list during its step does not break the walk.
     */
    public static int nextActorIndex;
    private static int stateCheckCount;
    public static boolean redrawPending = false;
    public static boolean firstLaunch = true;
    public static boolean inputBlocked = false;
    public static boolean overlayShown = false;
    public static boolean restartRequested = false;
    public static boolean soundDisabled = false;
    public static int savedWeapon = -1;
    /**
     * While set, each runFrameLogic call takes 2 from the player's ammo slot 2 when it is positive
     * and counts one ammoDrainTicks.
     */
    public static boolean ammoDrainActive = false;
    public static int ammoDrainTicks = 0;
    public static boolean debugEnabled = false;
    public static int[][][] levelGrid;
    public static int[][][] objectGrid;
    public static int[] scoreTable;
    public static boolean layoutReady;
    public static boolean animating;
    /**
     * Hint flags for the three skills; clearPendingEvents, handleSkill and the 80-frame prompt
     * timeout clear them together with buttonLock and actionLock.
     */
    public static boolean fenShown;
    public static boolean baoShown;
    public static boolean bianShown;
    /**
     * Current level; setLevel writes it, and it picks music, background image, ground offset, ads
     * and hint rules.
     */
    public static int levelId;
    /**
     * Set while hintAnim shows; render draws hintAnim only when it is set.
     */
    public static boolean actionLock;
    /**
     * Set while controlAnim shows a prompt; while set, screen 4 offers no new hint and drawFrame
     * counts the prompt's 80 frames.
     */
    public static boolean buttonLock;
    public static Actor[] actorSlots;
    public static int[] nextIndex;
    public static int[] prevActorIndex;
    /**
     * Class id used by activateActor when it is given a negative index; it is cleared to -1 after
     * one use.
     */
    public static int currentUnit;

    /**
     * Vertical ground offset chosen by setYOffsetByStage; level ids not listed there keep the
     * previous value.
     */
    static int groundY;
    public static boolean isMenuEnabled;
    public static boolean isEndless;
    /**
     * Up to eight parabolic moves that updateActors integrates each frame.
     */
    static MoveTask[] moveTasks;

    public static int[] enemyList;

    /**
     * Runs each frame on screen 30. stateCheckCount only grows, so the first test can pass on just
     * the fifth call.
     */
    private static void updateGameState() {
        if (++stateCheckCount == 5
                && !gameOver
                && GameStats.keys[3] == 0) {
            gameOver = true;
            Message msg = Message.obtain();
            msg.what = 27;
            msg.obj = Integer.valueOf(123);
            EngineActivity.handler.sendMessage(msg);
        } else if (GameStats.keys[3] == 1) {
            setState(preScreenId);
        }

        // Unlocks entries 1 and 2, stores the save flag and, once it reads back as set, enters
        // play with gameFlag 1.
        if (gameState == 1 || GameStats.keys[3] == 1) {
            Progress.unlocks[2] = 1;
            Progress.unlocks[1] = 1;
            GameFlags.set("EVIL_HUNTER2_GAME");
            if (GameFlags.isSet("EVIL_HUNTER2_GAME")) {
                gameFlag = 1;
                setState(4);
            }
        } else if (gameState == 2) {
            Hero.resetStatic();
        }
    }

    /**
     * Enters play when the HUD actor carries trigger 4.
     */
    private static void handleTriggerEvent() {
        if (hudActor.triggers.contains(4)) {
            setState(4);
        }
    }

    /**
     * Step for screen 19: when not paused, actors and the running group advance and the menu is
     * disabled; otherwise the screen changes to 31.
     */
    private static void updateFrame() {
        if (!paused) {
            updateActors();
            updateStageProgress();
            isMenuEnabled = false;
        } else {
            setState(31);
        }
    }

    /**
     * Steps every active actor through update(); the branch on skipIntro has no body.
     */
    private static void refreshScene() {
        updateActiveActors();
        if (!Level.skipIntro) {
        }
    }

    /**
     * Same work as refreshScene, used by screen 15.
     */
    private static void refreshSceneAlt() {
        updateActiveActors();
        if (!Level.skipIntro) {
        }
    }

    /**
     * Maps levelId to the ground's vertical offset. For level 8 groundY is 150, so drawBottom
     * draws the intro ground at y 630 - Camera.y. Level ids with no case keep the last value.
     */
    private static void setYOffsetByStage() {
        switch (levelId) {
            case 0: groundY = -50; break;
            case 1: groundY = -50; break;
            case 2: groundY = -150; break;
            case 3: groundY = -120; break;
            case 4: groundY = -120; break;
            case 5: groundY = -160; break;
            case 6: groundY = -240; break;
            case 7: groundY = -240; break;
            case 8: groundY = 150; break;
            case 9: groundY = 150; break;
            case 10: groundY = -150; break;
            case 11: groundY = -150; break;
            case 16: groundY = -150; break;
            case 17: groundY = -150; break;
            case 18: groundY = -150; break;
            case 19: groundY = -150; break;
            case 20: groundY = -150; break;
            case 21: groundY = -150; break;
            case 22: groundY = -150; break;
            case 23: groundY = -250; break;
            case 24: groundY = 50; break;
            case 25: groundY = 50; break;
            case 26: groundY = 50; break;
            case 27: groundY = 50; break;
            case 30: groundY = 100; break;
            case 31: groundY = 100; break;
            case 33: groundY = 200; break;
        }
    }

    /**
     * Clears whichever skill hint is showing together with both locks, so a tutorial prompt can
     * take over the hint area.
     */
    private static void clearPendingEvents() {
        if (fenShown) {
            fenShown = false;
            buttonLock = false;
            actionLock = false;
        }
        if (baoShown) {
            baoShown = false;
            buttonLock = false;
            actionLock = false;
        }
        if (bianShown) {
            bianShown = false;
            buttonLock = false;
            actionLock = false;
        }
    }

    /**
     * One game step: actors advance, then either the running group advances or the camera follow
     * mode is set from the screen and endless mode.
     */
    private static void runFrameLogic() {
        updateActors();
        if (sceneGroup >= 0) {
            updateStageProgress();
        } else if (screenId == 17 || isEndless) {
            Camera.setFollow(false);
        } else {
            Camera.setFollow(true);
        }
        if (ammoDrainActive) {
            if (player.ammo[2] > 0) {
                player.addAmmo(-2);
            }
            ammoDrainTicks++;
        }
        isMenuEnabled = false;
    }

    /**
     * Activates and deactivates script actors by camera visibility, steps every active actor, and
     * rebuilds the blockList draw order from the actors and effects.
     */
    private static void updateActors() {
        boolean canPlay = true;
        // Map cells the camera rectangle covers; kinds whose region mask shares a cell can be
        // activated.
        long mask = computeRegionMask(Camera.bounds);
        // The draw list is rebuilt from empty on every call.
        blockCount = 0;

        // Integrate all active move tasks
        for (int i = 0; i < 8; i++) {
            if (moveTasks[i] != null) {
                MoveTask task = moveTasks[i];
                // Positions are fixed point, so a vx of 2 adds 512 units, 2 pixels. Velocity is
                // added before position, giving a parabola until y passes limit; the actor is then
                // placed at limit and the slot freed.
                if (task.y <= task.limit) {
                    task.x += (int) task.vx << 8;
                    task.vy += task.ay;
                    task.y += (int) task.vy << 8;
                    task.actor.posX = task.x;
                    task.actor.posY = task.y;
                } else {
                    task.actor.posY = task.limit;
                    task.state = 1;
                }
                if (moveTasks[i].state == 1) {
                    moveTasks[i] = null;
                }
            }
        }

        if (animating && ++animFrame > 60) {
            animFrame = 0;
            animating = false;
        }

        // Kinds are checked from last to first. Flag bit 4 forces activation; otherwise a kind
        // needs both a region overlap and a hit rectangle inside the camera bounds.
        for (int i = AnswerState.actorCount - 1; i >= 0; i--) {
            short flags = AnswerState.data[AnswerState.offsets[i] + 2];
            boolean forceAdd = (flags & 4) == 4;
            boolean forceActivate = (slotTimes[i] & mask) != 0;
            boolean inView = CollisionChecker.overlaps(Camera.bounds, loadHitRect(i, Actor.forceActivation));
            boolean needsAdd = forceAdd || (forceActivate && inView);
            boolean needsRemove = !needsAdd;
            short table1 = actorClassRefs[i];
            if (needsAdd) {
                // Only inactive kinds are activated; a start() failure is printed so the other
                // kinds are still processed.
                if (table1 < 0) {
                    Actor actor = activateActor(i, false);
                    if (actor != null) {
                        try {
                            actor.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (needsRemove) {
                // A kind leaving view loses its actor, and its data flag bit 2 is cleared, because
                // activateActor refuses an unforced activation while that bit is set.
                if (table1 >= 0) {
                    Actor actor = deactivateActor(table1);
                    if (actor != null) {
                        actor.release();
                    }
                }
                if ((flags & 2) == 2) {
                    Actor.updateFlags(i, (short) 2, flags & ~2);
                }
            }
        }

        // Group members are treated as group members only while a group is running.
        if (sceneStep < 0 || sceneGroup < 0) {
            canPlay = false;
        }

        int idx = actorListHead;
        while (idx >= 0) {
            nextActorIndex = nextIndex[idx];
            Actor actor = actorSlots[idx];

            // Actors outside a running group follow the turn phases when ground or air turns are
            // pending; a finished round moves to screen 16 and ends the method at once.
            if (!canPlay || actor.unitIndex < 0) {
                if (GameStats.groundTurns > 0 && actor.isMovingGround && screenId != 19) {
                    actor.beginFrame();
                    actor.updateTurn();
                    if (!GameStats.isLocked() && GameStats.round != null && GameStats.round.done) {
                        setState(16);
                        return;
                    }
                    if (actor.hasFlag(Actor.VISIBLE)) {
                        insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                    }
                } else if (GameStats.airTurns > 0 && actor.isMovingAir && screenId != 19) {
                    actor.updateTurnAlt();
                    if (!GameStats.isSafe() && GameStats.round != null && GameStats.round.done) {
                        setState(16);
                        return;
                    }
                    if (actor.hasFlag(Actor.VISIBLE)) {
                        insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                    }
                } else {
                    actor.beginFrame();
                    if (screenId == 17) {
                        if (actor != player) {
                            actor.step();
                            actor.finish();
                        }
                    } else {
                        // During turn phases the player is only queued for drawing, and the method
                        // returns there, so actors after the player and the effects are not
                        // stepped or queued on this call.
                        if ((GameStats.airTurns > 0 || GameStats.groundTurns > 0) && actor == player) {
                            if (actor.hasFlag(Actor.VISIBLE)) {
                                insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                            }
                            return;
                        }
                        // The player's tile is recorded before it steps.
                        if (actor == player && actor.hasFlag(Actor.VISIBLE)) {
                            pendingAction = actor.getTileX();
                            playerTileX = actor.getTileY();
                        }
                        actor.step();
                        actor.finish();
                        if (actor.hasFlag(Actor.VISIBLE)) {
                            insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                        }
                        // The camera focus, or the player when there is none, gets onUpdate after
                        // each actor that steps here.
                        if (Camera.focus != null) {
                            Camera.focus.onUpdate();
                        } else if (player == actor) {
                            player.onUpdate();
                        }
                    }
                }
            } else {
                // Actors in the running group only prepare their move here; updateStageProgress
                // drives them.
                if (actor.unitIndex >= 0) {
                    actor.beginFrame();
                    actor.prepareMove();
                    if (actor.hasFlag(Actor.VISIBLE)) {
                        insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                    }
                }
            }

            idx = nextActorIndex;
        }

        // Effects join the draw list with depth 30 and their frame in place of an actor index.
        for (int i = EffectList.effects.length - 1; i >= 0; i--) {
            insertSorted(
                EffectList.effects[i].getX(),
                EffectList.effects[i].getY(),
                0x1e,
                EffectList.effects[i].getFrame()
            );
        }
    }

    private static void runPendingFrames() {
        // This loop ends only when something inside runFrameLogic makes sceneGroup or sceneStep negative.
        // Nothing in the loop body changes them.
        while (sceneGroup >= 0 && sceneStep >= 0) {
            runFrameLogic();
        }
    }

    private static void updateStageProgress() {
        // A negative sceneStep means group sceneGroup has not started yet. Every actor is unassigned
        // first, then the group's members get unit indexes 0, 1, 2 and so on in list order.
        if (sceneStep < 0) {
            int head = actorListHead;
            while (head >= 0) {
                actorSlots[head].unitIndex = -1;
                head = nextIndex[head];
            }
            sceneStep = 0;
            sceneTicks = 0;
            for (int i = 0; i < AnswerState.groupSizes[sceneGroup]; i++) {
                Actor actor = getActor(AnswerState.groupMembers[sceneGroup][i]);
                actor.unitIndex = i;
                actor.unitSub = 0;
                actor.prepareMove();
            }
            // A new group enters Level phase 0 only when the active actor's state 16399 is 0 or 1;
            // otherwise it starts without the phase change.
            if (activeActor.getState(16399) != 0 && activeActor.getState(16399) != 1) {
                return;
            }
            Level.setPhase(0);
            return;
        }

        // In slow mode sceneStep advances on every third call, so a duration of 30 takes 90 calls
        // instead of 30. sceneTicks grows by 1 per call in slow mode and by 3 per call otherwise.
        if (Level.slowMode) {
            if (++sceneTicks % 3 == 0) {
                sceneStep++;
            }
        } else {
            sceneTicks += 3;
            sceneStep++;
        }

        // When sceneStep reaches the group's duration, the whole pool is reset; on screen 19 play
        // returns to the previous screen.
        if (sceneStep >= AnswerState.durations[sceneGroup]) {
            resetActors();
            if (screenId == 19) {
                setState(preScreenId);
            }
        } else if (activeActor.getState(16399) == 2 || activeActor.getState(16399) == 1) {
            Camera.setFollow(true);
            if (activeActor.getState(16399) == 1) {
                player.onUpdate();
            }
        } else {
            Camera.x = activeActor.posX >> 8;
            Camera.y = activeActor.posY >> 8;
            if (activeActor.unitSub == 0) {
                Camera.setFollow(true);
            } else {
                Camera.setFollow(false);
            }
        }
    }

    /**
     * Lists every script entry in myTeamList and those with flag 0x40 in myKeyTeamList, and marks
     * entries with flag bit 4 as the scan goes.
     */
    private static void resetTeamLists() {
        myTeamCount = 0;
        keyTeamCount = 0;
        extraListCount = 0;
        extraKeyCount = 0;
        extraCount = 0;

        // Entries are numbered up to offsets.length - 2; with five offsets there are four entries,
        // 0 to 3.
        for (int i = 0; i < AnswerState.offsets.length - 1; i++) {
            short flags = AnswerState.data[AnswerState.offsets[i] + 2];

            if (myTeamCount < myTeamList.length) {
                myTeamList[myTeamCount++] = (short) i;
            } else {
                System.out.println("WARNNING >> actorMyTeam object list is full!");
            }

            if ((flags & 0x40) == 64) {
                if (keyTeamCount < myKeyTeamList.length) {
                    myKeyTeamList[keyTeamCount++] = (short) i;
                } else {
                    System.out.println("WARNNING >> actorMyKeyTeam object list is full!");
                }
            }

            // When entry i lacks bit 4 in its own flags, bit 4 is set on every entry listed so
            // far, including i itself. The extra-list loops do nothing here because their counts
            // were reset to 0 above.
            for (int k = 0; k < keyTeamCount; k++) {
                if ((flags & 4) != 4) {
                    AnswerState.data[AnswerState.offsets[myKeyTeamList[k]] + 2] |= 4;
                }
            }
            for (int k = 0; k < myTeamCount; k++) {
                if ((flags & 4) != 4) {
                    AnswerState.data[AnswerState.offsets[myTeamList[k]] + 2] |= 4;
                }
            }
            for (int k = 0; k < extraListCount; k++) {
                if ((flags & 4) != 4) {
                    AnswerState.data[AnswerState.offsets[enemyList[k]] + 2] |= 4;
                }
            }
            for (int k = 0; k < extraKeyCount; k++) {
                if ((flags & 4) != 4) {
                    AnswerState.data[AnswerState.offsets[extraList[k]] + 2] |= 4;
                }
            }
        }
    }

    // Bit mask of the 1024-unit map cells covered by the given bounds (left, top, right, bottom).
    private static long computeRegionMask(short[] bounds) {
        // Cells are 1024 units wide. A 3000 by 2000 map gives gridWidth 2 and gridHeight 1, so
        // rowStride is 3. Bounds spanning x 1500 to 2600 and y 0 to 900 cover columns 1 and 2 of
        // row 0, and the mask is 6.
        int gridWidth = mapData.mapSize.width - 1 >> 10;
        int gridHeight = mapData.mapSize.height - 1 >> 10;
        int maxX = bounds[2] >> 10;
        if (maxX > gridWidth) {
            maxX = gridWidth;
        }
        int maxY = bounds[3] >> 10;
        if (maxY > gridHeight) {
            maxY = gridHeight;
        }
        int minY = bounds[1] >> 10;
        if (minY < 0) {
            minY = 0;
        }
        int minX = bounds[0] >> 10;
        if (minX < 0) {
            minX = 0;
        }
        int rowStride = gridWidth + 1;
        long mask = 0;
        // bit starts at the first bit of row minY; cell (col, row) is bit row * rowStride + col.
        long bit = 1L << minY * rowStride;
        for (int row = minY; row <= maxY; row++) {
            for (int col = minX; col <= maxX; col++) {
                mask |= bit << col;
            }
            bit <<= rowStride;
        }
        return mask;
    }

    /**
     * Takes the first free slot, builds an actor object of the class the script type asks for, and
     * on a successful init moves the slot to the front of the active list. index < 0 with force
     * uses currentUnit as the class id.
     */
    public static Actor activateActor(int index, boolean force) {
        Assert.check(freeActorHead >= 0, "No available actor shells!");
        Assert.check(index < 0 || actorClassRefs[index] < 0, "actor #" + index + " has been already activated.");

        short slot = (short) freeActorHead;
        createShell:
        {
            if (index >= 0 || force) {
                int classId;
                if (index >= 0) {
                    // An unforced activation of a kind whose data flag bit 2 is set keeps the
                    // slot's current object; init then decides whether activation goes on.
                    if ((AnswerState.data[AnswerState.offsets[index] + 2] & 2) != 0 && !force) {
                        break createShell;
                    }
                    short typeRef = AnswerState.data[AnswerState.offsets[index] + 0];
                    classId = AnswerState.classIdByType[typeRef];
                } else {
                    classId = currentUnit;
                }

                // A negative class id only reports through Assert.fail; no new object is built.
                if (classId < 0) {
                    Assert.fail("ClassID \u4e0d\u5b58\u5728 ");
                } else {
                    switch (classId) {
                        case 2:
                            actorSlots[slot] = new Emitter();
                            break;
                        case 3:
                            actorSlots[slot] = new ItemActor();
                            break;
                        case 4:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 37:
                        case 38:
                        case 42:
                        case 44:
                        case 45:
                        case 47:
                        case 49:
                        case 51:
                        case 57:
                        case 60:
                        case 61:
                        case 70:
                        case 72:
                        case 73:
                        case 74:
                        case 75:
                        case 76:
                        case 77:
                        case 78:
                        case 90:
                        case 91:
                            actorSlots[slot] = new Sprite();
                            // Class 90 also gets its own looping "stand" animation, which
                            // drawBottom draws for kind 90.
                            if (classId == 90) {
                                actorSlots[slot].animation = new SpriteAnimation();
                                actorSlots[slot].animation.load("m2w//wuya");
                                actorSlots[slot].animation.setPosition(0, 0);
                                actorSlots[slot].animation.reset();
                                actorSlots[slot].animation.play("stand", true);
                            }
                            break;
                        case 7:
                            actorSlots[slot] = new SpriteActor();
                            break;
                        case 36:
                        case 39:
                        case 40:
                        case 41:
                        case 43:
                        case 46:
                        case 53:
                        case 54:
                        case 59:
                        case 62:
                        case 63:
                            actorSlots[slot] = new ItemActor();
                            break;
                        default:
                            // The default class reuses the player object when the slot holds it,
                            // only clearing its flip state, so the player is not replaced.
                            if (actorSlots[slot] != player) {
                                actorSlots[slot] = new Actor();
                            } else {
                                actorSlots[slot].flipState = 0;
                            }
                            break;
                    }

                    actorSlots[slot].listIndex = -1;
                    // currentUnit applies to one activation only.
                    if (currentUnit >= 0) {
                        currentUnit = -1;
                    }
                }
            }
        }

        Actor actor;
        if (slot < 0) {
            actor = null;
        } else if (actorSlots[slot].init(slot, index, force)) {
            if (index >= 0) {
                actorClassRefs[index] = slot;
            }

            freeActorHead = nextIndex[slot];
            if (freeActorHead >= 0) {
                prevActorIndex[freeActorHead] = -1;
            }

            nextIndex[slot] = actorListHead;
            if (actorListHead >= 0) {
                prevActorIndex[actorListHead] = slot;
            }

            actorListHead = slot;
            Assert.verify();
            actor = actorSlots[slot];
        } else {
            actor = null;
        }
        return actor;
    }

    /**
     * Left-pads s with zeros to len characters: ("7", 3) gives "007". A string already len or
     * longer is returned unchanged.
     */
    public static String padString(String s, int len) {
        String rs = "";
        int sLen = s.length();

        for (int i = 0; i < len - sLen; i++) {
            rs = rs + "0";
        }

        rs += s;
        return rs;
    }
    public static boolean pauseRequested;
    public static MyDialog gameDialog;
    public static Bitmap hudBitmap;
    public static Bitmap panelBitmap;
    public static Bitmap frameBitmap;
    public static LibgdxImage hpBarBackImage;
    public static TextureRegionDrawable okButtonUp;
    public static TextureRegionDrawable okButtonDown;
    public static TextureRegionDrawable cancelButtonUp;
    public static TextureRegionDrawable cancelButtonDown;
    public static LibgdxImage skillImage;
    public static LibgdxImage skillPressedImage;
    public static LibgdxImage jumpPressedImage;
    public static LibgdxImage attackImage;
    public static LibgdxImage attackPressedImage;
    public static LibgdxImage pauseImage;
    public static LibgdxImage dbImage1;
    public static LibgdxImage dbImage2;
    static int rightPanelX;
    static int rightPanelY;
    static int bottomPanelX;
    public static int counter;
    static int logoOffsetY;
    static int logoSpeed;
    static int titleX;
    static int titleY;
    static int buttonX;
    static int buttonY;
    static int leftPanelX;
    static int leftPanelY;
    static LibgdxImage gunImage;
    static LibgdxImage gunFrameImage;
    public static QuestPanel questPanel;
    public static Mover chatPanel;
    public static FlurryPanel flurryPanel;
    public static HudPanel hudPanel;
    public static EffectPanel effectPanel;
    public static AttackBg extraAttackBg;
    // 菜单当前选择索引
    public static int selectedIndex = -1;
    public static int velocityX;
    public static int velocityY;
    public static Context gameContext;
    public static int switchState;
    public static short textMode;
    public static short speakerId;
    public static short textId;
    public static Actor sceneActor;
    public static String[] dialogOptions;
    public static short[][] dialogOptionData;
    public static short[] dialogParams;
    public static Animation pendingImage;
    public static SpriteAnimation bannerAnimation;
    static Bitmap loadingBitmap;
    public static LibgdxImage[] iconImages;
    public static LibgdxImage[] digitImages;
    public static LibgdxImage[] tileImages;
    public static LibgdxImage skyImage;
    private static LibgdxImage rightPanelPressedImage;
    private static LibgdxImage bottomPanelPressedImage;
    private static int comboScore;
    public static boolean overlayVisible = false;
    private static Actor rewardActor;
    private static int waitTicks;
    private static Actor effectActor;
    private static String sceneText;
    private static int textSegmentCount;
    private static short[] textSegments;
    private static int textPos;
    private static int textEnd;
    private static int[][] textLayout;
    private static LibgdxImage introBackImage;
    private static LibgdxImage introTitleImage;
    private static LibgdxImage introLogoImage;
    private static LibgdxImage introButtonImage;
    private static LibgdxImage leftPanelImage;
    private static LibgdxImage rightPanelImage;
    private static LibgdxImage bottomPanelImage;
    private static LibgdxImage leftPanelPressedImage;
    private static int[] lineStarts;
    public static Actor rootActor = new Actor();
    public static boolean initialized = false;
    public static boolean firstFrame = true;
    public static boolean loading = false;
    public static boolean loadFinished = false;
    public static boolean resumed = false;
    public static int frameCounter2 = 0;
    public static int actionState = 0;
    public static boolean touchLocked = false;
    public static int[][][] tileLayers;
    public static int[][][] objectLayers;
    public static int[] tileFlags;
    public static int mapCols;
    public static int mapRows;
    public static int tileCount;
    public static int[] slotValues;
    public static Actor[] targetSlots;
    public static int[][] touchStart;
    public static int[][] touchEnd;
    public static boolean touchActive;
    public static int cameraX2;
    public static boolean shakeActive;

    // Releases the shared images, bitmaps and UI panels.
    public static void releaseAll() {
        // Each image is recycled and its field nulled, so a second call finds nulls and does
        // nothing.
        if (goldIcon != null) {
            goldIcon.recycle();
            goldIcon = null;
        }
        if (iconImages != null) {
            for (int i1 = 0; i1 < iconImages.length; i1++) {
                if (iconImages[i1] != null) {
                    iconImages[i1].recycle();
                    iconImages[i1] = null;
                }
            }
        }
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
        // For tileImages, digitImages and the button drawables only the references are dropped
        // here.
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
        // A collection is requested after the large images go, before the panel images are
        // released.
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
    	// Finishes with recycleImages, which frees the HUD and result-screen images as well.
    	recycleImages();

    }

    // Leaves the current screen, releasing what it used, then sets up the new one.
    public static void setState(int state) {
		// counter restarts at 0 for the screen being entered.
		preScreenId = screenId;
        counter = 0;
        // Teardown is keyed on the screen being left.
        switch (preScreenId) {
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
                // During a transition the reward actor and dialog flag survive the screen change.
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

            // Leaving the main menu drops the menu images and stops the cover cutscene.
            case 2:
                logoImage = null;
                menuImagesLoaded = false;
                isCutsceneActive = false;
                coverSoundPlayed = false;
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

            // Leaving the load screen clears the name, load images and Level state and marks the
            // app as out of game.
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
                EngineActivity.outOfGame = true;
                // Ammo counts return to 20, 10 and 40 on exit unless ammoCounts[3] is 1.
                if (ammoCounts[3] != 1) {
                    ammoCounts[0] = 20;
                    ammoCounts[1] = 10;
                    ammoCounts[2] = 40;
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
                messageQueue = null;
                break;

            case 18:
                Input.clear();
                break;

            // Leaving screen 26 releases the script resources and images.
            case 26:
                releaseResources();
                recycleImages();
                break;

            // Leaving screen 15 drops the scene actor, the text state and any pending image.
            case 15:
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

            // Leaving screen 36 recycles the intro and panel images.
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

            // Leaving screen 16 ends GameStats entry and clears input.
            case 16:
                GameStats.isEntering = false;
                Input.clear();
                break;

        }
        // Setup is keyed on the screen being entered.
        screenId = state;
        switch (state) {
            case 0:
                // Screen 0 loads the script data, and the ad config once per process.
                AnswerState.load();
                if (adConfig == null) {
                    adConfig = new adconfig("tonghop/ad.xml");
                }
                // The start popup appears at most once per process: gameStartAdShown stays 1 once
                // it is set, and nothing here clears it. It is skipped when adsRemoved is set or the
                // config turns off "game_start".
                if (gameStartAdShown == 0 && !EngineActivity.instance.adsRemoved && adConfig.getad("game_start")) {
                    PayHelper.showPopup();
                    gameStartAdShown = 1;
                }
                break;

            // Entering the main menu resets the selection; when a level track was playing it is
            // paused and track 0 is started.
            case 2:
                menuImagesLoaded = false;
                selectedIndex = 0;
                pendingAction = -1;
                weaponIndex = 0;
                if (musicOn && bgMusicId != 0) {
                    EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
                    playMusic(false);
                }
                break;

            // Entering the load screen resets per-level state: counters, prompts, touch slots,
            // combat totals, the player's target and weapon, and the camera zoom.
            case 3:
                EffectList.setEnabled(false);
                isHudLocked = false;
                adCounter = 0;
                pulseTimer = 0;
                savedWeapon = -1;
                exitCounter = 0;
                exiting = false;
                Level.startAngle = 90;
                Level.endAngle = 90;
                shakeActive = false;
                isSwiped = false;
                isLocked2 = false;
                // Slot and weapon selection carry over between runs unless levelId is 32 or 33.
                if (levelId == 32 || levelId == 33) {
                    selectedSlot = 0;
                    selectedWeapon = 0;
                }
                // The camera is reset only if one exists, but sceneBatch is used with no null
                // check.
                if (GameScreens.camera != null) {
                    GameScreens.camera.zoom = GameScreens.defaultZoom;
                    GameScreens.camera.position.set(EngineActivity.screenWidth / 2, EngineActivity.screenHeight / 2, 0);
                }
                GameScreens.sceneBatch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                skillKills = 0;
                transformKills = 0;
                killCount = 0;
                cameraY = 0;
                selectedUnit = null;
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
                if (levelId == 0) {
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
                successAnimShown = false;
                giftPackAnimShown = false;
                invincibleAnimShown = false;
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
                // Both touch slots' start and end points return to (0, 0).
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
                // introActive ends up true only for levelId values 8, 9, 30 and 33.
                if (levelId != 33 && levelId != 8 && levelId != 9
                        && levelId != 30 && levelId != 33) {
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
                // Invincibility comes from the level table; level ids whose entry is 1 start
                // invincible.
                if (player != null) {
                    player.invincible = invincibleLevels[levelId] == 1;
                }
                if (musicOn) {
                    EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
                }
                Input.clear();
                randomSeed = CollisionChecker.random(0, 4);
                break;

            // Screens 4 and 34 load the sprite sheet and reset all sprites before play.
            case 4:
            case 34:
                AnimationLoader.load(AnswerState.spriteSheet);
                Sprite.resetAll();
                Input.clear();
                roundCounter = 0;
                isGameOver = true;
                break;

            case 7:
                EngineActivity.soundPlayer.pauseBgMusic(0);
                break;

            case 9:
                // The help screen's first two queue entries are fixed title strings.
                messageQueue[0] = "\u6E38\u620F\u5E2E\u52A9";
                messageQueue[1] = "\u64CD\u4F5C\u8BF4\u660E";
                break;

            case 17:
                // The pan starts from the screen centre in fixed point and heads for (targetX,
                // targetY). With screenWidth 1280 each step covers 1280 >> 8 = 5 pixels, so a
                // 500-pixel distance gives moveSteps 100.
                originX = (Camera.x + ScreenConfig.viewWidth / 2) << 8;
                originY = (Camera.y + ScreenConfig.viewHeight / 2) << 8;
                int angle = CollisionChecker.angle(targetX - originX, targetY - originY);
                velocityX = CollisionChecker.projectX(screenWidth, angle);
                velocityY = CollisionChecker.projectY(screenWidth, angle);
                if (screenWidth <= 0) {
                    screenWidth = 1280;
                }
                moveSteps = CollisionChecker.distance(Math.abs(originX - targetX) >> 8, Math.abs(originY - targetY) >> 8) / (screenWidth >> 8);
                break;

            case 21:
                // The music screen starts its cursor on the current setting: 0 when music is on, 1
                // when off.
                if (musicOn) {
                    selectedIndex = 0;
                } else {
                    selectedIndex = 1;
                }
                break;

            // Screen 33 starts the banner animation's "move" once when the animation exists.
            case 33:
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
                actorsLocked = true;
                if (leftControl != null) {
                    leftControl.reset();
                }
                if (rightControl != null) {
                    rightControl.reset();
                }
                break;

            // Screen 27 builds a centred actor from animation 60, action 0.
            case 27:
                effectActor = new Actor();
                effectActor.animation = new Animation(AnswerState.animationData[60]);
                effectActor.animation.setAction(0);
                effectActor.animation.setX(ScreenConfig.width >> 1);
                effectActor.animation.setY(ScreenConfig.height >> 1);
                break;

            // Screen 28 builds a reward actor from animation 61, action 1, 40 pixels below centre,
            // and grants 100 when a dialog had been open.
            case 28:
                if (!inTransition) {
                    rewardActor = new Actor();
                    rewardActor.animation = new Animation(AnswerState.animationData[61]);
                    rewardActor.animation.setAction(1);
                    rewardActor.animation.setFrameDelay(8);
                    rewardActor.animation.setX(ScreenConfig.width >> 1);
                    rewardActor.animation.setY((ScreenConfig.height >> 1) + 40);
                    if (hasDialogOpen) {
                        Hero.reward(100);
                    }
                }
                EngineActivity.refreshScreen();
                break;

            // Screen 18 loads the texts and options of dialog dialogIndex and asks the activity,
            // with message 4, to show them.
            case 18:
                currentText = AnswerState.dialogTexts[dialogIndex];
                dialogParams = AnswerState.dialogParams[dialogIndex];
                dialogOptions = AnswerState.dialogOptions[dialogIndex];
                dialogOptionData = AnswerState.dialogOptionData[dialogIndex];
                textPos = 0;
                textEnd = currentText.length();
                Message message1 = new Message();
                message1.what = 4;
                message1.obj = "dlgIndex";
                EngineActivity.handler.sendMessage(message1);
                Input.clear();
                break;

            case 26:
                actorsLocked = false;
                AdunionIns.GetInstance(EngineActivity.instance).CloseBannerAd();
                break;

            case 25:
                SubScreen.enter();
                break;

            // Screen 15 builds the speaking actor and text; each segment takes three shorts, so 12
            // shorts give 4 segments.
            case 15:
                sceneActor = GameStats.createActor(lastSceneKey);
                sceneText = GameStats.texts[textId];
                textSegments = GameStats.textData[textId];
                textSegmentCount = textSegments.length / 3;
                GameStats.vars[17] = speakerId;
                textPos = 0;
                textEnd = sceneText.length();
                textColor = 0xffffff;
                // Modes 0, 2 and 3 send the text to the activity as message 32. Mode 1 builds a
                // text area: on an 800 by 480 screen it is 760 wide and 80 high at y 200, and
                // textBox becomes {0, 20, 200, 760, 80}.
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
                        int i = ScreenConfig.width - 40;
                        int j = ScreenConfig.height / 6;
                        int k = (ScreenConfig.height / 2) - j / 2;
                        Level.textArea = Level.createArea(k, i, j, Level.areaStyle);
                        int[] arrayOfInt = new int[5];
                        arrayOfInt[1] = 20;
                        arrayOfInt[2] = k;
                        arrayOfInt[3] = i;
                        arrayOfInt[4] = j;
                        textBox = arrayOfInt;
                        break;
                }
                break;

            // Screen 36 clears its image flag, starts on weapon and slot 1 and places every
            // element off screen for the slide-in.
            case 36:
                imagesLoaded = false;
                selectedWeapon = 1;
                selectedSlot = 1;
                animPhase = 0;
                curtainY = 0;
                // animPhase was set to 0 just above, so this block always runs on entry. The title
                // and logo start at negative y, above the top edge, and the panels and button
                // start at x = 800.
                if (animPhase == 0) {
                    titleX = ScreenConfig.width / 2;
                    headerY = -64;
                    firstSlotX = 800;
                    leftPanelY = 80;
                    secondSlotX = 800;
                    rightPanelY = 80;
                    thirdSlotX = 800;
                    bottomPanelY = 80;
                    backButtonX = -82;
                    animSpeed = 4;
                    startButtonX = 800;
                    buttonY = 424;
                }
                break;

            default:
                break;
        }
    }
	public static TextureRegionDrawable uiGroup;
	public static Bitmap cachedBitmap;
	public static LibgdxImage overlayImage;
	public static MyFont counterFont;
	static LibgdxImage counterBarImage;
	public static Context context;
	public static SpriteAnimation potionAnim;
	private static int progressPercent;
	private static int touchId;
	private static boolean hasTouch;
	public static boolean extraButtonsEnabled = true;
	public static boolean levelLoaded = false;
	public static boolean needsRefresh = false;
	public static boolean showTips = false;
	public static boolean autoPlay;
	public static Button[] actors;
	public static Block[] blockList;
	public static boolean enemySpawned;
	public static int[] potionCounts;
	static boolean nextButtonPressed;
	static boolean menuButtonPressed;
	static boolean isButtonG;
	public static boolean dialogOpen2;
	// 开始菜单标签
    static final String[] labels;
	private static String playerName;
	private static Hashtable cacheMap = new Hashtable();
	public static LibgdxImage iconImage;

	/**
	 * Always resets musicState to 0. A levelId value not listed leaves bgMusicId unchanged and
	 * starts no track, and play false starts track 0.
	 */
	public static void playMusic(boolean play) {
		musicState = 0;
		if (play) {
			// Levels are split between track 1 and track 2.
			switch (levelId) {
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
	 * Keeps potionCounts[index] within 0..999 and ignores any index other than 0 or 1. For example, 995 +
	 * 10 gives 999 and 3 - 5 gives 0. The upper check also keeps the sum from overflowing.
	 */
	public static void addPotions(int index, int delta) {
		if (index >= 0 && index <= 1) {
			if (delta >= 0 && potionCounts[index] + delta >= 999) {
				potionCounts[index] = 999;
				return;
			} else if (delta < 0 && potionCounts[index] + delta < 0) {
				potionCounts[index] = 0;
				return;
			}
			potionCounts[index] += delta;
		}
	}

	/**
	 * Handles touches on screen 36 only once its slide-in has ended (phase 5). Type 0 is a press,
	 * 2 a move and 1 a release; a press on a panel selects it with sound 34.
	 */
	public static void handleTouch(int x, int y, int touchType) {
		if (screenId == 36 && animPhase == 5) {
			if (touchType == 0) {
				if (CollisionChecker.contains(x, y, leftPanelRect)) {
					selectedWeapon = 0;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (CollisionChecker.contains(x, y, middlePanelRect)) {
					// When weaponsOwned[2] is not 1, message 2 goes to the handler instead of
					// setting the choice.
					if (weaponsOwned[2] == 1) {
						selectedWeapon = 2;
					} else {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "dlgIndex";
						EngineActivity.handler.sendMessage(msg);
					}
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (CollisionChecker.contains(x, y, rightPanelRect)) {
					selectedWeapon = 1;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				// A press on back or next only sets its pressed flag, so the button draws pressed;
				// the action waits for the release.
				if (CollisionChecker.contains(x, y, backButtonRect)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
					backButtonPressed = true;
				}
					if (CollisionChecker.contains(x, y, nextButtonRect)) {
						EngineActivity.soundPlayer.playEffectMusic(34);
						nextButtonPressed = true;
					}
				
			}
			// Moving off a pressed button clears its flag.
			if (touchType == 2) {
					if (!CollisionChecker.contains(x, y, backButtonRect)) {
						backButtonPressed = false;
					}
			
				if (!CollisionChecker.contains(x, y, nextButtonRect)) {
					nextButtonPressed = false;
				}
			}
	  // Both press flags are cleared before the hit test, so a release over back or next acts even if
	  // the press began elsewhere. If both rectangles hold the point, next is checked last and
	  // animPhase ends at 8.
	  if (touchType == 1) {
		 backButtonPressed=false;
		 nextButtonPressed=false;
				if (CollisionChecker.contains(x, y, backButtonRect)) 
				{
					animPhase = 6;

				}
	
				if (CollisionChecker.contains(x, y, nextButtonRect)) 
				{

					animPhase = 8;
				}
	  }
		}
	}

	/**
	 * Creates a sprite at x minus up to 30 pixels (random offset shifted into fixed point),
	 * activates it and points the camera at it. enemySpawned is set whenever spriteType is not -1,
	 * even when slot is -1.
	 */
	public static void spawnSprite(int slot, int spriteType, int x, int y) {
		Sprite sprite3;
		if (spriteType != -1  && slot != -1) {
			sprite3 = Sprite.create(spriteType, x - (CollisionChecker.randomBetween(0, 30) << 8),
					y, false);
			sprite3.setAnimation(1, false);
			sprite3.aiFlags = 1548;
			sprite3.activate();
			Camera.target = sprite3;
			Camera.follow(true);
			mapData.scrollTo(Camera.x, Camera.y);
		}
		if (spriteType != -1 ) {
			enemySpawned = true;
		}
	}

	/**
	 * Shifts entries index..blockCount - 1 up by one and writes a new block at index; blockCount
	 * must stay below the 400 slots of blockList. insertSorted passes its depth and actor index as
	 * the width and height arguments.
	 */
	public static void insertBlock(int x, int y, int width, int height, int index) {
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
		// For slot 0, level 5 and id 300 the key is 5 << 24 | 300 = 83886380, stored as its
		// decimal string. Slots 2 and 3 set bit 31, so their keys are negative.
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
	
	/**
	 * Passes the two colours to the animation when there is one.
	 */
	public static void drawTinted(SpriteAnimation anim, Color c1, Color c2) {
		if (anim != null) {

			anim.setColors(c1, c2);
		}
	}
	
	/**
	 * The shared batch is ended while the stage draws with its own and restarted afterwards, so
	 * the two are not open at once.
	 */
	public static void drawActor(Stage actor) {
		LibgdxGraphics.Batch.end();
		if(actor != null )
		{
		actor.draw();
		} 
		
		LibgdxGraphics.Batch.begin();

	}

	/**
	 * Draws the load screen: one bar segment per 8 percent of progress, 39 pixels apart from x
	 * 215, so 40 percent gives five segments ending at x 371, then the percentage and name box.
	 */
	private static void drawCounter(ScreenRenderer canvas) {
		if (gunBgImage != null) {
			graphics.drawImage(gunBgImage, 0,
					0, 20);
		}
		if (loadImage2 != null) {
			int drawCount = loadProgress / 8;
			for (int i = 0; i < drawCount; i++) {
			graphics.drawImage(loadImage2, 215
					+ i * 39,
					ScreenConfig.offsetY + 135 + 30, 20);
			}
		}
		cfFont.drawString(loadProgress + "%", 155,
				ScreenConfig.height - 125
				+ 30, 33);
		CollisionChecker.drawTextBox(canvas, playerName,
				new int[] { 0, 0, 220, 240, 80 });

	}
	
	/**
	 * Fills a black band 20 pixels high across the screen at clipY, then restores the full-screen
	 * clip.
	 */
	private static void drawClipped(ScreenRenderer canvas, int clipY) {
		canvas.save();
		canvas.setClip(0 ,clipY , ScreenConfig.width, 20);
		canvas.setColor(0);
		canvas.fillClip();
		canvas.setClip(0, 0, ScreenConfig.width,
				ScreenConfig.height);
		canvas.restore();
	}

	/**
	 * The digit sheet holds 0 to 9 side by side, so each frame is sheet width / 10. Numbers from
	 * 10 to 99 draw two frames: 47 draws frame 4, then frame 7 one frame width to the right.
	 */
	public static void drawNumber(ScreenRenderer canvas, Bitmap digits,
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
	
	/**
	 * Draws the left and right soft-key labels at the screen's two edges, skipping a null label.
	 */
	public static void drawDialog(ScreenRenderer canvas, String text, String text2, int alpha) {
		canvas.save();
		canvas.setClip(0, 0, ScreenConfig.width, ScreenConfig.height);
		if (text != null) {
			CollisionChecker.drawBorderedString(canvas, text, 0,
					20, 16764023, alpha);
		}
		if (text2 != null) {
			CollisionChecker.drawBorderedString(canvas, text2,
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

	/**
	 * Only the first four values are copied, so the fifth value that collisionRects rows carry
	 * does not affect the test.
	 */
	public static boolean hitRect(int x, int y, short[] rect) {
		short[] rectVar = new short[] { rect[0], rect[1], rect[2], rect[3] };
		return CollisionChecker.contains(x, y, rectVar);
	}
	/**
	 * Advances and draws the animation and returns whether it has state 4; false with no
	 * animation.
	 */
	public static boolean playAnim(ScreenRenderer canvas, Animation anim) {
		if (anim != null) {
			anim.nextFrame();
			anim.draw(canvas);
			return anim.hasState(4);
		}
		return false;
	}
	

	/**
	 * Copies the four hit-rectangle shorts stored 10 entries into kind index's data into rect and
	 * returns the same array, which callers reuse.
	 */
	private static short[] loadHitRect(int index, short[] rect) {
		System.arraycopy(AnswerState.data, AnswerState.offsets[index] + 10,
				rect, 0, 4);
		return rect;
	}
	
	

	/**
	 * Reads an int count and then count pairs of UTF strings. A count of 2 gives two rows of two
	 * strings; on any error the method prints it and returns what it has, either the array passed
	 * in or the partly filled new one.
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
	public static void useMpPotions() {
		// Uses attributes[2] against half of attributes[3] and spends one from potionCounts[1] per pass.
		// With a maximum of 300, 0 becomes 150 and then 300, using two. Each pass must raise
		// attributes[2] or lower potionCount(1), or the loop does not end.
		while (potionCount(1) > 0 && player.attributes[2] <= player.attributes[3] / 2) {
			barPulseDone = false;
			player.addMana(player.attributes[3] / 2);
			addPotions(1, -1);
			if (potionAnim != null) {

				hpSound = true;
				potionAnim.setPosition(0, 0);
				potionAnim.reset();
				potionAnim.start();
				potionAnim.play("mp", false);
			}
		}
	}

	/**
	 * Maps the hardware code to logic key bits and presses them, unless input is locked.
	 */
	public static void pressKey(int keyCode) {
		if (!inputLocked) {
			int logicCode = Input.keyAction(keyCode);
			lastKeyCode = keyCode;
			setFlags(logicCode);
		}
	}
	
	public static void addAmmo(int index, int delta) {
		// Same clamp as addPotions, but for 0..9999 over indices 0..2. When levelId is 0, 32 or
		// 33, negative deltas are dropped.
		if (index >= 0 && index <= 2 && (levelId != 0 && levelId != 32 && levelId != 33 || delta >= 0)) {
			if (delta >= 0 && ammoCounts[index] + delta >= 9999) {
				ammoCounts[index] = 9999;
				return;
			} else if (delta < 0 && ammoCounts[index] + delta < 0) {
				ammoCounts[index] = 0;
				return;
			}
			ammoCounts[index] += delta;
		}
	}
	/**
	 * Handles main menu touches when no dialog, help or about panel is up. Type 0 is a press, 2 a
	 * move and 1 a release; presses only play sound 34 except on the start button, which also
	 * marks it pressed.
	 */
	public static void handleTouchUp(int x, int y, int pressType) {
		if (screenId == 2 && !dialogOpen2
				&& !MyDialog.ShowHelp
				&& !MyDialog.ShowAbout) {

			if (pressType == 0) {
				if (CollisionChecker.contains(x, y, menuButtonRect)) {
					menuButtonPressed = true;
					EngineActivity.soundPlayer.playEffectMusic(34);
				}

				if (CollisionChecker.contains(x, y, okButtonRect)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
				if (CollisionChecker.contains(x, y, helpButtonRect)) {
					EngineActivity.soundPlayer.playEffectMusic(34);
				}
			}
		if (pressType == 2) {

			if (!CollisionChecker.contains(x, y, menuButtonRect)) {
					menuButtonPressed = false;
				}
			
			}
			if (pressType == 1) {
				
				if (CollisionChecker.contains(x, y, menuButtonRect)){
					// Only a release that follows a press on menuButtonRect sends message 50.
					if (menuButtonPressed) {
							menuButtonPressed = false;
							Message msg = new Message();
							msg.what = 50;
							EngineActivity.handler.sendMessage(msg);
						}
					
				}
				// Releasing on the music button toggles music: off pauses the current track, on
				// starts track 0.
				if (CollisionChecker.contains(x, y, okButtonRect)) {
					if (musicOn) {
						isButtonG = true;
						effectLoaded = false;
						musicOn = false;
						EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
					} else {
						isButtonG = false;
						effectLoaded = true;
						musicOn = true;
						playMusic(false);
					}
				}
				
				if (CollisionChecker.contains(x, y, helpButtonRect)) {
					Message msg = new Message();
					msg.what = 51;
					EngineActivity.handler.sendMessage(msg);
				}
				// The no and yes rectangles act only when the help or about panel, respectively,
				// is not already showing.
				if (CollisionChecker.contains(x, y, noButtonRect)&&!MyDialog.ShowHelp) {
					Message msg = new Message();
					msg.what = 52;
					EngineActivity.handler.sendMessage(msg);
				}
				if (CollisionChecker.contains(x, y, yesButtonRect)&&!MyDialog.ShowAbout) {
					PayHelper.prepareAbout();	
					Message msg = new Message();
					msg.what = 53;
					EngineActivity.handler.sendMessage(msg);
				}
				// Shop and score-link buttons act only while extraButtonsEnabled is set.
				if (CollisionChecker.contains(x, y, shopButtonRect)&&extraButtonsEnabled) {
					Message msg = new Message();
					msg.what = 6;
					EngineActivity.handler.sendMessage(msg);
				}
				if (CollisionChecker.contains(x, y, pauseButtonRect)&&extraButtonsEnabled) {
					AdunionIns.GetInstance(EngineActivity.instance).linkToGameScore();
					}
				
			}
		}
			
	}
	/**
	 * Saves the state of every saveable active actor before leaving the level, then re-enters
	 * through setLevel with gameFlag 2.
	 */
	public static void handleTouchDown(int level, int x, int y, int pointerIndex) {
		touchX = x;
		touchY = y;
		touchId = pointerIndex;
		hasTouch = true;

		// Store the common state of every saveable sprite.
		for (int i = actorListHead; i >= 0; i = nextIndex[i]) {
			Actor sprite = actorSlots[i];
			if (sprite != null && sprite.hasFlag(Actor.SAVED)) {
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
		int level2 = levelId;
		for (int i = actorListHead; i >= 0; i = nextIndex[i]) {
			Actor sprite2 = actorSlots[i];
			if (sprite2 != null && sprite2.hasFlag(Actor.SAVED)) {
				// The sprite returns two lists of field ids: property ids and attribute ids. With
				// {[1, 2], [0]} the cached array holds property 1, property 2 and attribute 0, in
				// that order.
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

	/**
	 * The frame time is capped at 1/30 s, so a slow frame moves the stage at most one thirtieth of
	 * a second.
	 */
	public static void updateActor(Stage actor) {
		if(actor != null ){
			actor.act(Math.min(
					Gdx.graphics.getDeltaTime(),
							0.033333335F));
		}
	}
	
	/**
	 * Every label is drawn grey at the same spot, then the selected label is drawn green over it.
	 */
	private static void drawMenuLabels(ScreenRenderer canvas) {
		drawBottom(canvas);
		CollisionChecker.fillScreen(canvas, ScreenConfig.width, ScreenConfig.height);
		for (int i = 0; i < labels.length; i++) {
			
			CollisionChecker.drawBorderedString(canvas, labels[i], ScreenConfig.centerX
					,17, 8421504, 16777215);
		}
		CollisionChecker.drawBorderedString(canvas, labels[selectedIndex],
				ScreenConfig.centerX, 17,
				65280, 16777215);
	}

	/**
	 * The shared image table is set before drawing, and the effect advances one frame after it is
	 * drawn.
	 */
	private static void drawEffect(ScreenRenderer canvas, Animation effect) {
		AnimationAssets.setImages(AnswerState.images);
		if (effect != null) {
			effect.drawLayer(canvas);
			effect.nextFrame();
		}
	}
	
	/**
	 * Adds the bits to pressedKeys and hands the whole set to Input.handleKeys.
	 */
	public static void setFlags(int keyLogic) {
		Input.pressedKeys |= keyLogic;
		if (Assert.debug) {
			System.out.print("press -----> ");
		}
		Input.handleKeys(Input.pressedKeys);
	}

	public static void useHpPotions() {
		// Same loop as useMpPotions, but for attributes[0] against half of attributes[1],
		// spending from potionCounts[0].
		while (potionCount(0) > 0 && player.attributes[0] <= player.attributes[1] / 2) {
			coinPulseDone = false;
			player.addHealth(player.attributes[1] / 2);
			addPotions(0, -1);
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
	 * Handles a touch on the skill button. The branch depends on which prompt is up: "bao" or the
	 * skill panel, "fen" or the buy prompt, or "bian" and the menus, each clearing its own lock
	 * first.
	 */
	public static void handleSkill(int x, int y) {
		if (CollisionChecker.contains(x, y, helpButtonRect)) {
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
				// Difficulty 1 clears the cooldown; otherwise a cooling-down skill returns here
				// without spending.
				if (difficulty == 1) {
					questPanel.skill.coolingDown = false;

				} else {
						if (questPanel.skill.coolingDown
								) {
							return;
						}
				}

				useMpPotions();
				// This branch needs at least 200 mana and spends 100; with 150 mana after the
				// potion check, message 7 is sent instead.
				if (player.attributes[2] >= 200) {
					player.addMana(-100);
					player.setState(Hero.STATE_CASTING);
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
				useMpPotions();

				// This branch needs 100 mana and spends 100, and cools the chat panel's skill.
				if (player.attributes[2] >= 100) {
					player.addMana(-100);
					player.setState(Hero.STATE_CASTING);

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

					// The first transform needs mana above 0 and sets panelLock to 1; later
					// presses with panelLock 1 only renew the 10000 timer.
					if (panelLock == 0 && player.attributes[2] > 0) {
						if (panelLock == 0) {
							panelLock = 1;
						}

						Hero.prepareTransform();
						player.setState(Hero.STATE_TRANSFORMED);
						player.setAnimation(49, false);
						player.stateTimer=10000;
					} else if (panelLock == 1) {

						player.stateTimer=10000;
						player.changeState(Hero.STATE_TRANSFORMED, true);

					}
					bossPanel.activate();
				}
			}
		}
	}
	public static boolean flagS = false;
	public static Actor defaultActor = new Actor();

	public static short modeA;
	public static LibgdxImage gunBgImage2;
	static int cellH;
	public static int cameraY2;
	public static SpriteAnimation hintAnim, buttonC;
	public static boolean flagH = false;
	public static boolean flagJ = true;
	public static boolean flagM = false;
	public static boolean flagO = false;
	public static int fenCounter;
	public static int baoCounter;
	public static int bianCounter;
	public static int flashD;
	public static boolean isCutsceneActive;

	public static SpriteAnimation bannerA, registerAnim;

	public static int[] valueTable;
	private static int[] dialogBoxes;
	public static int[] actorFlags;

	/**
	 * Records the previous level (unless coming from screen 20), splits both ids into a group of
	 * 16 and an offset, and enters the load screen. Level 21 gives hudMarker 1 and hudOffset 5;
	 * hudOffset later picks the map, animations and script.
	 */
	public static void setLevel(int level) {
		if (screenId != 20) {
			prevLevel = levelId;
		}
		levelId = level;
		currentLevel = level;
		hudCursor = prevLevel / 16;
		animId = prevLevel % 16;
		hudMarker = levelId / 16;
		hudOffset = levelId % 16;

		setState(3);
	}

	private static int potionCount(int index) {
		// Only indices 0 and 1 read potionCounts; any other index returns 0.
		if (index < 0 || index > 1) {
			return 0;
		}
		return potionCounts[index];
	}

	/**
	 * Turns the default locale into a tag: zh with CN gives "zh-CN", zh with TW gives "zh-TW", and
	 * pt with BR or PT likewise; other zh or pt countries keep the bare language.
	 */
	public static String getLanguage() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry().toLowerCase();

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

	/**
	 * Every language but zh-CN gets "_overseas", so asset names get their overseas variant.
	 */
	public static String getLocaleSuffix() {
		String lang = getLanguage();
		if (!lang.equals("zh-CN")) {
			return "_overseas";
		}
		return "";
	}

	/**
	 * Draws the game frame, then the cutscene with its backgrounds in the scene batch, returning
	 * to the UI batch.
	 */
	private static void drawSpecial(ScreenRenderer canvas) {
		drawFrame(canvas);
		if (registerAnim != null && isCutsceneActive) {
			graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
			graphics.drawImage(gunBgImage2, 0, 0, 0);
			graphics.drawImage(imageRight, 730, 0, 0);
			registerAnim.draw();
			graphics.ChangeSpriteBatch(GameScreens.uiBatch);
		}
	}

	/**
	 * Draws the scene and overlays in order: bonus animations, combo banner when Hero.stage is
	 * above 1, a dimming rectangle while any prompt is open, then success, skill and prompt
	 * animations, and the debug counters.
	 */
	private static void drawFrame(ScreenRenderer canvas) {
		cellH++;
		drawOverlay(canvas);
		if (invincibleAnim != null && invincibleAnimShown) {
			invincibleAnim.draw();
		}
		if (giftPackAnim != null && giftPackAnimShown) {
			giftPackAnim.draw();
		}
		graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
		if (Hero.stage > 1) {
			graphics.drawImage(combBgImage, 230, 200, 3);
			if (bannerA != null && isHudShown)
				bannerA.draw();
			if (effectBottom != null && isHudExpanded)
				effectBottom.draw();
		}

		// Any open prompt or menu dims the screen with half-transparent black; the batch is ended
		// around the fill.
		if (fangxiangDone || isInfoOpen || isSelectOpen || isHelpOpen || isConfirmOpen || hpBuy || isSkillPressed
				|| isMenuOpen || isShopOpen) {
			LibgdxGraphics.Batch.end();
			graphics.setColor(0x80000000);
			graphics.fillRect(0, -100, 810, 600);
			LibgdxGraphics.Batch.begin();
		}
		if (successAnim != null && successAnimShown) {
			successAnim.draw();
		}

		if (animShan != null && hpFx) {
			animShan.draw();
			if (animShan.isFinished() && !animShan.getName().equals("shan")) {
				hpFx = false;
			}

		}
		// The control prompt stays 80 frames; on the 81st call every hint flag and counter is
		// cleared together.
		if (controlAnim != null && buttonLock) {
			controlAnim.draw();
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
		// With cameraX2 positive, one value is drawn at the right and cameraX2 / 15 below it:
		// cameraX2 450 prints 30.
		if (cameraX2 > 0)
			if (cfFont != null) {

				if (cameraY2 > 0)
					cfFont.drawString(cameraY2 + "", 680, 40, 0);
				else if (offsetX >= 0)
					cfFont.drawString(offsetX + "", 680, 40, 0);
				cfFont.drawString(cameraX2 / 15 + "", 610, 70, 0);
			}
		if (isPaused && fontSmall != null) {
			fontSmall.drawString("curLevelID: " + (levelId + 1), 20, 300, 0);
		}
		graphics.ChangeSpriteBatch(GameScreens.uiBatch);
	}

	/**
	 * Resets Level, updates the current screen object, then draws the background, sprites and,
	 * unless actors are locked, the Level layer before finishing.
	 */
	private static void drawOverlay(ScreenRenderer canvas) {
		Level.reset();
		if (GameScreens.current != null) {
			GameScreens.current.update();
		}
		drawBottom(canvas);
		Sprite.drawAll(canvas);
		if (!actorsLocked) {
			Level.draw(canvas);
		}
		Level.finish();
	}

	/**
	 * Fills a 50-pixel-wide half-transparent black bar; the batch is ended around the fill.
	 */
	public static void drawBar(int x, int y, int height) {
		LibgdxGraphics.Batch.end();
		graphics.setColor(0x80000000);
		graphics.fillRect(x, y, 50, height);
		LibgdxGraphics.Batch.begin();
	}

	private static void drawPanel(ScreenRenderer canvas) {
		drawOverlay(canvas);
	}

	/**
	 * Modes 0 and 3 draw the pending image when Level is visible; outside sub-state 0 it is moved
	 * to frame -1 before drawing.
	 */
	private static void drawMenu(ScreenRenderer canvas) {
		drawOverlay(canvas);
		switch (modeA) {
		case 0:
		case 3:
			if (stateSub == 0) {
				if (Level.visible) {
					if (pendingImage != null) {
						drawEffect(canvas, pendingImage);
					}
				}
			} else {
				if (Level.visible) {
					if (pendingImage != null) {
						pendingImage.setFrame(-1);
						drawEffect(canvas, pendingImage);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Conditions 0 to 5 test >, >=, ==, <=, < and != of status against requiredLevel; any other
	 * value gives false. Status 3 with condition 1 and level 3 gives true.
	 */
	public static boolean checkCondition(int status, int condition, int requiredLevel) {
		boolean isValid = false;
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

	/**
	 * Reads the next slot before each update, so an actor that leaves the list during update does
	 * not break the walk.
	 */
	public static void updateActiveActors() {
		int i = actorListHead;
		while (i >= 0) {
			nextActorIndex = nextIndex[i];
			actorSlots[i].update();
			i = nextActorIndex;
		}
	}

	/**
	 * Ends the running group, releases the actor of activeIndex when it is active and switches
	 * Level to mode 3. A player with a target drops it, returns to action 0 and keeps only bits 0
	 * to 7 and 28 to 29 of its state flags.
	 */
	public static void clearActiveActor() {
		sceneGroup = -1;
		sceneStep = -1;
		sceneTicks = -1;
		short slot = actorClassRefs[activeIndex];
		if (slot >= 0) {
			actorSlots[slot].release();
		}
		activeIndex = -1;
		activeActor = null;
		Level.setMode(3);

		if (GameView.player.targetIndex >= 0) {
			GameView.player.clearTarget();
			GameView.player.setAction(0, true);
			Hero player = GameView.player;
			player.stateFlags = 0x300000ff & player.stateFlags;
			GameView.player.setSpeed(1077936128);
		}
	}

	/**
	 * Clears the bits from keyState and hands the rest to Input.handleKeys.
	 */
	public static void releaseFlag(int flag) {
		Input.keyState &= ~flag;
		if (Assert.debug) {
			System.out.print("release <----- ");
		}
		Input.handleKeys(Input.keyState);
	}

	/**
	 * Maps taps on fixed hotspots to logic keys by screen. On screen 21 the fifth value of rows 5
	 * and 6 (0 and 1) is an option index: a first tap selects it, a second tap on the selected
	 * option presses key 12.
	 */
	public static void handleTouch(int i, int a) {

		if (GameView.screenId == 22 || GameView.screenId == 10 || GameView.screenId == 9
				|| GameView.screenId == 21) {
			if (hitRect(i, a, collisionRects[0])) {
				pressKey(1);

			} else if (hitRect(i, a, collisionRects[1])) {
				pressKey(2);
			}
		}
		if (GameView.screenId == 2) {
			if (hitRect(i, a, collisionRects[2])) {
				pressKey(9);
			} else if (hitRect(i, a, collisionRects[3])) {
				pressKey(12);
			} else if (hitRect(i, a, collisionRects[4])) {
				pressKey(15);
			}
		}
		if (GameView.screenId == 21) {
			if (hitRect(i, a, collisionRects[5])) {
				if (selectedIndex == collisionRects[5][4]) {
					pressKey(12);
				} else {
					selectedIndex = collisionRects[5][4];
				}

			} else if (hitRect(i, a, collisionRects[6])) {
				if (selectedIndex == collisionRects[6][4]) {
					pressKey(12);
				} else {
					selectedIndex = collisionRects[6][4];
				}

			}
		}
		if (GameView.screenId == 9) {
			if (hitRect(i, a, collisionRects[7])) {
				pressKey(11);
			} else if (hitRect(i, a, collisionRects[8])) {
				pressKey(13);
			}
		}
	}

	/**
	 * Nine hotspots of five shorts each: left, top, right, bottom and an option value.
	 */
	private static short[][] collisionRects;

	// Moves the actor from the active list to the free list.
	public static Actor deactivateActor(int index) {
		// The slot is unlinked from the active list and pushed onto the front of the free list;
		// when the actor declines deactivation nothing changes and null is returned.
		int classIndex = actorSlots[index].classIndex;
		Assert.check(classIndex < 0 || actorClassRefs[classIndex] >= 0,
				"actor " + classIndex + " has not been activated yet.");
		Actor actor;
		if (actorSlots[index].deactivate()) {
			if (classIndex >= 0) {
				actorClassRefs[classIndex] = -1;
			}
			if (prevActorIndex[index] >= 0) {
				nextIndex[prevActorIndex[index]] = nextIndex[index];
			} else {
				actorListHead = nextIndex[index];
			}
			if (nextIndex[index] >= 0) {
				prevActorIndex[nextIndex[index]] = prevActorIndex[index];
			}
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
			actor = actorSlots[index];
		} else {
			actor = null;
		}
		return actor;
	}

	/**
	 * Returns the actor for a class index, activating and starting it with force when it has no
	 * slot yet.
	 */
	public static Actor getActor(int classIndex) {
		if (actorClassRefs[classIndex] < 0) {
			activateActor(classIndex, true).start();
		}
		return actorSlots[actorClassRefs[classIndex]];
	}

	/**
	 * Drops the script tables, animations and sprites, ends any group and disposes the shared
	 * animations, so the next load starts from nothing.
	 */
	public static void releaseResources() {
		int i = 0;
		AnswerState.slotTable = null;
		AnswerState.slotBase = null;
		actorClassRefs = null;
		actorFlags = null;
		if (mapData != null) {
			mapData.entries.clear();
		}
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
		SceneCache.tiles = null;
		AnswerState.groupHeaders = null;
		AnswerState.groupSizes = null;
		AnswerState.groupMembers = null;
		AnswerState.groupExtras = null;
		sceneGroup = -1;
		sceneStep = -1;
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
		// starAnims must hold at least five entries; they are disposed but not cleared from the
		// array.
		for (; i < 5; i++) {
			if (starAnims[i] != null) {
				starAnims[i].dispose();
			}
		}
		if (hintAnim != null) {
			hintAnim.dispose();
			hintAnim = null;
		}
		if (buttonC != null) {
			buttonC.dispose();
			buttonC = null;
		}
		if (successAnim != null) {
			successAnim.dispose();
			successAnim = null;
		}
		if (giftPackAnim != null) {
			giftPackAnim.dispose();
			giftPackAnim = null;
		}
		if (invincibleAnim != null) {
			invincibleAnim.dispose();
			invincibleAnim = null;
		}
		if (effectBottom != null) {
			effectBottom.dispose();
			effectBottom = null;
		}
		if (bannerA != null) {
			bannerA.dispose();
			bannerA = null;
		}
		if (registerAnim != null) {
			registerAnim.dispose();
			registerAnim = null;
		}
		System.gc();
	}

	/**
	 * Returns the first group whose members include id, or -1 when none does.
	 */
	public static int findGroupOf(int id) {
		for (int group = 0; group < AnswerState.groupCount; group++) {
			for (int k = 0; k < AnswerState.groupSizes[group]; k++) {
				if (AnswerState.groupMembers[group][k] == id) {
					return group;
				}
			}
		}
		return -1;
	}

	private static void updateOverlay(ScreenRenderer canvas) {
		drawOverlay(canvas);
	}

	private static void drawOverlayFixed(ScreenRenderer canvas) {
		drawOverlay(canvas);
	}

	/**
	 * Draws each label centred, then the selected one in green, then the soft-key labels.
	 */
	private static void drawLabels(ScreenRenderer canvas) {
		for (int i = 0; i < Labels.items.length; i++) {
			String label = Labels.items[i];
			int x = ScreenConfig.centerX;
			CollisionChecker.drawText(canvas, label, x, 17, 16764023, -1);
		}
		String label = Labels.items[selectedIndex];
		int x = ScreenConfig.centerX;
		CollisionChecker.drawText(canvas, label, x, 17, 65280, 16777215);
		drawDialog(canvas, "\u0237\ufffd\ufffd", "\u0221\ufffd\ufffd", -1);
	}

	// Inserts the block so that the list stays ordered by z, then y, then x.
	private static void insertSorted(int x, int y, int z, int blockId) {
		// Scans from the start and inserts before the first block whose key is larger or equal, so
		// a new block goes ahead of equal ones. With depths [10, 30] a new depth 20 lands at index
		// 1.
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
				insertBlock(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
				block = true;
			} else if (z == currentZ) {
				if (y < currentY) {
					insertBlock(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
					block = true;
				} else if (y == currentY) {
					if (x < currentX) {
						insertBlock(target.getX(), target.getY(), target.getZ(), target.getW(), idx);

						block = true;
					} else if (x == currentX) {
						insertBlock(target.getX(), target.getY(), target.getZ(), target.getW(), idx);
						block = true;
					}
				}
			}

			if (block) {
				break;
			}
		}
		if (!block) {
			insertBlock(target.getX(), target.getY(), target.getZ(), target.getW(), blockCount);
		}
	}

	/**
	 * Looks up the unit id for a slot index through slotBase and slotTable; a negative index gives
	 * -1.
	 */
	public static void setLevelIndex(int index) {
		currentUnit = index < 0 ? (short) -1
				: AnswerState.unitIds[AnswerState.slotTable[AnswerState.slotBase[index] + 0]];
	}
    public static Bitmap screenBitmap;
    public static ScreenRenderer drawCanvas2;
    static int secondButtonY;
    public static boolean loadingHidden;
    private static LibgdxImage option2SelectedImage;
    private static LibgdxImage option3SelectedImage;
    private static LibgdxImage modeBackgroundImage;
    private static LibgdxImage leftButtonImage;
    private static LibgdxImage leftButtonPressedImage;
    private static LibgdxImage modeTitleImage;
    private static LibgdxImage rightButtonImage;
    private static LibgdxImage rightButtonPressedImage;
    private static LibgdxImage option1Image;
    private static LibgdxImage option2Image;
    private static LibgdxImage option3Image;
    private static LibgdxImage option1SelectedImage;
    public static Actor mainActor = new Actor();
    public static boolean redrawRequested = false;
    public static boolean showRateButton = true;
    public static boolean keyLocked = false;
    public static boolean menuOpen = false;
    public static boolean exitPending = false;
    public static boolean skipFrame = false;
    public static boolean loadPending = false;
    public static boolean savePending = false;
    public static int[][][] levelData;
    public static Button[] uiElements;
    static String[] messageQueue;
    static int adCounter;
    public static boolean bannerAVisible;

    /**
     * Updates and draws the current screen. Most branches first run the screen's logic, which may
     * call setState, and then draw only if screenId is still the same.
     */
    private static void drawScene(ScreenRenderer canvas) {
        drawCanvas2 = canvas;
        Level.time = Level.currentTime();
        switch (screenId) {
            case 0: {
                // The load screen runs loadResources each frame; its second call moves to the main
                // menu.
                loadResources();
                if (screenId == 0) {
                    // Outside zh-CN a loading message is shown at the screen centre.
                    if (!getLanguage().equals("zh-CN")) {
                        if (font != null) {
                            font.drawString("Đang tải .....", ScreenConfig.width / 2, ScreenConfig.height / 2, 3);
                        }
                    } else {
                        if (font != null) {
                            font.drawString("", ScreenConfig.width / 2, ScreenConfig.height / 2, 3);
                        }
                    }
                    fontsInitialized = false;
                }
                break;
            }
            case 2: {
                // Main menu assets are loaded once, in the variant for the current language
                if (!menuImagesLoaded) {
                    menuImagesLoaded = true;
                    if (gunBgImage2 == null) {
                        gunBgImage2 = new LibgdxImage("mow/gunbg.png");
                    }
                    if (!getLanguage().equals("zh-CN")) {
                        if (menuStartImage == null) {
                            menuStartImage = new LibgdxImage("mow/mainmenustart_overseas.png");
                        }
                        if (menuStartPressedImage == null) {
                            menuStartPressedImage = new LibgdxImage("mow/mainmenustart1_overseas.png");
                        }
                        if (menuMusicImage == null) {
                            menuMusicImage = new LibgdxImage("mow/mainmenumusic_overseas.png");
                        }
                        if (menuMusicPressedImage == null) {
                            menuMusicPressedImage = new LibgdxImage("mow/mainmenumusic1_overseas.png");
                        }
                        if (menuOtherImage == null) {
                            menuOtherImage = new LibgdxImage("mow/mainmenuother_overseas.png");
                        }
                        if (menuAboutImage == null) {
                            menuAboutImage = new LibgdxImage("mow/mainmenuabout_overseas.png");
                        }
                        if (menuRateImage == null) {
                            menuRateImage = new LibgdxImage("mow/mainmenurate_overseas.png");
                        }
                    } else {
                        if (menuStartImage == null) {
                            menuStartImage = new LibgdxImage("mow/mainmenustart.png");
                        }
                        if (menuStartPressedImage == null) {
                            menuStartPressedImage = new LibgdxImage("mow/mainmenustart1.png");
                        }
                        if (menuMusicImage == null) {
                            menuMusicImage = new LibgdxImage("mow/mainmenumusic.png");
                        }
                        if (menuMusicPressedImage == null) {
                            menuMusicPressedImage = new LibgdxImage("mow/mainmenumusic1.png");
                        }
                        if (menuOtherImage == null) {
                            menuOtherImage = new LibgdxImage("mow/mainmenuother.png");
                        }
                        if (menuAboutImage == null) {
                            menuAboutImage = new LibgdxImage("mow/mainmenuabout.png");
                        }
                        if (menuRateImage == null) {
                            menuRateImage = new LibgdxImage("mow/mainmenurate.png");
                        }
                    }
                    if (registerAnim == null) {
                        registerAnim = new SpriteAnimation();
                    }
                    registerAnim.load("m2w//register" + getLocaleSuffix());
                    if (registerAnim != null) {
                        isCutsceneActive = true;
                        registerAnim.setPosition(0, 0);
                        registerAnim.reset();
                        registerAnim.clear();
                        registerAnim.play("fengmian", false);
                    }
                }
                // While the cutscene plays, the register animation advances each frame.
                if (registerAnim != null && isCutsceneActive) {
                    registerAnim.update();
                    // coverSoundPlayed makes effect 45 play once, when the cutscene first reports
                    // finished.
                    if ((registerAnim.isFinished()) && !coverSoundPlayed) {
                        coverSoundPlayed = true;
                        EngineActivity.soundPlayer.playEffectMusic(45);
                    }
                }
                if (screenId == 2) {
                    graphics.ChangeSpriteBatch(GameScreens.uiBatch);
                    if (gunBgImage2 != null) {
                        graphics.drawImage(gunBgImage2, 0, 0, 0);
                    }
                    // The start button shows its pressed image while menuButtonPressed is set.
                    if (menuButtonPressed) {
                        if (menuStartPressedImage != null) {
                            graphics.drawImage(menuStartPressedImage, 0, 225, 0);
                        }
                    } else {
                        if (menuStartImage != null) {
                            graphics.drawImage(menuStartImage, 0, 225, 0);
                        }
                    }
                    if (musicOn) {
                        if (menuMusicImage != null) {
                            graphics.drawImage(menuMusicImage, 673, 417, 0);
                        }
                    } else {
                        if (menuMusicPressedImage != null) {
                            graphics.drawImage(menuMusicPressedImage, 673, 417, 0);
                        }
                    }
                    if (menuAboutImage != null) {
                        graphics.drawImage(menuAboutImage, 673, 340, 0);
                    }
                    if (menuOtherImage != null) {
                        graphics.drawImage(menuOtherImage, 210, 225, 0);
                    }
                    if (showRateButton && (menuRateImage != null)) {
                        graphics.drawImage(menuRateImage, 5, 10, 0);
                    }

                    if (registerAnim != null) {
                        registerAnim.draw();
                    }
                    graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
                }
                break;
            }
            case 3: {
                // Loading advances one step per frame unless actors are locked; setupScene leaves
                // the screen when loading ends.
                if (!actorsLocked) {
                    loadStage();
                }
                if ((screenId == 3) && !actorsLocked) {
                    drawCounter(canvas);
                }
                break;
            }
            //游戏主循环
            case 4: {
                if (!actorsLocked && !gameOver) {
                    // The banner ad is skipped on levelId 28 and whenever levelId + 1 is a
                    // multiple of 4 (levelId = 3, 7, 11, ...). adCounter counts 20 frames,
                    // shows the banner on the 21st and then stays at 21, so the banner is
                    // requested only once until adCounter is reset.
                    if ((levelId != 28) && ((levelId + 1) % 4 != 0)) {
                        if (adCounter < 20) {
                            adCounter++;
                        } else if (adCounter == 20) {
                            adCounter++;
                            Log.e(" do_Game_Run ", ">>>>>>>>>>>>>>>>>>开始绘制广告条");
                            EngineActivity.showBannerAd();
                        }
                    }
                    // Bonus animations advance only while their shown flags are set.
                    if (bannerA != null && bannerAVisible) {
                        bannerA.update();
                    }
                    if (effectBottom != null && isHudExpanded) {
                        effectBottom.update();
                    }
                    if (invincibleAnim != null && invincibleAnimShown) {
                        invincibleAnim.update();
                    }
                    if (giftPackAnim != null && giftPackAnimShown) {
                        giftPackAnim.update();
                    }
                    // The ad config key uses the one-based level, so levelId = 4 looks up
                    // "game_level_5". successAnimShown is cleared before the handler message is sent,
                    // so message 12 goes out only once per finished animation.
                    if (successAnim != null && successAnimShown) {
                        successAnim.update();
                        if (successAnim.isFinished()) {
                            if (!EngineActivity.instance.adsRemoved) {
                                if (adConfig.getad("game_level_" + Integer.toString(levelId + 1))) {
                                    AdunionIns.GetInstance(EngineActivity.instance);
                                }
                            }
                            successAnimShown = false;
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "dlgIndex";
                            EngineActivity.handler.sendMessage(msg);
                        }
                    }
                    // Skill and prompt animations advance only while their flags are set.
                    if (bossAnim != null && effectsEnabled) {
                        bossAnim.update();
                    }
                    if (animShan != null && hpFx) {
                        animShan.update();
                    }
                    if (hintAnim != null && actionLock) {
                        hintAnim.update();
                    }
                    if (buttonC != null && hpSound) {
                        buttonC.update();
                    }
                    if (controlAnim != null && buttonLock) {
                        controlAnim.update();
                    }
                    // Hint animations shown after 100 idle frames while their condition holds
                    if (levelId != 32 && levelId != 33 && player.state != Actor.STATE_DEAD) {
                        if (panelLock != 1) {
                            if (!buttonLock) {
                                // Each hint waits 100 unlocked frames, then appears if its
                                // condition holds. While any prompt is up, the counters stay at 0,
                                // and the shown prompt is withdrawn as soon as its condition
                                // fails.
                                if (fenCounter < 100) {
                                    fenCounter++;
                                } else if (hasReadyUnit()) {
                                    if (!fenShown) {
                                        fenShown = true;
                                    }
                                    if (controlAnim != null) {
                                        buttonLock = true;
                                        controlAnim.setPosition(550, 150);
                                        controlAnim.reset();
                                        controlAnim.clear();
                                        controlAnim.play("fen2", true);
                                    }
                                    if (hintAnim != null) {
                                        actionLock = true;
                                        hintAnim.setPosition(583, 451);
                                        hintAnim.reset();
                                        hintAnim.clear();
                                        hintAnim.play("fen", true);
                                    }
                                }
                            } else {
                                fenCounter = 0;
                                if (!hasReadyUnit() && fenShown) {
                                    fenShown = false;
                                    buttonLock = false;
                                    actionLock = false;
                                }
                            }
                        }
                        if (panelLock != 1) {
                            if (!buttonLock) {
                                if (baoCounter < 100) {
                                    baoCounter++;
                                } else if (hasMultipleReadyUnits()) {
                                    if (!baoShown) {
                                        baoShown = true;
                                    }
                                    if (controlAnim != null) {
                                        buttonLock = true;
                                        controlAnim.setPosition(550, 150);
                                        controlAnim.reset();
                                        controlAnim.clear();
                                        controlAnim.play("bao2", true);
                                    }
                                    if (hintAnim != null) {
                                        actionLock = true;
                                        hintAnim.setPosition(518, 451);
                                        hintAnim.reset();
                                        hintAnim.clear();
                                        hintAnim.play("bao", true);
                                    }
                                }
                            } else {
                                baoCounter = 0;
                                if (!hasMultipleReadyUnits() && baoShown) {
                                    baoShown = false;
                                    buttonLock = false;
                                    actionLock = false;
                                }
                            }
                        }
                        // The bian hint is never offered when levelId is 0, but the fen and
                        // bao hints are.
                        if ((levelId != 0) && (panelLock != 1)) {
                            if (!buttonLock) {
                                if (bianCounter < 100) {
                                    bianCounter++;
                                } else if (isHealthBelowThreshold()) {
                                    if (!bianShown) {
                                        bianShown = true;
                                    }
                                    if (controlAnim != null) {
                                        buttonLock = true;
                                        controlAnim.setPosition(550, 150);
                                        controlAnim.reset();
                                        controlAnim.clear();
                                        controlAnim.play("bian2", true);
                                    }
                                    if (hintAnim != null) {
                                        actionLock = true;
                                        hintAnim.setPosition(650, 440);
                                        hintAnim.reset();
                                        hintAnim.clear();
                                        hintAnim.play("bian", true);
                                    }
                                }
                            } else {
                                bianCounter = 0;
                                if (!isHealthBelowThreshold() && bianShown) {
                                    bianShown = false;
                                    buttonLock = false;
                                    actionLock = false;
                                }
                            }
                        }
                    }
                    // Tutorial prompts triggered through event slot 19
                    if ((selectedSlot == 1) || (panelLock == 1)) {
                        // Each tutorial event is cleared once handled, opens its prompt, locks
                        // actors and points the hint at its button.
                        if ((GameStats.events[19] == 4) || (GameStats.events[19] == 5)) {
                            clearPendingEvents();
                            GameStats.events[19] = 0;
                            isReleased = false;
                            if (!isInfoOpen) {
                                isInfoOpen = true;
                                actorsLocked = true;
                            }
                            if (hintAnim != null) {
                                actionLock = true;
                                hintAnim.setPosition(665, 355);
                                hintAnim.reset();
                                hintAnim.clear();
                                hintAnim.play("qiang", true);
                            }
                        }
                    }
                    if (GameStats.events[19] == 3) {
                        clearPendingEvents();
                        GameStats.events[19] = 0;
                        if (!isSelectOpen) {
                            isSelectOpen = true;
                            actorsLocked = true;
                        }
                        if (hintAnim != null) {
                            actionLock = true;
                            hintAnim.setPosition(753, 325);
                            hintAnim.reset();
                            hintAnim.clear();
                            hintAnim.play("jump", true);
                        }
                    }
                    if (GameStats.events[19] == 1) {
                        clearPendingEvents();
                        GameStats.events[19] = 0;
                        if (!fangxiangDone) {
                            fangxiangDone = true;
                            actorsLocked = true;
                        }
                        if (hintAnim != null) {
                            actionLock = true;
                            hintAnim.setPosition(176, 412);
                            hintAnim.reset();
                            hintAnim.clear();
                            hintAnim.play("fangxiang", true);
                        }
                    }
                    if (GameStats.events[19] == 2) {
                        clearPendingEvents();
                        GameStats.events[19] = 0;
                        if (!isConfirmOpen) {
                            isConfirmOpen = true;
                            actorsLocked = true;
                        }
                        if (hintAnim != null) {
                            actionLock = true;
                            hintAnim.setPosition(740, 415);
                            hintAnim.reset();
                            hintAnim.clear();
                            hintAnim.play("quan", true);
                        }
                    }
                    // onPressed holds whenever sceneGroup is non-negative.
                    boolean onPressed;
                    if (sceneGroup >= 0) {
                        onPressed = true;
                    } else {
                        onPressed = false;
                    }
                    // The regular game step runs first; the extra frames run only when the
                    // conditions below hold.
                    runFrameLogic();
                    if (activeActor != null) {
                        // runPendingFrames needs all three conditions at once: attribute 16399 is
                        // zero, sceneGroup is non-negative, and the fire key is held.
                        if (activeActor.getAttribute(16399) == 0 && onPressed) {
                            if (Input.isKeyPressed(Input.FIRE)) {
                                runPendingFrames();
                            }
                        }
                    }
                    drawer.updateAll();
                    // 0 schedules a Level event, 1 sets a 200 frame delay, and 6 sets 66 and
                    // clears the request; other values do nothing.
                    switch (pendingAction) {
                        case 0: {
                            Level.schedule(10, 500);
                            break;
                        }
                        case 1: {
                            ScreenConfig.frameDelay = 200;
                            break;
                        }
                        case 6: {
                            ScreenConfig.frameDelay = 66;
                            pendingAction = -1;
                            break;
                        }
                    }
                    // Periodic HP/MP regeneration while item flag 5 is set
                    if (EngineActivity.itemFlags[5] == 1) {
                        frameTicks++;
                        if (frameTicks > 24) {
                            frameTicks = 0;
                            // The bonus applies only when HP or MP is below its maximum and the
                            // player is alive, adding 50 to each.
                            if ((player.stats[0] < player.stats[1] || player.stats[2] < player.stats[3]) && player.state != Actor.STATE_DEAD) {
                                player.showText(100, "HP+50,MP+50", (byte) 1);
                                player.stats[0] += 50;
                                player.stats[2] += 50;
                                player.refreshHp();
                                player.refreshMp();
                                hpRefilled = true;
                                isResumed = true;
                            }
                        }
                    }
                }
                // The game frame is drawn even while actors are locked or the game is over.
                drawFrame(canvas);
                break;
            }
            case 7: {
                // The pause menu reads keys, then draws if still current.
                handleMenuInput();
                if ((screenId == 7)) {
                    drawMenuLabels(canvas);
                }
                break;
            }
            case 8: {
                // The exit prompt: confirm ends the process, back returns.
                checkExitKey();
                if ((screenId == 8)) {
                    int x = ScreenConfig.width / 2;
                    String g2 = "\ufffd\u01f7\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7?";
                    CollisionChecker.drawText(canvas, g2, x, 33, 16764023, -1);
                    drawClipped(canvas, 0);
                    canvas.setColor(11387335);
                    canvas.setColor(12897486);
                    canvas.setColor(14279397);
                    drawClipped(canvas, ScreenConfig.height - 20);
                    canvas.setColor(11387335);
                    canvas.setColor(12897486);
                    canvas.setColor(14279397);

                    String head = "\u0237\ufffd\ufffd";
                    String head2 = "\ufffd\ufffd\ufffd\ufffd";
                    drawDialog(canvas, head, head2, 0);
                }
                break;
            }
            case 9: {
                handleInput();
                if ((screenId == 9)) {

                    // Ten lines per page
                    int game_rule_count = messageQueue.length;
                    // With 23 lines there are 3 pages; a menuIndex out of range wraps, so -1
                    // becomes 2.
                    maxScroll = ((game_rule_count - 1) / 10) + 1;
                    if ((menuIndex >= maxScroll) || (menuIndex < 0)) {
                        menuIndex = (menuIndex + maxScroll) % maxScroll;
                    }
                    int x = ScreenConfig.width / 2;
                    String g2 = messageQueue[0];
                    CollisionChecker.drawText(canvas, g2, x, 33, 16764023, -1);
                    if ((menuIndex != 0)) {
                        int x1 = (ScreenConfig.width >>> 1) - 15;
                        String g3 = "<<";
                        CollisionChecker.drawText(canvas, g3, x1, 17, 8421504, 0xFFFFFF);
                    }
                    if ((menuIndex != maxScroll - 1)) {
                        int x2 = (ScreenConfig.width >>> 1) + 15;
                        String g4 = ">>";
                        CollisionChecker.drawText(canvas, g4, x2, 17, 8421504, 0xFFFFFF);
                    }
                    String h = "";
                    drawDialog(canvas, h, ScreenConfig.softKeyLabels[1], 0);
                }
                break;
            }
            case 10: {
                updateTimer();
                if (screenId == 10) {
                    // initCounter rises by 2 per frame. With height 480 and 10 lines it resets
                    // once initCounter * 2 - 480 reaches 200, at initCounter 340.
                    if ((initCounter * 2) - ScreenConfig.height >= messageQueue.length * 20) {
                        initCounter = 0;
                    }
                    drawDialog(canvas, "", ScreenConfig.softKeyLabels[1], 0);
                }
                break;
            }
            case 15: {
                // Screen 15 steps actors and draws its text image.
                refreshSceneAlt();
                if (screenId == 15) {
                    drawMenu(canvas);
                }
                break;
            }
            case 16: {
                // Screen 16 updates GameStats while play is live and draws unless the update moved
                // to screen 35 or 3.
                if (!actorsLocked && !gameOver) {
                    GameStats.update();
                }
                if ((screenId != 35) && (screenId != 3)) {
                    drawOverlayFixed(canvas);
                }
                break;
            }
            case 17: {
                // Screen 17 pans the camera step by step, then moves to screen 16.
                updateMovement();
                if ((screenId == 17)) {
                    drawOverlay(canvas);
                }
                break;
            }
            case 18: {
                refreshScene();
                if ((screenId == 18)) {
                    drawPanel(canvas);
                }
                break;
            }
            case 19: {
                // Screen 19 steps actors and groups and draws the overlay.
                updateFrame();
                updateOverlay(canvas);
                break;
            }
            case 20: {
                if ((screenId == 20)) {
                }
                break;
            }
            case 21: {
                handleMusicInput();
                if ((screenId == 21)) {
                    drawLabels(canvas);
                }
                break;
            }
            case 22: {
                handleStartInput();
                if (screenId == 22) {
                    int x = ScreenConfig.centerX;
                    String g2 = "\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd?";
                    CollisionChecker.drawText(canvas, g2, x, 33, 16764023, 0);
                    drawDialog(canvas, ScreenConfig.softKeyLabels[0], ScreenConfig.softKeyLabels[1], 0);
                }
                break;
            }
            case 23: {
                handleConfirmInput();
                if (screenId == 23) {
                    int x = ScreenConfig.centerX;
                    String g2 = "\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd";
                    CollisionChecker.drawText(canvas, g2, x, 33, 0xFFFFFF, 8421504);
                }
                break;
            }
            case 25: {
                // Popup screen: update, then draw if still current.
                PopupScreen.update();
                if (25 == screenId) {
                    PopupScreen.draw(canvas);
                }
                break;
            }
            case 26: {
                // Each one-shot flag is cleared before it acts, so the branch runs once. The saved
                // record only picks gameFlag; setLevel gets levelId either way. With neither
                // flag set, the screen falls back to state 2.
                if (hintVisible) {
                    hintVisible = false;
                    if (GameFlags.hasRecord("EVIL_HUNTER2_GAME")) {
                        gameFlag = 1;
                        setLevel(levelId);
                    } else {
                        gameFlag = 0;
                        setLevel(levelId);
                    }
                } else if (isHidden) {
                    isHidden = false;
                    // The hidden path always restarts from weaponIndex 1 before entering state 20
                    // and posting message 10.
                    weaponIndex = 1;
                    setState(20);
                    AppState.bannerShown = false;
                    Message msg = new Message();
                    msg.what = 10;
                    msg.obj = true;
                    EngineActivity.handler.sendMessage(msg);
                } else {
                    setState(2);
                }
                if ((screenId == 26)) {
                }
                break;
            }
            case 27: {
                // Screen 27 releases script resources each frame and draws the scene actor's
                // animation over the frame.
                releaseResources();
                if ((screenId == 27)) {
                    drawFrame(canvas);
                    sceneActor.animation.update();
                    sceneActor.animation.draw(canvas);
                }
                break;
            }
            case 28: {
                // Screen 28 resets the actor pool each frame and draws the HUD actor unless
                // loading is hidden.
                resetActors();
                if (screenId == 28) {
                    drawFrame(canvas);
                    if (!loadingHidden) {
                        if (hudActor.animation != null) {
                            hudActor.animation.update();
                            hudActor.animation.draw(canvas);
                        }
                    }
                }
                break;
            }
            case 29: {
                if (screenId == 29) {
                    drawFrame(canvas);
                }
                break;
            }
            case 30: {
                // Screen 30 checks the game state and draws the cutscene frame.
                updateGameState();
                drawSpecial(canvas);
                break;
            }
            case 31: {
                drawOverlay(canvas);
                break;
            }
            case 32: {
                // Score dialog: update, then draw if still current.
                GameScoreDialog.doGameScore();
                if (screenId == 32) {
                    GameScoreDialog.drawGameScore();
                }
                break;
            }
            case 33: {
                // Screen 33 handles the register screen's touches and draws it.
                updateMenuTouch();
                drawSpecial(canvas);
                break;
            }
            case 34: {
                if ((!actorsLocked) && !gameOver) {
                    // Subtracting 0.08 per frame, a value of 2.0 falls to 0.96 on the 13th frame,
                    // so it can end slightly below 1.0. zoomTarget climbs by 6 per frame with
                    // camera.update() called on each step, so -30 takes 5 frames.
                    if (GameScreens.camera.zoom > 1.0F)
                        GameScreens.camera.zoom -= 0.08F;
                    if (zoomTarget < 0.0F) {
                        zoomTarget += 6.0F;
                        GameScreens.camera.update();
                    }
                    runFrameLogic();
                    drawer.updateAll();
                }
                drawFrame(canvas);
                break;
            }
            case 35: {
                // Pre-level dialog: update, then draw if still current.
                GameBeforeDialog.doGameBefore();
                if (screenId == 35) {
                    GameBeforeDialog.drawGameBefore();
                }
                break;
            }
            case 36: {
                // Screen 36 slides its elements and draws them, with the chosen weapon's panel
                // highlighted.
                updateMenuTransition();
                if (screenId == 36) {
                    graphics.ChangeSpriteBatch(GameScreens.uiBatch);
                    if (gunBgImage != null) {
                        graphics.drawImage(gunBgImage, 0, 0, 20);
                    }
                    if (showUiImage != null) {
                        graphics.drawImage(showUiImage, titleX, headerY, 17);
                    }
                    // The selected option is drawn with its highlighted image
                    if (selectedWeapon == 0) {
                        if (hdGunUiAltImage != null) {
                            graphics.drawImage(hdGunUiAltImage, firstSlotX, leftPanelY, 20);
                        }
                        if (jiGunUiImage != null) {
                            graphics.drawImage(jiGunUiImage, secondSlotX, rightPanelY, 20);
                        }
                        if (sdGunUiImage != null) {
                            graphics.drawImage(sdGunUiImage, thirdSlotX, bottomPanelY, 20);
                        }
                    } else if (selectedWeapon == 2) {
                        if (hdGunUiImage != null) {
                            graphics.drawImage(hdGunUiImage, firstSlotX, leftPanelY, 20);
                        }
                        if (jiGunUiAltImage != null) {
                            graphics.drawImage(jiGunUiAltImage, secondSlotX, rightPanelY, 20);
                        }
                        if (sdGunUiImage != null) {
                            graphics.drawImage(sdGunUiImage, thirdSlotX, bottomPanelY, 20);
                        }
                    } else if (selectedWeapon == 1) {
                        if (hdGunUiImage != null) {
                            graphics.drawImage(hdGunUiImage, firstSlotX, leftPanelY, 20);
                        }
                        if (jiGunUiImage != null) {
                            graphics.drawImage(jiGunUiImage, secondSlotX, rightPanelY, 20);
                        }
                        if (sdGunUiAltImage != null) {
                            graphics.drawImage(sdGunUiAltImage, thirdSlotX, bottomPanelY, 20);
                        }
                    }
                    // Each side button shows its pressed image while its flag is set: backButtonPressed
                    // for the left button, nextButtonPressed for the right.
                    if (backButtonPressed) {
                        if (gunBackAltImage != null) {
                            graphics.drawImage(gunBackAltImage, backButtonX, introStep, 20);
                        }
                    } else {
                        if (gunBackImage != null) {
                            graphics.drawImage(gunBackImage, backButtonX, introStep, 20);
                        }
                    }
                    if (nextButtonPressed) {
                        if (toRunAltImage != null) {
                            graphics.drawImage(toRunAltImage, startButtonX, buttonY, 20);
                        }
                    } else {
                        if (toRunImage != null) {
                            graphics.drawImage(toRunImage, startButtonX, buttonY, 20);
                        }
                    }
                    graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
                }
                break;
            }
            default:
                break;
        }
    }
    public static boolean secondaryMode;
    public static TextureRegionDrawable frontLayerDrawable;
    public static TextureRegionDrawable middleLayer;
    public static TextureRegionDrawable backLayerDrawable;
    static int secondSlotX;
    static int curtainY;
    static int thirdSlotX;
    static int backButtonX;
    static int headerY;
    static int startButtonX;
    static int firstSlotX;
    static int scrollOffsetA2;
    static int scrollOffsetB2;
    static int scrollOffsetC;
    public static LibgdxImage distantImage;
    private static LibgdxImage jiGunUiAltImage;
    private static LibgdxImage sdGunUiAltImage;
    private static LibgdxImage gunBackImage;
    private static LibgdxImage gunBackAltImage;
    private static LibgdxImage showUiImage;
    private static LibgdxImage toRunImage;
    private static LibgdxImage toRunAltImage;
    private static LibgdxImage hdGunUiImage;
    private static LibgdxImage jiGunUiImage;
    private static LibgdxImage sdGunUiImage;
    private static LibgdxImage hdGunUiAltImage;
    public static Canvas canvas = new Canvas();
    public static boolean debugMode = false;
    public static boolean saveRequested = false;
    public static int x = 0;
    public static int y = 0;
    public static int[][][] gridP;
    public static int[] levelStates;
    public static boolean stageReady;
    public static int stageTimer;
    public static int[] stageScores;
    public static int[] enemyDamage;
    public static boolean introActive;
    static short bgOffsetFar;
    static short bgOffsetNear;
    public static ArrayList effectQueue;
    static int tapCount;
    static int doubleTapCount;

    // Moves the selection left (key 5) or right (key 10), wrapping around; only a left move reports true.
    private static boolean handleDirectionKey(int count) {
        boolean changed = false;
        if (Input.isKeyPressed(5)) {
            if (selectedIndex == 0) {
                selectedIndex = count - 1;
            } else {
                selectedIndex--;
            }
            changed = true;
        } else if (Input.isKeyPressed(10)) {
            if (selectedIndex == count - 1) {
                selectedIndex = 0;
            } else {
                selectedIndex++;
            }
        }
        return changed;
    }

    /**
     * Runs from the constructor to set the starting progress, weapons and enemy damage.
     */
    private static void clearFlags() {
        if (finishedFlag) {
            stageIndex = 1;
        }
        if (resetOnStart) {
            // ammoCounts[3] == 1 keeps the first three ammo counts as they are.
            if (ammoCounts[3] != 1) {
                ammoCounts[0] = 20;
                ammoCounts[1] = 10;
                ammoCounts[2] = 40;
            }
            // All 32 levels start at -1 except level 0, which starts at 0; with isPaused set, all
            // start at 0.
            for (int i = 0; i < 32; i++) {
                levelStates[i] = -1;
            }
            levelStates[0] = 0;
            if (isPaused) {
                for (int i = 0; i < 32; i++) {
                    levelStates[i] = 0;
                }
            }
            // Weapons 0 and 1 are owned from the start; weapon 2 is not set here.
            weaponsOwned[0] = 1;
            weaponsOwned[1] = 1;
        }
        // The five enemy damage values start at 1.
        enemyDamage[0] = 1;
        enemyDamage[1] = 1;
        enemyDamage[2] = 1;
        enemyDamage[3] = 1;
        enemyDamage[4] = 1;
    }

    // Draws the scrolling background, the map, the visible actors and the pickups flying to the player.
    private static void drawBottom(ScreenRenderer frame) {
        dragDx++;
        // The intro scrolls two layers: the ground moves 25 pixels a frame and the distant layer
        // 5, each wrapping to 200 once past width + 200, which is 1000 on an 800-pixel screen.
        if (introActive) {
            int i;
            if (actorsLocked) {
            } else if (lastTouchY != 1) {
                lastTouchY = 1;
            } else {
                lastTouchY = -1;
            }
            setYOffsetByStage();
            if (actorsLocked) {
            } else {
                bgOffsetFar += 25;
                bgOffsetNear += 5;
            }
            if (bgOffsetFar > ScreenConfig.width + 200) {
                bgOffsetFar = 200;
            }
            if (bgOffsetNear > ScreenConfig.width + 200) {
                bgOffsetNear = 200;
            }
            for (i = 0; i < 4; i += 1) {
                graphics.drawImage(distantImage,
                        (imageWidth * i) + 0 - bgOffsetNear,
                        400 - Camera.y,
                        20);
            }
            for (i = 0; i < 3; i += 1) {
                graphics.drawImage(groundImage,
                        (imageWidth * i) + 0 - bgOffsetFar,
                        groundY + 480 - Camera.y,
                        20);
            }
        } else {
            lastTouchY = 0;
            float f1 = GameScreens.camera.zoom;
            if (hasBackground) {
                int i;
                setYOffsetByStage();
                // When camera.zoom is anything other than exactly 1.0f, the ground strip starts 120
                // px further left.
                if (f1 != 1.0f) {
                    i = -120;
                } else {
                    i = 0;
                }
                // Parallax: the ground moves at a quarter of the camera speed. Camera.x 2100 with
                // 512-pixel tiles gives (2100 / 4) % 511 = 14; three tiles cover the screen.
                scrollOffsetA2 = (Camera.x / 4) % (imageWidth - 1);
                scrollOffsetB2 = (Camera.x / 8) % (imageWidth - 1);
                scrollOffsetC = (Camera.y / 8) % (imageHeight - 1);
                for (int i2 = 0; i2 < 3; i2++) {
                    graphics.drawImage(groundImage,
                            (i + (i2 * (imageWidth - 1))) - scrollOffsetA2,
                            groundY - ((Camera.y / 4) + lastTouchY),
                            20);
                }
            }
        }
        mapData.draw(frame,
                Camera.x,
                Camera.y + lastTouchY);
        if (bossAnim != null && effectsEnabled) {
            bossAnim.update();
        }
        doubleTapCount++;
        tapCount++;
        // Blocks are drawn in their sorted order; a negative id is map tile -(id + 1), drawn when
        // within half a screen of the view.
        for (int i = 0; i < blockCount; i += 1) {
            int posX = blockList[i].getX();
            int posY = blockList[i].getY();
            blockList[i].getLayer();
            int id = blockList[i].getId();
            if (id < 0) {
                if (!RenderSettings.lowDetail) {
                    if (posX - Camera.x > -(ScreenConfig.width >> 1) &&
                            posX - Camera.x < ScreenConfig.width + (ScreenConfig.width >> 1) &&
                            posY - Camera.y > -(ScreenConfig.height >> 1) &&
                            posY - Camera.y < ScreenConfig.height + (ScreenConfig.height >> 1)) {
                        mapData.drawTile(posX - Camera.x, posY - Camera.y, -(id + 1));
                    }
                }
            } else {
                // Actors are drawn when within two screen widths horizontally; kinds 70 and 91 are
                // pinned to fixed screen spots in the UI batch, and kinds 57, 76 and 75 use shared
                // animations.
                if ((actorSlots[id].posX >> 8) - Camera.x > -(ScreenConfig.width << 1) &&
                        (actorSlots[id].posX >> 8) - Camera.x < ScreenConfig.width + (ScreenConfig.width << 1)) {
                    // In a cutscene an actor that covers the hero is followed by the hero again,
                    // so the hero stays on top.
                    if (player.inCutscene) {
                        if (id == 0 || !actorSlots[id].coversHero) {
                            actorSlots[id].draw(frame);
                        } else {
                            actorSlots[id].draw(frame);
                            actorSlots[0].draw(frame);
                        }
                    } else {
                        if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 70) {
                            actorSlots[id].posX = Camera.x + 600 << 8;
                            actorSlots[id].posY = Camera.y + 100 << 8;
                            graphics.ChangeSpriteBatch(GameScreens.uiBatch);
                            actorSlots[id].draw(frame);
                            graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
                        } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 57) {
                            if (bossAnim != null) {
                                bossAnim.draw((actorSlots[id].posX >> 8) - Camera.x,
                                        (actorSlots[id].posY >> 8) - Camera.y);
                            }
                        } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 76) {
                            if (giftPackAnim != null) {
                                giftPackAnim.draw((actorSlots[id].posX >> 8) - Camera.x,
                                        (actorSlots[id].posY >> 8) - Camera.y);
                            }
                        } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 75) {
                            if (invincibleAnim != null) {
                                invincibleAnim.draw((actorSlots[id].posX >> 8) - Camera.x,
                                        (actorSlots[id].posY >> 8) - Camera.y);
                            }
                        } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 90) {
                            if (actorSlots[id].animation != null) {
                                actorSlots[id].animation.draw((actorSlots[id].posX >> 8) - Camera.x,
                                        (actorSlots[id].posY >> 8) - Camera.y);
                                actorSlots[id].animation.update();
                            }
                        } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 91) {
                            actorSlots[id].posX = Camera.x + 650 << 8;
                            actorSlots[id].posY = Camera.y + 300 << 8;
                            graphics.ChangeSpriteBatch(GameScreens.uiBatch);
                            actorSlots[id].draw(frame);
                            graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
                        } else {
                            actorSlots[id].draw(frame);
                        }
                        // Actors with a maximum health above 0 get a bar, mirrored when facing
                        // direction 1.
                        if (actorSlots[id].health[1] > 0) {
                            if (actorSlots[id].direction == 1) {
                                actorSlots[id].drawHealthBarFlipped();
                            } else {
                                actorSlots[id].drawHealthBar();
                            }
                        }
                    }
                } else if (AnswerState.typeKinds[actorSlots[id].typeIndex] == 70) {
                    actorSlots[id].posX = Camera.x + 600 << 8;
                    actorSlots[id].posY = Camera.y + 100 << 8;
                    graphics.ChangeSpriteBatch(GameScreens.uiBatch);
                    actorSlots[id].draw(frame);
                    graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
                }
            }
        }
        // Pickups fly toward their targets, gaining acceleration each frame; on arrival the player
        // heals 100 when below maximum. The list is walked backwards so removing an entry does not
        // skip the next.
        for (int i = effectQueue.size() - 1; i >= 0; i -= 1) {
            EffectEntry entry = (EffectEntry) effectQueue.get(i);
            switch (entry.state) {
                case 0: {
                    entry.speed = (int) (entry.speed + entry.acceleration);
                    boolean bl = Motion.stepTowards(entry.position, entry.target, entry.speed);
                    entry.actor.posX = entry.position.x + Camera.x << 8;
                    entry.actor.posY = entry.position.y + Camera.y << 8;
                    if (bl) {
                        entry.state = 1;
                        if (player.health[0] < player.health[1]) {
                            player.heal(100);
                        }
                        entry.actor.onArrive();
                    }
                    break;
                }
                default:
                    break;
            }
            if (((EffectEntry) effectQueue.get(i)).state == 1) {
                effectQueue.remove(i);
            }
        }
    }

    // Loads the menu images once, then slides the menu panels in (phases 0-5) or out (phases 6-9).
    private static void updateMenuTransition() {
        if (!imagesLoaded) {
            imagesLoaded = true;
            if (gunBgImage == null) {
                gunBgImage = new LibgdxImage("mow/gunbg.png");
            }
            if (!getLanguage().equals("zh-CN")) {
                if (showUiImage == null) {
                    showUiImage = new LibgdxImage("mow/showui_overseas.png");
                }
                if (gunBackImage == null) {
                    gunBackImage = new LibgdxImage("mow/gunback_overseas.png");
                }
                if (gunBackAltImage == null) {
                    gunBackAltImage = new LibgdxImage("mow/gunback1_overseas.png");
                }
                if (toRunImage == null) {
                    toRunImage = new LibgdxImage("mow/torun_overseas.png");
                }
                if (toRunAltImage == null) {
                    toRunAltImage = new LibgdxImage("mow/torun1_overseas.png");
                }
                if (hdGunUiImage == null) {
                    hdGunUiImage = new LibgdxImage("mow/hdgunui_overseas.png");
                }
                if (jiGunUiImage == null) {
                    jiGunUiImage = new LibgdxImage("mow/jigunui_overseas.png");
                }
                if (sdGunUiImage == null) {
                    sdGunUiImage = new LibgdxImage("mow/sdgunui_overseas.png");
                }
                if (hdGunUiAltImage == null) {
                    hdGunUiAltImage = new LibgdxImage("mow/hdgunui1_overseas.png");
                }
                if (jiGunUiAltImage == null) {
                    jiGunUiAltImage = new LibgdxImage("mow/jigunui1_overseas.png");
                }
                if (sdGunUiAltImage == null) {
                    sdGunUiAltImage = new LibgdxImage("mow/sdgunui1_overseas.png");
                }
            } else {
                if (showUiImage == null) {
                    showUiImage = new LibgdxImage("mow/showui.png");
                }
                if (gunBackImage == null) {
                    gunBackImage = new LibgdxImage("mow/gunback.png");
                }
                if (gunBackAltImage == null) {
                    gunBackAltImage = new LibgdxImage("mow/gunback1.png");
                }
                if (toRunImage == null) {
                    toRunImage = new LibgdxImage("mow/torun.png");
                }
                if (toRunAltImage == null) {
                    toRunAltImage = new LibgdxImage("mow/torun1.png");
                }
                if (hdGunUiImage == null) {
                    hdGunUiImage = new LibgdxImage("mow/hdgunui.png");
                }
                if (jiGunUiImage == null) {
                    jiGunUiImage = new LibgdxImage("mow/jigunui.png");
                }
                if (sdGunUiImage == null) {
                    sdGunUiImage = new LibgdxImage("mow/sdgunui.png");
                }
                if (hdGunUiAltImage == null) {
                    hdGunUiAltImage = new LibgdxImage("mow/hdgunui1.png");
                }
                if (jiGunUiAltImage == null) {
                    jiGunUiAltImage = new LibgdxImage("mow/jigunui1.png");
                }
                if (sdGunUiAltImage == null) {
                    sdGunUiAltImage = new LibgdxImage("mow/sdgunui1.png");
                }
            }
        }
        // Phase 0 drops the header from -64: speed 5 moves it by 34 to -30, speed 6 by 40 to 10,
        // and the next call clamps it at 0. The phase tests are not exclusive, so one call can
        // finish a phase and begin the next.
        if (animPhase == 0) {
            if (headerY < 0) {
                animSpeed++;
                headerY += animSpeed * 6 + 4;
            } else {
                headerY = 0;
                animPhase = 1;
                animSpeed = 1;
            }
        }
        if (animPhase == 1) {
            // Each slot slides left faster each step: the first from 800, checking 800 - 55 then
            // moving 80 to 720, then 105 to 615, until the next move would pass x 25.
            if (firstSlotX - (animSpeed * 25 + 30) > 25) {
                animSpeed++;
                firstSlotX -= animSpeed * 25 + 30;
            } else {
                firstSlotX = 25;
                animPhase = 2;
                animSpeed = 1;
            }
        }
        if (animPhase == 2) {
            if (secondSlotX - (animSpeed * 23 + 30) > 290) {
                animSpeed++;
                secondSlotX -= animSpeed * 23 + 30;
            } else {
                secondSlotX = 290;
                animPhase = 3;
                animSpeed = 1;
            }
        }
        if (animPhase == 3) {
            if (thirdSlotX - (animSpeed * 20 + 25) > 555) {
                animSpeed++;
                thirdSlotX -= animSpeed * 20 + 25;
            } else {
                thirdSlotX = 555;
                animPhase = 4;
                animSpeed = 1;
            }
        }
        // Phase 4 brings in the back button from the left and the start button from the right;
        // when the start button reaches 660 the menu becomes interactive with sound 34.
        if (animPhase == 4) {
            if (backButtonX < 2) {
                backButtonX += animSpeed * 4 + 8;
            } else {
                backButtonX = 2;
            }
            if (startButtonX > 660) {
                animSpeed++;
                startButtonX -= animSpeed * 4 + 12;
            } else {
                startButtonX = 660;
                animPhase = 5;
                EngineActivity.soundPlayer.playEffectMusic(34);
            }
        }
        // Sliding out moves the header, side buttons and panels off screen while the curtain
        // drops; when the curtain reaches 480, phase 6 goes to the pre-level dialog and phase 8
        // starts the level.
        if (animPhase == 6 || animPhase == 8) {
            animSpeed++;
            if (headerY > -64) {
                headerY -= animSpeed * 3 + 2;
            } else {
                headerY = -64;
            }
            if (backButtonX > -82) {
                backButtonX -= animSpeed * 1 + 8;
            } else {
                backButtonX = 800;
            }
            if (startButtonX < 800) {
                startButtonX += animSpeed * 1 + 12;
            } else {
                startButtonX = 800;
            }
            if (firstSlotX > -234) {
                firstSlotX -= animSpeed * 6 + 6;
            } else {
                firstSlotX = -234;
            }
            if (thirdSlotX < 800) {
                thirdSlotX += animSpeed * 6 + 6;
            } else {
                thirdSlotX = 800;
            }
            if (curtainY < 480) {
                curtainY += animSpeed * 6 + 6;
            } else {
                curtainY = 480;
                if (animPhase == 6) {
                    animPhase = 7;
                } else if (animPhase == 8) {
                    animPhase = 9;
                }
            }
            if (animPhase == 7) {
                setState(35);
            } else if (animPhase == 9) {
                actorsLocked = false;
                if (GameFlags.hasRecord("EVIL_HUNTER2_GAME")) {
                    gameFlag = 1;
                    setLevel(currentLevel);
                } else {
                    gameFlag = 0;
                    setLevel(currentLevel);
                }
            }
        }
    }

	public static boolean bmusicOn;
	public static Bitmap rightBitmap11;
	public static Bitmap rightBitmap12;
	public static Bitmap rightBitmap21;
	public static Bitmap levelNumBitmap;
	public static Bitmap leftBitmap12;
	public static Bitmap leftBitmap22;
	public static TextureRegionDrawable totalUpdate1Image;
	public static TextureRegionDrawable totalUpdate2Image;
	public static LibgdxImage jiNengImage;
	public static LibgdxImage qiangXieImage;
	public static LibgdxImage sjGjImage;
	public static LibgdxImage sjMpImage;
	public static LibgdxImage sjJnImage;
	public static LibgdxImage sjQxImage;
	public static int dSteps;
	public static int xu;
	public static int xv;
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
	public static SpriteAnimation[] pipAnims;
	public static SpriteAnimation hudSprite;
	private static int frameCounter;

	private static void loadResources() {
		// The first call loads every shared font, image, animation, string table and sound list
		// once; fontsInitialized and resourcesStarted keep later calls from reloading.
		if (!fontsInitialized && !resourcesStarted) {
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
			GameStats.init();
			AnswerState.loadData();
			AnswerState.loadImages();
			Effects.init();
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
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/beforenext1_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/beforenext1.png"));
				}
				beforeNext1Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
			if (beforeNext2Image == null) {
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/beforenext2_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/beforenext2.png"));
				}
				beforeNext2Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
			if (beforeBack1Image == null) {
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/beforeback1_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/beforeback1.png"));
				}
				beforeBack1Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
			if (beforeBack2Image == null) {
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/beforeback2_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/beforeback2.png"));
				}
				beforeBack2Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
			if (totalUpdate1Image == null) {
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/totalupdate1_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/totalupdate1.png"));
				}
				totalUpdate1Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
			if (totalUpdate2Image == null) {
				Texture texture;
				if (!getLanguage().equals("zh-CN")) {
					texture = new Texture(
							Gdx.files
									.internal("mow/totalupdate2_overseas.png"));
				} else {
					texture = new Texture(
							Gdx.files.internal("mow/totalupdate2.png"));
				}
				totalUpdate2Image = new TextureRegionDrawable(new TextureRegion(texture));
			}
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
			// pipAnims must already hold at least 12 slots. An existing animation is kept
			// but still reloaded and restarted looping.
			for (int i = 0; i < 12; ++i) {
				if (pipAnims[i] == null) {
					pipAnims[i] = new SpriteAnimation();
				}
				pipAnims[i].load("m2w//goldcoin");
				pipAnims[i].play("kx", true);
			}
			if (hudSprite == null) {
				hudSprite = new SpriteAnimation();
			}
			hudSprite.load("m2w//shou");
			hudSprite.play("diandian", true);
			mapStrings1 = loadQuestVars("mow/MapString1.bin",
					mapStrings1);
			mapStrings2 = loadQuestVars("mow/MapString2.bin",
					mapStrings2);
			mapStrings3 = loadQuestVars("mow/MapString3.bin",
					mapStrings3);
			mapStrings4 = loadQuestVars("mow/MapString4.bin",
					mapStrings4);
			bmusicOn = true;
			musicOn = true;
			// Background tracks are listed in track-number order, so playBgMusic(1) and (2) use
			// entries 1 and 2.
			String[] yinxiao = { "mow/yx/"+"uibg.ogg",
									"mow/yx/"+"bg_ma_kong_jie.ogg",
									"mow/yx/"+"bg_huo_jidi.ogg",
									"mow/yx/"+"music_boss.ogg",
									"mow/yx/"+"music_time.ogg",
									"mow/yx/"+"zhuce.ogg"
									};
			boolean[] fengeji = new boolean[18];
			EngineActivity.soundPlayer.LoadBackGroundAssert(yinxiao, context, fengeji);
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
			EngineActivity.soundPlayer.LoadEffectMusicAssertPath(listAudioPath, context);
			bmusicOn = true;
			musicOn = true;
			AnswerState.finishLoading();
		}
		// initCounter reaches 2 on the second call, which leaves for the main menu.
		++initCounter;
		if (initCounter >= 2) {
			setState(2);
		}
	}

	/**
	 * Confirm releases resources when coming from the pause menu and ends the process; back
	 * returns to the previous screen.
	 */
	private static void checkExitKey() {
		if (Input.isPressed(Input.CONFIRM)) {
			if (preScreenId == 7) {
				releaseResources();
			}
			Process.killProcess(Process.myPid());
			gameRunning = false;
		} else {
			if (Input.isPressed(Input.BACK)) {
				setState(preScreenId);
			}

		}
	}

	/**
	 * Moves the camera by (xu, xv) fixed-point units per call until dSteps reaches 0, stepping
	 * actors each time, then enters screen 16.
	 */
	private static void updateMovement() {
		if (dSteps == 0) {
			setState(16);
		} else {
			--dSteps;
			originX += xu;
			originY += xv;
			Camera.setPosition(originX >> 8, originY >> 8);
			runFrameLogic();
		}
	}

	/**
	 * Gives every slot a new actor object, releasing attachments first, keeps the player in slot
	 * 0, relinks all 300 slots as free, and clears kind references while computing each kind's
	 * region mask.
	 */
	private static void resetActors() {
		for (int i = 0; i < actorSlots.length; ++i) {
			if (actorSlots[i] != null && actorSlots[i].attachment != null) {
				actorSlots[i].attachment.dispose();
				actorSlots[i].attachment = null;
			}
			actorSlots[i] = new Actor();
		}
		if (player == null) {
			player = new Hero();
		}

		player.attachment = null;
		actorSlots[0] = player;
		if (Assert.enabled) {
			Assert.counter = 0;
		}

		// Link all 300 actor slots into a doubly linked free list
		int j;
		for (j = 0; j < 300; ++j) {
			nextIndex[j] = (short) (j + 1);
			prevActorIndex[j] = (short) (j - 1);
			actorSlots[j].slot = -1;
		}

		// The free list runs 0 to 299 with both ends at -1, and the active list is empty.
		prevActorIndex[0] = -1;
		nextIndex[299] = -1;
		actorListHead = -1;
		freeActorHead = 0;

		for (j = 0; j < AnswerState.kindCount; ++j) {
			actorClassRefs[j] = -1;
			loadHitRect(j, Actor.defaultRegions);
			slotTimes[j] = computeRegionMask(Actor.defaultRegions);
		}

		Level.reset();
		// One forced activation follows, then the player and global counters are reset and input
		// cleared.
		activateActor(frameCounter, true);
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
		Input.clear();
		System.gc();
		HeroHolder.hero = player;
	}
    public static Bitmap bufferBitmap;
    public static TextureRegionDrawable chooseLevelDownBtn;
    public static TextureRegionDrawable chooseLevelBtn;
    public static Bitmap backBitmap;
    public static LibgdxImage ratingImage;
    public static int screenState;
    public static byte phase;
    static LibgdxImage loadImage1;
    static LibgdxImage loadImage2;
    public static HudPanel2 hudPanel2;
    public static short levelCode;
    public static LibgdxImage[] numberImages;
    public static LibgdxImage trainImage3;
    public static int loadStep;
    private static int loadProgress;
    private static int[] animationData;
    private static int[] animationIds;
    public static Actor bufferActor = new Actor();
    public static Actor workActor = new Actor();
    public static boolean running = true;
    public static boolean dialogShown = false;
    public static boolean shopShown = false;
    public static boolean helpShown = false;
    public static boolean waitingInput = false;
    public static boolean needRedraw = false;
    public static int[] keyQueue;
    public static int[] starsByLevel;
    public static Button[] sceneActions;
    public static int[] skillLocks;
    public static int mapFolder;
    public static LibgdxImage skillIcon;

    // Builds the HUD controls and places the hero once loading has finished.
    private static void setupScene() {
        // Idle state is on only when both levelId and phase are 0; any other level or entry
        // phase starts the scene active.
        if (levelId != 0 || phase != 0) {
            isIdleState = false;
        } else {
            isIdleState = true;
        }
        PayHelper.init();
        // Each HUD control is built only when missing, so a restarted level keeps the existing
        // ones; skill triggers start hidden for locked skills.
        if (hudPanel2 == null) {
            int[] fillArea = new int[]{0, 0, EngineActivity.screenWidth, EngineActivity.screenHeight};
            hudPanel2 = new HudPanel2(player, fillArea);
        }
        if (leftControl == null) {
            int controlY = ScreenConfig.height - 50 + 10;
            leftControl = new LeftControl(context, controlY, player, "zxc/leftcontrol1.png", "zxc/leftcontrol.png");
        }

        if (rightControl == null) {
            int controlY = ScreenConfig.height - 50 + 10;
            rightControl = new RightControl(context, controlY, player, "zxc/rightcontrol1.png", "zxc/rightcontrol.png");
        }
        if (effectPanel == null) {
            int tx = ScreenConfig.width - 400 - 40 - 280;
            int ty = ScreenConfig.height - 40 - 20 - 100 - 100 -  50;
            effectPanel = new EffectPanel(context, tx, ty, player, "zxc/invinciblebg" + getLocaleSuffix() + ".png");
        }
        if (flurryPanel == null) {
            flurryPanel = new FlurryPanel(context, ScreenConfig.width - 250 - 65 - 130 + 38, ScreenConfig.height - 40 - 20 + 20 + 16, player, "zxc/flurry.png");
            flurryPanel.trigger = new Trigger(363);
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
            chatPanel.trigger.visible = false;
        }
        if (bossPanel == null) {
            bossPanel = new BossPanel(context, ScreenConfig.width - 160 + 20 - 5, ScreenConfig.height - 150 + 20 + 100 + 30 - 30 - 5 + 3 + 1, player, "zxc/skillcbg1" + getLocaleSuffix() +".png", "zxc/skillcbg"+ getLocaleSuffix() + ".png");
        }
        if (hudPanel == null) {
            hudPanel = new HudPanel(context, ScreenConfig.width - 160 + 20 + 10 - 5 - 1, ScreenConfig.height - 150 + 20 + 100 - 70 - 30 + 5 + 1, player, "zxc/topc11" + getLocaleSuffix() + ".png", "zxc/topc1" + getLocaleSuffix() + ".png");
        }
        if (jumpBg == null) {
            jumpBg = new JumpBg(context, ScreenConfig.width - 40 - 20 + 15 + 2, ScreenConfig.height - 200 + 20 + 20 + 30 - 50 + 30 + 2, player, "zxc/jumpbg1" + getLocaleSuffix() + ".png", "zxc/jumpbg" + getLocaleSuffix() + ".png");
        }
        if (attackBg == null) {
            attackBg = new AttackBg(context, ScreenConfig.width - 50 + 20, ScreenConfig.height - 70 + 20 + 20 - 5 - 1, player, "zxc/attackbg1" + getLocaleSuffix() + ".png", "zxc/attackbg" + getLocaleSuffix() + ".png");
        }
        if (tipPanel == null) {
            tipPanel = new Renderer(context, ScreenConfig.width - 736, ScreenConfig.height - 416, player, "zxc/topt.png", "zxc/topt.png");
        }

        // Phase 0 starts fresh, phase 1 restores the saved start state, and phase 2 places the
        // player at the last touch and goes to screen 16 when a touch was stored.
        switch (phase) {
            case 0:
                resetActors();
                player.reset();
                setState(4);
                break;
            case 1:
                resetActors();
                player.setState(GameFlags.startState);
                player.slots[34] = Hero.idleState;
                player.refresh();
                Camera.setEnabled(false);
                setState(4);
                break;
            case 2:
                resetActors();
                player.setPosition(touchX, touchY);
                player.setIndex(Hero.toIndex(touchId));
                player.setAnim(0, true);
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

        // The player is made active and visible, with its state indexes synchronised.
        player.active = true;
        player.setAnim(0, true);
        player.setMask(Actor.VISIBLE);
        player.prevStateIndex = player.stateIndex;
        player.stateCode = player.stateBase;

        // Requires starAnimStates to hold at least 5 entries; -1 marks a slot as empty.
        for (int i = 0; i < 5; i++) {
            starAnimStates[i] = -1;
        }
        actionCount = 0;
        isLocked = false;

        // Values whose mode is 2 are cleared for the new level.
        for (int i = 0; i < GameStats.values.length; i++) {
            if (GameStats.modes[i] == 2) {
                GameStats.values[i] = 0;
            }
        }

        Input.clear();

        if (leftControl != null) {
            leftControl.reset();
        }
        if (rightControl != null) {
            rightControl.reset();
        }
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
        // Level music starts only when music is on.
        if (musicOn) {
            playMusic(true);
        }
        player.slots[0] = player.slots[1];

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
        // The sprite fields free their textures and are set to null, so loadStage builds new ones
        // on the next load.
        if (nextStepDownImage != null) {
            nextStepDownImage.getRegion().getTexture().dispose();
            nextStepDownImage = null;
        }
        if (nextStepUpImage != null) {
            nextStepUpImage.getRegion().getTexture().dispose();
            nextStepUpImage = null;
        }
        if (chooseLevelDownBtn != null) {
            chooseLevelDownBtn.getRegion().getTexture().dispose();
            chooseLevelDownBtn = null;
        }
        if (chooseLevelBtn != null) {
            chooseLevelBtn.getRegion().getTexture().dispose();
            chooseLevelBtn = null;
        }
        if (chooseLevelBtn != null) {
            chooseLevelBtn = null;
        }
        if (challengeUpImage != null) {
            challengeUpImage.getRegion().getTexture().dispose();
            challengeUpImage = null;
        }
        if (challengeDownImage != null) {
            challengeDownImage.getRegion().getTexture().dispose();
            challengeDownImage = null;
        }
    }

    // Runs one step of the staged level load; the scene is set up once the step count reaches 100.
    private static void loadStage() {
        // Step 2 loads the load-screen images; it runs before the < 100 check.
        if (loadStep == 2) {
            gunBgImage = new LibgdxImage("mow/gunbg.png");
            loadImage1 = new LibgdxImage("mow/load1.png");
            loadImage2 = new LibgdxImage("mow/load2.png");
        }

        // loadStep rises by 2 per call, so only even steps are reached and work happens at 2, 10,
        // 30, 50, 70 and 90. Fifty calls, from 0 to 98, finish the load.
        if (loadStep < 100) {
            if (loadStep == 10) {
                if (loadStep == 10) {
                    recycleImages();
                    if (goldIcon == null) {
                        goldIcon = new LibgdxImage("mow/skillnumbg" + getLocaleSuffix() + ".png");
                    }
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
                    if (nextStepDownImage == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/nextstep_down" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/nextstep_down.png"));
                        nextStepDownImage = new TextureRegionDrawable(new TextureRegion(sprite));
                    }
                    if (nextStepUpImage == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/nextstep" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/nextstep.png"));
                        nextStepUpImage = new TextureRegionDrawable(new TextureRegion(sprite));
                    }
                    if (chooseLevelDownBtn == null) {
                        Texture sprite = new Texture(Gdx.files.internal("mow/chooselvbk_down.png"));
                        chooseLevelDownBtn = new TextureRegionDrawable(new TextureRegion(sprite));
                    }
                    if (chooseLevelBtn == null) {
                        Texture sprite = new Texture(Gdx.files.internal("mow/chooselvbk.png"));
                        chooseLevelBtn = new TextureRegionDrawable(new TextureRegion(sprite));
                    }
                    if (challengeUpImage == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/chongtiaozhan_up" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/chongtiaozhan_up.png"));
                        challengeUpImage = new TextureRegionDrawable(new TextureRegion(sprite));
                    }
                    if (challengeDownImage == null) {
                        Texture sprite = new Texture(
                                !getLanguage().equals("zh-CN") ? Gdx.files.internal("mow/chongtiaozhan_down" + getLocaleSuffix() + ".png") : Gdx.files.internal("mow/chongtiaozhan_down.png"));
                        challengeDownImage = new TextureRegionDrawable(new TextureRegion(sprite));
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
                            switch (levelId) {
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

                    // Previous script resources are released before the new level's animations and
                    // map load.
                    releaseResources();
                    if (prevLevel != -1) {
                        animationIds = AnimationLoader.loadIds(animId);
                        AnimationLoader.applyIds(animationIds, AnswerState.bankA, AnswerState.bankB);
                    }

                    EngineActivity.getTime();

                    System.gc();
                }
                AnswerState.setDifficulty(GameView.levelId);
            } else if (loadStep == 30) {
                long timer = EngineActivity.getTime();
                MapLoader mapLoader = MapLoader.getInstance();
                // mapFolder above 0 picks a numbered folder, so mapFolder 2 loads from "mow2/".
                mapLoader.load(mapFolder > 0 ? ("mow" + mapFolder + "/") : "mow/", hudOffset);
                mapData = new EffectList(mapLoader);
                long timer1 = EngineActivity.getTime();
                System.out.println("Map Mem  :" + (timer - timer1) + "k");
                GameStats.setLevel(hudOffset);
            } else if (loadStep == 50) {
                animationData = AnimationLoader.loadAnimData(hudOffset);
            } else if (loadStep == 70) {
                long timer = EngineActivity.getTime();
                AnimationLoader.load("mow/animation.bin", animationData, AnswerState.bankA,
                        AnswerState.bankB);
                AnimationLoader.setBank(AnswerState.bankB);
                loadStep = 70;
                long timer1 = EngineActivity.getTime();
                System.out.println("Animation Mem  :" + (timer - timer1) + "k");
            } else if (loadStep == 90) {
                long timer2 = EngineActivity.getTime();


                AnswerState.loadScript(hudOffset);
                resetTeamLists();
                long timer3 = EngineActivity.getTime();
                System.out.println("Scenes+Script Mem  :" + (timer2 - timer3) + "k");
                if (bossAnim == null) {
                    bossAnim = new SpriteAnimation();
                }
                bossAnim.load("m2w//texiao");

                if (animShan == null) {
                    animShan = new SpriteAnimation();
                }
                animShan.load("m2w//boss1");

                // Requires starAnims to hold at least 5 entries; each one gets the same skeleton
                // and then "k".
                for (int i = 0; i < 5; i++) {
                    if (starAnims[i] == null) {
                        starAnims[i] = new SpriteAnimation();
                    }
                    starAnims[i].load("m2w//sbskeleton");
                    starAnims[i].load("k", true);
                }

                if (hintAnim == null) {
                    hintAnim = new SpriteAnimation();
                }
                hintAnim.load("m2w//tishi" + getLocaleSuffix());

                if (buttonC == null) {
                    buttonC = new SpriteAnimation();
                }
                buttonC.load("m2w//show");

                if (controlAnim == null) {
                    controlAnim = new SpriteAnimation();
                }
                controlAnim.load("m2w//control" + getLocaleSuffix());

                if (successAnim == null) {
                    successAnim = new SpriteAnimation();
                }
                successAnim.load("m2w//success" + getLocaleSuffix());

                if (giftPackAnim == null) giftPackAnim = new SpriteAnimation();
                giftPackAnim.load("m2w//dalibao");

                if (invincibleAnim == null) invincibleAnim = new SpriteAnimation();
                invincibleAnim.load("m2w//wudi");

                if (effectBottom == null) effectBottom = new SpriteAnimation();
                effectBottom.load("m2w//shuzi");

                if (bannerA == null) bannerA = new SpriteAnimation();
                bannerA.load("m2w//shuzi");

                if (registerAnim == null) registerAnim = new SpriteAnimation();
                registerAnim.load("m2w//register" + getLocaleSuffix());
            }
            loadStep += 2;
        }

        // Progress grows by 2 per call and is capped at 100.
        loadProgress += 2;
        loadProgress = Math.min(100, loadProgress);

        // When the last stage is done, step and progress reset to 0 so the next load starts from
        // its first step with its display empty, and the scene is set up in the same call.
        if (loadStep >= 100) {
            loadStep = 0;
            loadProgress = 0;
            setupScene();
        }
    }

    // Moves the menu selection with the direction keys and confirms it.
    private static void handleInput() {
        if (Input.isPressed(Input.CANCEL)) {
            setState(preScreenId);
        }
        // Down is tested before up, so when both are pressed only down takes effect.
        if (Input.isPressed(Input.DOWN)) {
            if (menuIndex < maxScroll - 1) {
                menuIndex++;
            }
        } else if (Input.isPressed(Input.UP)) {
            if (menuIndex > 0) {
                menuIndex--;
            }
        }
    }
    public static int menuPage;                   // 返回键时的菜单页
    private static long frameStartTime;
    private static int blinkCounter;
    public static Sprite uiLayerSprite = new Sprite();
    public static Sprite sceneLayer = new Sprite();
    public static boolean demoMode = false;
    public static boolean showFps = false;
    public static boolean loadingShown = false;
    public static boolean sceneReady = false;
    public static int waveIndex = 0;
    public static int hudMode = 0;
    public static boolean autoAttack = false;
    public static int score;
    public static boolean loaded;
    public static int mapId;
    public static LibgdxImage livesIcon;
    public static LibgdxImage timesIcon;
    public static LibgdxImage coinIcon;
    public static boolean exitingFlag;
    private int cameraOffsetX;
    private int cameraOffsetY;
    private int cameraScale = 1;                  // 摄像机缩放
    public ScreenRenderer renderer = new ScreenRenderer();
    private boolean pausedByActivity = false;

    /**
     * 计时更新，取消键返回上一状态
     */
    private static void updateTimer() {
        // initCounter advances by 2 per call. The cancel key re-enters preScreenId.
        initCounter += 2;
        if (Input.isPressed(Input.CANCEL)) {
            setState(preScreenId);
        }
    }

    /**
     * 菜单输入处理
     */
    private static void handleMenuInput() {
        handleDirectionKey(labels.length);
        if (Input.isPressed(Input.CONFIRM)) {
            switch (selectedIndex) {
                case 0:
                    setState(4);
                    EngineActivity.soundPlayer.playBgMusic(0);
                    break;
                case 1:
                    setState(9);
                    break;
                case 2:
                    setState(21);
                    break;
                case 3:
                    releaseResources();
                    setState(2);
                    break;
                case 4:
                    setState(8);
                    break;
            }
        } else if (Input.isPressed(Input.CANCEL)) {
            setState(4);
            EngineActivity.soundPlayer.playBgMusic(0);
        }
    }

    /**
     * 简单确认输入 - 点击返回
     */
    private static void handleConfirmInput() {
        if (Input.isTapped()) {
            setState(2);
        }
    }

    /**
     * 音乐设置输入
     */
    private static void handleMusicInput() {
        handleDirectionKey(Labels.items.length);
        if (Input.isPressed(Input.CONFIRM)) {
            if (selectedIndex == 0) {
                musicOn = true;
                EngineActivity.soundPlayer.playBgMusic(0);
            } else {
                musicOn = false;
                EngineActivity.soundPlayer.pauseBgMusic(0);
            }
            setState(preScreenId);
        } else if (Input.isPressed(Input.CANCEL)) {
            setState(preScreenId);
        }
    }

    /**
     * 游戏声音菜单输入
     */
    private static void handleStartInput() {
        if (Input.isPressed(Input.CONFIRM)) {
            musicOn = true;
            setState(2);
            EngineActivity.soundPlayer.playBgMusic(0);
            if (!GameFlags.isSet("EVIL_HUNTER2_GAME")) {
                selectedIndex = 0;
            }
        } else if (Input.isPressed(Input.CANCEL)) {
            musicOn = false;
            setState(2);
            if (!GameFlags.isSet("EVIL_HUNTER2_GAME")) {
                selectedIndex = 0;
            }
        }
    }

    /**
     * Draws one frame: polls input, scales the canvas to the design size, draws the scene, then
     * the HUD on in-game screens, and yields until the frame's minimum time has passed.
     */
    public final void render() {
        final long timeStart = System.currentTimeMillis() + ScreenConfig.timeOffset;

        frameStartTime = System.currentTimeMillis();

        this.renderer.bind(drawCanvas, paint);
        EffectList.renderer = this.renderer;

        this.renderer.clear(-1);
        Input.update();
        EngineActivity.onFrame();

        // Scales are computed in integer thousandths first: a 1280-wide view over an 800 design
        // width gives 1600, a scale of 1.6.
        float widthScale = this.getWidth() * 1000 / ScreenConfig.designWidth;
        float heightScale = this.getHeight() * 1000 / ScreenConfig.designHeight;
        drawCanvas.scale(widthScale / 1000, heightScale / 1000);

        this.updateMusic();

        // Screens 4, 15 to 19 and 27 to 29 draw the scene inside a saved canvas state and may add
        // the HUD.
        if ((screenId == 4 || screenId == 16 || screenId == 15 || screenId == 17
                || screenId == 18 || screenId == 19
                || screenId == 29 || screenId == 28 || screenId == 27)) {
            GameView.drawCanvas.save();

            if (cameraMode == 1) {
                // 以玩家为中心放大视口，并限制在屏幕范围内
                cameraOffsetX = (ScreenConfig.designWidth - 600) / cameraScale;
                // With an 800 by 480 design and cameraScale 1 the viewport is 600 by 280. A player
                // at x 100 clamps the view to 0, and the zoom is 800 * 1000 / 600 = 1333, about
                // 1.33.
                cameraOffsetY = (ScreenConfig.designHeight - 280) / cameraScale;
                int playerX = (player.posX >> 8) - Camera.offsetX;
                int playerY = (player.posY >> 8) - Camera.offsetY;

                int levelWidth = ScreenConfig.designWidth;
                int levelHeight = ScreenConfig.designHeight;
                int width = levelWidth - cameraOffsetX;
                int height = levelHeight - cameraOffsetY;
                if (width <= 600) width = 600;
                if (height <= 280) height = 280;

                int mx = width >> 1;
                int my = height >> 1;
                float viewX = playerX - mx < 0 ? 0.0F
                        : playerX + mx > levelWidth ? (float) (levelWidth - width) : playerX - mx;
                float viewY = playerY - my < 0 ? 0.0F
                        : playerY + my > levelHeight ? (float) (levelHeight - height) : playerY - my;

                float zoomX = levelWidth * 1000 / 600;
                float zoomY = levelHeight * 1000 / 280;
                GameView.drawCanvas.translate(-viewX, -viewY);
                GameView.drawCanvas.scale(zoomX / 1000.0F, zoomY / 1000.0F);
            }

            if (!isMuted) {
                drawScene(this.renderer);
            }
            GameView.drawCanvas.restore();

            // The HUD is skipped on screens 19, 15 and 33 and during transitions.
            if ((screenId != 19 && screenId != 15 && screenId != 33 && !inTransition)) {
                if (overlayTextVisible && overlayText != null) {
                    if ((blinkCounter % 8 != 0)) {
                        font.drawString(overlayText, ScreenConfig.designWidth - 700, ScreenConfig.designHeight - 360, 0);
                    }

                    blinkCounter++;

                }

                graphics.ChangeSpriteBatch(GameScreens.uiBatch);

                graphics.drawImage(logoImage, 312, 290, 0);

                if (leftControl != null) {
                    this.renderer.reset();
                    leftControl.draw();
                }

                if (rightControl != null) {
                    this.renderer.reset();
                    rightControl.draw();
                }

                if (attackBg != null) {
                    this.renderer.reset();
                    attackBg.draw();
                }

                if (jumpBg != null) {
                    this.renderer.reset();
                    jumpBg.draw();
                }

                if (minimapPanel != null && hudMode == 0) {
                    this.renderer.reset();
                    minimapPanel.draw();
                }

                if (questPanel != null && hudMode == 0) {
                    this.renderer.reset();
                    questPanel.draw();
                }

                if (chatPanel != null && hudMode == 0) {
                    this.renderer.reset();
                    chatPanel.draw();
                }

                if (flurryPanel != null && hudMode == 0) {
                    this.renderer.reset();
                    flurryPanel.draw();
                }

                if (hudPanel != null) {
                    this.renderer.reset();
                    hudPanel.draw();
                }

                if ((levelId != 32 && levelId != 33) && bossPanel != null) {
                    this.renderer.reset();
                    bossPanel.draw();
                }

                if ((pulseTimer / 15) < 14) {
                    pulseTimer++;
                }
                // 效果控件按计时闪烁显示
                if ((((pulseTimer / 15) % 2) == 0)
                        && (invincibleLevels[levelId] != 1)
                        && effectPanel != null) {
                    this.renderer.reset();
                    effectPanel.draw();
                }

                // Bars are 118 and 104 pixels at full value: HP 50 of 100 draws 59 pixels.
                int len1 = (player.stats[0] * 118 / player.stats[1]);
                int len2 = (player.stats[2] * 104 / player.stats[3]);

                if (frameImage != null) {
                    graphics.drawImage(frameImage, 48, 10, 20);
                }

                if (hpBarImage != null && len1 > 0) {
                    graphics.drawRegion(hpBarImage, 0, 0, len1, hpBarImage.getHeight(), 0, 92, 27, 20);
                }
                if (mpBarImage != null && len2 > 0) {
                    graphics.drawRegion(mpBarImage, 0, 0, len2, mpBarImage.getHeight(), 0, 81, 65, 20);
                }

                if (coinIcon != null) {
                    graphics.drawImage(coinIcon, 70, 90, 20);
                    graphics.drawImage(timesIcon, 120, 110, 3);

                    if ((fontImage != null)) {
                        Hero.getCoins();
                        String s = String.valueOf(Hero.getCoins());
                        String s2 = "";
                        int length = s.length();

                        // 金币数补零至6位
                        for (int i4 = 0; i4 < 6 - length; i4++) {
                            s2 += "0";
                        }

                        CollisionChecker.drawText(graphics, fontImage,
                                s2 + s, 0x8c, 0x5a, 200,
                                30);
                    }

                }

                // coinPulseDone drives the mpIcon pulse and barPulseDone the hpIcon pulse: scale
                // grows by 0.2 to 2.0, then shrinks by 0.1 back to 1.0.
                if (coinPulseDone == false) {
                    if (coinGrowing == true) {
                        if (coinScaleX < 2.0f) {
                            coinScaleX += 0.2f;
                            coinScaleY += 0.2f;
                        } else {
                            coinScaleX = 2.0f;
                            coinScaleY = 2.0f;
                            coinGrowing = false;
                        }
                    } else if (coinScaleX > 1.0f) {
                        coinScaleX -= 0.1f;
                        coinScaleY -= 0.1f;
                    } else {
                        coinGrowing = true;
                        coinScaleX = 1f;
                        coinScaleY = 1f;
                        coinPulseDone = true;
                    }

                    mpIcon.setSalce(true, coinScaleX, coinScaleY, 8, 8);
                }

                if (barPulseDone == false) {
                    if (barGrowing == true) {
                        if (barScaleX < 2.0f) {
                            barScaleX += 0.2f;
                            barScaleY += 0.2f;
                        } else {
                            barScaleX = 2.0f;
                            barScaleY = 2.0f;
                            barGrowing = false;
                        }
                    } else if (barScaleX > 1.0f) {
                        barScaleX -= 0.1f;
                        barScaleY -= 0.1f;
                    } else {
                        barGrowing = true;
                        barScaleX = 1f;
                        barScaleY = 1f;
                        barPulseDone = true;
                    }

                    hpIcon.setSalce(true, barScaleX, barScaleY, 8, 8);
                }

                graphics.drawImage(hpIcon, 270, 41, 3);

                graphics.drawImage(mpIcon, 250, 71, 3);

                graphics.drawImage(timesIcon, 305, 45, 3);
                graphics.drawImage(timesIcon, 285, 75, 3);

                // The two potion counts are drawn next to their icons.
                if (fontImage != null) {
                    CollisionChecker.drawText(graphics,
                            fontImage,
                            String.valueOf(potionCount(0)), 0x13b,
                            31, 200,
                            30);
                    CollisionChecker.drawText(graphics,
                            fontImage,
                            String.valueOf(potionCount(1)), 0x127,
                            61, 200,
                            30);
                }

                graphics.drawImage(livesIcon, 210, 440, 20);

                // The ammo count shown is that of weaponIndex.
                if (fontImage != null) {
                    CollisionChecker.drawText(graphics, fontImage,
                            String.valueOf(ammoCounts[weaponIndex]), 270,
                            440, 200,
                            30);
                }

                if (tipPanel != null) {
                    this.renderer.reset();
                    tipPanel.draw();
                }

                // hintAnim only advances while actorsLocked is also set, but it is drawn whenever
                // actionLock is set, so it can show without updating.
                if (actorsLocked == true && hintAnim != null && actionLock == true) {
                    hintAnim.update();
                }

                if (hintAnim != null && actionLock == true) {
                    hintAnim.draw();
                }

                // buttonC stays up until an "hp" or "mp" animation finishes.
                if (buttonC != null && hpSound == true) {
                    buttonC.draw();

                    if (buttonC.isFinished() == true) {
                        if (buttonC.getTag().equals("hp") || buttonC.getTag().equals("mp")) {
                            hpSound = false;
                        }
                    }
                }
                // 退出前红黑闪烁，第4帧时关闭对话框并通知Activity
                if (exiting && exitCounter < 6) {
                    // Flash frames 1, 2, 3, 5 and 6 fill the screen, red on even frames and black
                    // on odd ones; frame 4 closes the dialogs and sends message 21.
                    exitCounter++;

                    if (exitCounter == 4) {
                        dialog.closeAll();
                        Message msg = Message.obtain();
                        msg.what = 21;
                        EngineActivity.handler.sendMessage(msg);
                    } else {
                        LibgdxGraphics.Batch.end();

                        if ((exitCounter % 2) == 0) {
                            graphics.setColor(0xffff0000);
                        } else {
                            graphics.setColor(0xff000000);
                        }

                        graphics.fillRect(0, -100, 800, 600);
                        LibgdxGraphics.Batch.begin();
                    }
                }
                graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
            }
        } else if (!isMuted) {
            drawScene(this.renderer);
        }

        fpsMaker.makeFPS();
        paint.setColor(0xFFFF0000);
        if (showFps) {
            fpsMaker.drawFps(drawCanvas, paint);
        }

        // Busy-waits with yields until timeOffset milliseconds after the frame began.
        while (timeStart > System.currentTimeMillis()) {
            Thread.yield();
        }
    }


    /**
     * 根据前后台状态播放或暂停背景音乐
     */
    public final void updateMusic() {
        pausedByActivity = EngineActivity.isInBackground(this.getContext());
        if (EngineActivity.musicReady
                && screenId != 3
                && !MyDialog.isshowPauseCircle
                && musicOn & !pausedByActivity
                && !EngineActivity.soundPlayer.bgMusicisplay(bgMusicId)) {
            EngineActivity.soundPlayer.playBgMusic(bgMusicId);
        }
        // 进入后台时暂停背景音乐，回到前台时恢复
        if (EngineActivity.musicReady) {

            if (pausedByActivity) {
                if (!wasInBackground) {
                    if (EngineActivity.soundOn && musicOn) {
                        EngineActivity.soundPlayer.pauseBgMusic(bgMusicId);
                    }
                    wasInBackground = true;
                }
            } else {
                if (wasInBackground) {
                    if (EngineActivity.soundOn && musicOn) {
                        EngineActivity.soundPlayer.playBgMusic(bgMusicId);

                    }
                    wasInBackground = false;
                }
                isMuted = false;
            }
        }
    }

    public final void exitGame() {
        SDK.onExit();
    }

    /**
     * Volume keys also go to the base class. Back acts on screens 28, 4, 20 and 2; other keys
     * become logic key presses.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean returnValue = false;

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            super.onKeyDown(keyCode, event);
        }

        if (!inputLocked) {
            // On screen 28 back presses logic key 12; on screen 4 back is consumed with no action.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (screenId == 28)) {
                pressKey(12);
                returnValue = true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (screenId == 4)) {
                returnValue = true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && ((screenId == 20) || (screenId == 2))) {
                // On the menu screens menuPage chooses: page 0 exits, page 6 returns to the shop
                // dialog, and the other pages close their dialog and return to the main menu.
                switch (menuPage) {
                    case 0:
                        exitGame();
                        break;

                    case 1:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(MyDialog.TIMEUP_DIALOG, false);
                        break;

                    case 3:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(MyDialog.SHOWSCRIPTDIALOG, false);
                        break;

                    case 4:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(MyDialog.MYSHOP_DIALOG, false);
                        break;

                    case 5:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(MyDialog.SHOWCONDITIONOFWIN, false);
                        break;

                    case 6:
                        menuPage = 4;
                        EngineActivity.menuPanels.setVisible(MyDialog.MYSHOP_DIALOG, true);
                        EngineActivity.menuPanels.setVisible(MyDialog.SHOWSTOREDIALOG, false);
                        break;
                    case 7:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(MyDialog.SHOWCHALLENGELEVELDIALOG, false);
                        break;
                }

                returnValue = true;
            } else {
                int action = Input.keyAction(keyCode);
                lastKeyCode = keyCode;
                setFlags(action);
            }
        }

        return returnValue;
    }

    /**
     * Any key release clears its logic bits and lastKeyCode, unless input is locked.
     */
    @Override
    public final boolean onKeyUp(final int keycode, final KeyEvent event) {
        boolean state = false;

        if (!inputLocked) {
            int key = Input.keyAction(keycode);
            lastKeyCode = 0;
            releaseFlag(key);
            state = true;
        }

        return state;
    }

    // Fields the static initializer and the dialogs read, declared with the types they are given.
    public static int hudPressed;
    public static int hudPage;
    public static int pickedUnit;
    public static int pickedSlot;
    public static int pickedX;
    public static int pickedY;
    public static boolean unitPanelOpen;
    public static boolean unitMoving;
    public static boolean unitPlacing;
    public static boolean unitSelling;
    public static boolean unitUpgrading;
    public static boolean unitInfoShown;
    public static int unitPanelTimer;
    public static boolean waveStarted;
    public static boolean waveFinished;
    public static boolean fastForward;
    public static boolean bossSpawned;
    public static boolean bossDefeated;
    public static boolean bannerReady;
    public static int spawnLimit;
    public static int spawnRemaining;
    public static int tickCount;
    public static int tickAccum;
    public static long elapsedTime;
    public static long lastTime;
    public static long pauseTime;
    public static long resumeTime;
    public static int scoreCount;
    public static int lifeCount;
    public static short[] bannerRect;
    public static boolean touchEnabled;
    public static boolean touchHeld;
    public static int touchStartX;
    public static int touchStartY;
    public static Sprite[] bannerSprites;
    public static int[] bannerFrames;
    public static HudSlot[] hudSlots;
    public static HudSlot[] menuSlots;
    public static int hudSlotCount;
    public static int menuSlotCount;
    public static HudEntry[] hudEntries;
    public static int hudEntryLimit;
    public static int hudEntryCount;
    public static int hudEntryIndex;
    public static LibgdxImage backgroundImage;
    public static LibgdxImage titleImage;
    public static LibgdxImage buttonImage;
    public static LibgdxImage barImage;
    public static LibgdxImage loadedImage;
    public static LibgdxImage starImage;
    public static LibgdxImage coinImage;
    public static LibgdxImage heartImage;
    public static boolean hotspotActive;
    public static int hotspotX;
    public static int hotspotY;
    public static boolean hotspotPressed;
    public static int trailCount;
    public static int trailHead;
    public static int trailTail;
    public static int trailTimer;
    public static int[] loadBarRect;
    public static boolean introDone;
    public static int introTimer;
    public static boolean isLocked2;
    public static int menuOffset;
    public static int menuSelection;
    public static int panelX;
    public static int panelY;
    public static int screenWidth;
    public static Sprite selectedSprite;
    public static boolean bonusMode;
    // Real-money billing is off; buying with coins is on.
    public static boolean billingEnabled = false;
    public static boolean purchaseEnabled = true;
    public static int pauseSource = -1;
    public static boolean reviveFlag;
    public static int rewardCoins;
    public static int shownCoins;
    public static int[] earnedStars;
    public static Button[] skillButtons;
    public static Button[] upgradeButtons;
    public static Button[] upgradeAllButtons;
    public static int selectedSkill;
    public static int introPhase;
    public static ButtonStyle skillNormalStyle;
    public static ButtonStyle skillFocusStyle;
    public static TextureRegionDrawable skillUpDrawable;
    public static TextureRegionDrawable skillFocusDrawable;
    public static TextureRegionDrawable upgradeUpDrawable;
    public static TextureRegionDrawable upgradeDownDrawable;
    public static TextureRegionDrawable upgradeAllUpDrawable;

    static {
        tips = new String[0];
        levelNames = new String[32];
        levelGold = new int[32];
        levelStars = new int[32];
        levelTimes = new int[32];
        cursorBounds = new int[4];
        cursorOffsets = new short[0][];
        // Slot 0 holds item 0 and slots 1 to 7 start empty at -1.
        int[] items = new int[8];
        items[1] = -1;
        items[2] = -1;
        items[3] = -1;
        items[4] = -1;
        items[5] = -1;
        items[6] = -1;
        items[7] = -1;
        slotItems = items;
        slotCounts = new int[4];
        slotPositions = new int[][][]{{new int[2], new int[2], new int[2]}, {new int[2], new int[2], new int[2]},
                {new int[2], new int[2], new int[2]}, {new int[2], new int[2], new int[2]}};
        slotOffsets = new int[][][]{{new int[2], new int[2], new int[2]}, {new int[2], new int[2], new int[2]},
                {new int[2], new int[2], new int[2]}, {new int[2], new int[2], new int[2]}};
        levelStates = new int[32];
        selectedLevel = 0;
        pressedLevel = -1;
        hoverLevel = -1;
        skillLocks = new int[4];
        // Four equipment rows of three levels, each starting at level 1 in its first entry.
        int[][] levels = new int[4][];
        int[] level0 = new int[3];
        level0[0] = 1;
        levels[0] = level0;
        int[] level1 = new int[3];
        level1[0] = 1;
        levels[1] = level1;
        int[] level2 = new int[3];
        level2[0] = 1;
        levels[2] = level2;
        int[] level3 = new int[3];
        level3[0] = 1;
        levels[3] = level3;
        equipLevels = levels;
        equipMenuOpen = false;
        equipSelected = -1;
        skillMenuOpen = false;
        skillSelected = -1;
        upgradeMenuOpen = false;
        upgradePage = 0;
        upgradeItem = -1;
        upgradeTarget = -1;
        upgradePressed = -1;
        starAnims = new SpriteAnimation[5];
        starAnimStates = new int[]{-1, -1, -1, -1, -1};
        // Stars 0 to 3 start earned and star 4 does not.
        int[] unlocked = new int[5];
        unlocked[0] = 1;
        unlocked[1] = 1;
        unlocked[2] = 1;
        unlocked[3] = 1;
        earnedStars = unlocked;
        maxEnergy = 100;
        energy = 0;
        starsByLevel = new int[34];
        levelNameIds = new int[]{com.mts.ongtrum.R.string.smalllv1, com.mts.ongtrum.R.string.smalllv2,
                com.mts.ongtrum.R.string.smalllv3, com.mts.ongtrum.R.string.smalllv4, com.mts.ongtrum.R.string.smalllv5,
                com.mts.ongtrum.R.string.smalllv6, com.mts.ongtrum.R.string.smalllv7, com.mts.ongtrum.R.string.smalllv8,
                com.mts.ongtrum.R.string.smalllv9, com.mts.ongtrum.R.string.smalllv10,
                com.mts.ongtrum.R.string.smalllv11, com.mts.ongtrum.R.string.smalllv12,
                com.mts.ongtrum.R.string.smalllv13, com.mts.ongtrum.R.string.smalllv14,
                com.mts.ongtrum.R.string.smalllv15, com.mts.ongtrum.R.string.smalllv16,
                com.mts.ongtrum.R.string.smalllv17, com.mts.ongtrum.R.string.smalllv18,
                com.mts.ongtrum.R.string.smalllv19, com.mts.ongtrum.R.string.smalllv20,
                com.mts.ongtrum.R.string.smalllv21, com.mts.ongtrum.R.string.smalllv22,
                com.mts.ongtrum.R.string.smalllv23, com.mts.ongtrum.R.string.smalllv24,
                com.mts.ongtrum.R.string.smalllv25, com.mts.ongtrum.R.string.smalllv26,
                com.mts.ongtrum.R.string.smalllv27, com.mts.ongtrum.R.string.smalllv28,
                com.mts.ongtrum.R.string.smalllv29, com.mts.ongtrum.R.string.smalllv30,
                com.mts.ongtrum.R.string.smalllv31, com.mts.ongtrum.R.string.smalllv32};
        levelInfoShown = false;
        resultValues = new int[6];
        // Four multipliers with three labels; the labels match multipliers 1 to 3.
        rewardMultipliers = new float[]{1.0F, 1.2F, 1.5F, 2.0F};
        skillCosts = new int[][]{{2000, 5000, 9999}, {2000, 5000, 9999}, {2000, 5000, 9999},
                {2000, 5000, 9999}, {2000, 5000, 9999}};
        rewardMultiplierLabels = new String[]{"120%", "150%", "200%"};
        multiplierSelected = -1;
        multiplierPressed = -1;
        skillButtons = new Button[4];
        upgradeButtons = new Button[4];
        upgradeAllButtons = new Button[4];
        regionIndex = 0;
        pipAnims = new SpriteAnimation[12];
        cursorAnimation = new SpriteAnimation();
        effectCount = 0;
        pipStates = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        dragIndex = -1;
        dropIndex = -1;
        // Four slot buttons at x 353, about 90 pixels apart.
        slotButtonPositions = new int[][]{{353, 58}, {353, 148}, {353, 239}, {353, 329}};
        waveCounts = new int[20];
        effectNodes = new EffectNode[400];
        // The draw-order list holds every actor and effect of one frame.
        blockList = new Block[400];
        // Eight move-task slots, as updateActors walks them.
        moveTasks = new MoveTask[8];
        effectNodeCount = 0;
        effectHead = 0;
        effectTail = 0;
        effectsPaused = false;
        comboCount = 0;
        comboActive = false;
        comboTimer = 0;
        comboPositions = new int[3][2];
        bossWarning = false;
        bossActive = false;
        targetSprite = null;
        targetSlots = new Sprite[3];
        heroCount = 0;
        heroStates = new int[5];
        heroIndex = 0;
        touchRects = new short[2][4];
        touchStart = new int[2][2];
        touchMove = new int[2][2];
        touchEnd = new int[2][2];
        touchCount = 0;
        multiTouch = false;
        scrollX = 0;
        scrollY = 0;
        scrollStartX = 0;
        scrollStartY = 0;
        scrollVelocityX = 0;
        scrollVelocityY = 0;
        pathNodes = new short[200];
        nodeCount = 0;
        activeNode = -1;
        pathVisible = false;
        pathLocked = false;
        turnCounter = 0;
        stageCleared = false;
        stageFailed = false;
        isGameOver = false;
        resultTimer = 0;
        resultStep = 0;
        potionCounts = new int[2];
        ammoCounts = new int[4];
        directionVectors = new int[]{1, 1, 1};
        int[] modes = new int[3];
        modes[0] = 1;
        modes[1] = 1;
        weaponsOwned = modes;
        skillLevels = new int[12];
        lookupCube = new int[4][4][4];
        sizeTable = new int[8];
        goldEarned = 0;
        enemiesKilled = 0;
        wavesCleared = 0;
        invincibleLevels = new int[35];
        enemyDamage = new int[6];
        shopPage = 0;
        shopPositions = new int[5][2];
        shopOpen = false;
        dataLoader = Loaders.createDataLoader();
        resources = AnswerState.getInstance();
        resourcesLoaded = false;
        menuBackground = null;
        menuTitle = null;
        menuButtons = null;
        menuFrame = null;
        menuIcons = null;
        menuPanel = null;
        menuCursor = null;
        menuLogo = null;
        short[] backRect = new short[4];
        backRect[2] = 82;
        backRect[3] = 50;
        backButtonRect = backRect;
        backButtonPressed = false;
        // Screen 36 hotspots: next button and the three weapon panels, each 235 wide starting at x
        // 25, 290 and 555, matching where the slide-in stops.
        nextButtonRect = new short[]{659, 420, 800, 480};
        nextButtonPressed = false;
        leftPanelRect = new short[]{25, 80, 260, 400};
        middlePanelRect = new short[]{290, 80, 525, 400};
        rightPanelRect = new short[]{555, 80, 790, 400};
        panelSelected = 0;
        panelPressed = 0;
        panelConfirm = false;
        panelPaddingX = 20;
        panelPaddingY = 20;
        // Main menu start button: {0, 250, 205, 480}.
        short[] menuRect = new short[4];
        menuRect[1] = 250;
        menuRect[2] = 205;
        menuRect[3] = 480;
        menuButtonRect = menuRect;
        menuButtonPressed = false;
        okButtonRect = new short[]{672, 416, 800, 480};
        okButtonPressed = false;
        shopButtonRect = new short[]{672, 340, 800, 410};
        shopButtonPressed = false;
        helpButtonRect = new short[]{215, 415, 340, 480};
        helpButtonPressed = false;
        yesButtonRect = new short[]{240, 320, 365, 390};
        noButtonRect = new short[]{210, 230, 335, 310};
        confirmPressed = false;
        pauseButtonRect = new short[]{5, 10, 135, 75};
        menuDialogOpen = false;
        menuImagesLoaded = false;
        coverSoundPlayed = false;
        // volumeLevel starts at 250.
        volumeLevel = 250;
        mainMenuItems = new String[]{"\u5f00\u59cb\u6e38\u620f", "\u6210\u5c31", "\u8bbe\u7f6e"};
        pauseMenuItems = new String[]{"\u7ee7\u7eed\u6e38\u620f", "\u5e2e\u52a9", "\u8bbe\u7f6e",
                "\u8fd4\u56de\u4e3b\u83dc\u5355", "\u9000\u51fa"};
        // The pause menu's five items are the labels screen 7 draws and selects from.
        labels = pauseMenuItems;
        saveMissingMsg = "\u6ca1 \u6709 \u5b58 \u6863\u3002";
        saveDeleteMsg = "\u65b0\u6e38\u620f\u5c06\u5220\u9664\u5b58\u6863!";
        mapWidth = 1280;
        menuIndex = 0;
        stageNames = new String[]{"\u7814\u7a76\u6240", "\u7537\u7235\u68ee\u6797", "\u5384\u8fd0\u68ee\u6797",
                "\u540e\u5eca", "\u672b\u8def\u524d\u5385", "\u98ce", "\u706b", "\u96f7"};
        stageTitleShown = false;
        inputText = "";
        messageLines = new String[5];
        messageCount = 0;
        floatingTexts = new FloatingText[20];
        iconSprites = new Sprite[3];
        fontSize = 16;
        killCount = 0;
        cameraY = 0;
        cameraTargetX = 0;
        cameraTargetY = 0;
        dragStartX = 0;
        dragStartY = 0;
        zoomScale = 1.0F;
        isZooming = false;
        zoomTarget = 0.0F;
        shakeX = 0;
        shakeY = 0;
        shakeTime = 0;
        shakePower = 0;
        viewLeft = 0;
        viewTop = 0;
        viewRight = 0;
        viewBottom = 0;
        isDownPressed = false;
        hpBuy = false;
        isSkillPressed = false;
        isMenuOpen = false;
        isShopOpen = false;
        isHelpOpen = false;
        isInfoOpen = false;
        isConfirmOpen = false;
        isSelectOpen = false;
        fangxiangDone = false;
        isLoadingOpen = false;
        isResultOpen = false;
        isTutorialOpen = false;
        numTouchPoints = 0;
        alphaLevel = 0.0F;
        coinScaleX = 1.0F;
        coinScaleY = 1.0F;
        coinGrowing = true;
        coinPulseDone = true;
        barScaleX = 1.0F;
        barScaleY = 1.0F;
        barGrowing = true;
        barPulseDone = true;
        exitRequested = false;
        startRequested = false;
        textColors = new int[]{255, 255, 65280, 16711680, 16777215};
        int[] tabs = new int[3];
        tabs[1] = 1;
        tabs[2] = 2;
        tabOrder = tabs;
        int[] sorts = new int[3];
        sorts[1] = 1;
        sorts[2] = 2;
        sortOrder = sorts;
        int[] pages = new int[3];
        pages[1] = 1;
        pages[2] = 2;
        pageOrder = pages;
        showHud = true;
        hudTimer = 0;
        hudHidden = false;
        hudSelected = -1;
        hudPressed = -1;
        hudPage = 0;
        pickedUnit = -1;
        pickedSlot = -1;
        pickedX = -1;
        pickedY = -1;
        unitPanelOpen = false;
        unitMoving = false;
        unitPlacing = false;
        unitSelling = false;
        unitUpgrading = false;
        unitInfoShown = false;
        unitPanelTimer = 0;
        waveStarted = false;
        waveFinished = false;
        fastForward = false;
        autoPlay = false;
        bossSpawned = false;
        bossDefeated = false;
        bannerReady = false;
        // The 300-slot actor pool; freeActorHead stays -1 until resetActors links the free list.
        actorSlots = new Actor[300];
        nextIndex = new int[300];
        prevActorIndex = new int[300];
        actorFlags = new int[300];
        EffectList.init();
        freeActorHead = -1;
        spawnLimit = 200;
        spawnRemaining = 200;
        frameCount = 0;
        tickCount = 0;
        tickAccum = 0;
        elapsedTime = 0;
        lastTime = 0;
        pauseTime = 0;
        resumeTime = 0;
        effectQueue = new ArrayList<>();
        scoreCount = 0;
        selectedWeapon = 0;
        lifeCount = 0;
        bannerRect = new short[]{550, 120, 800, 180};
        startButtonRect = new short[]{200, 300, 600, 478};
        exitButtonRect = new short[]{750, 1, 788, 50};
        touchEnabled = true;
        touchHeld = false;
        touchStartX = 0;
        touchStartY = 0;
        bannerSprites = new Sprite[5];
        bannerFrames = new int[6];
        hudSlots = new HudSlot[8];
        menuSlots = new HudSlot[6];
        hudSlotCount = 0;
        menuSlotCount = 0;
        hudEntries = new HudEntry[8];
        hudEntryLimit = 6;
        hudEntryCount = 0;
        hudEntryIndex = 0;
        imageCache = new Hashtable<>();
        backgroundImage = null;
        titleImage = null;
        logoImage = null;
        panelImage = null;
        buttonImage = null;
        iconImage = null;
        frameImage = null;
        barImage = null;
        numberImage = null;
        GameView.loadedImage = null;
        starImage = null;
        lockImage = null;
        arrowImage = null;
        cursorImage = null;
        coinImage = null;
        heartImage = null;
        shadowImage = null;
        loadProgress = 0;
        loadBarRect = new int[]{29, 213, 176, 76};
        // Rows 0 and 1 are the two soft-key corners, rows 2 to 4 split the screen into three
        // horizontal bands, and rows 5 to 8 are small option hotspots.
        short[][] spots = new short[9][];
        short[] spot0 = new short[5];
        spot0[1] = 400;
        spot0[2] = 80;
        spot0[3] = 480;
        spots[0] = spot0;
        short[] spot1 = new short[5];
        spot1[0] = 720;
        spot1[1] = 400;
        spot1[2] = 800;
        spot1[3] = 480;
        spots[1] = spot1;
        short[] spot2 = new short[5];
        spot2[2] = 800;
        spot2[3] = 160;
        spots[2] = spot2;
        short[] spot3 = new short[5];
        spot3[1] = 160;
        spot3[2] = 800;
        spot3[3] = 320;
        spots[3] = spot3;
        short[] spot4 = new short[5];
        spot4[1] = 320;
        spot4[2] = 800;
        spot4[3] = 480;
        spots[4] = spot4;
        short[] spot5 = new short[5];
        spot5[0] = 100;
        spot5[1] = 106;
        spot5[2] = 139;
        spot5[3] = 123;
        spots[5] = spot5;
        spots[6] = new short[]{98, 130, 142, 143, 1};
        short[] spot7 = new short[5];
        spot7[0] = 85;
        spot7[1] = 296;
        spot7[2] = 120;
        spot7[3] = 311;
        spots[7] = spot7;
        spots[8] = new short[]{123, 297, 150, 314, 1};
        collisionRects = spots;
        hotspotActive = false;
        hotspotX = 0;
        hotspotY = 0;
        hotspotPressed = false;
        trailCount = 0;
        trailHead = 0;
        trailTail = 0;
        trailTimer = 0;
        // Each list holds 200 entries; resetTeamLists warns when one fills.
        myTeamList = new int[200];
        myKeyTeamList = new int[200];
        enemyList = new int[200];
        extraList = new int[200];
        extraValues = new int[200];
    }
}
