package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.game.core.Actor;
import app.game.core.Emitter;
import app.game.core.Hero;
import app.game.core.Sprite;
import app.game.panel.BossPanel;
import app.game.panel.ButtonPanel;
import app.game.panel.Collider;
import app.game.panel.ControlPanel;
import app.game.panel.DialogPanel;
import app.game.panel.DragPanel;
import app.game.panel.HelpPanel;
import app.game.panel.LevelPanel;
import app.game.panel.MenuPanel;
import app.game.panel.Renderer;
import app.game.panel.SettingsPanel;
import app.game.panel.ShopPanel;
import app.game.panel.StatusPanel;
import app.game.state.AnswerState;

import com.data.ad.adconfig;
import com.data.base.CFPSMaker;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.screen.Screen;
import com.data.systemui.MyDialog;
import com.engine.anim.effect.Effect;
import com.engine.anim.effect.EffectList;
import com.engine.anim.sprite.AnimationGroup;
import com.engine.anim.sprite.SpriteAnimation;
import com.engine.io.DataReader;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Nearly every field here is static, so game state belongs to the class rather than to one view.
 * It stays alive for as long as the class is loaded, and every GameView shares it. A new view does
 * not reset any of it unless code assigns the fields again.
 */
final public class GameView extends View
{
    //主游戏类

    public static boolean musicOn;
    public static boolean effectLoaded;
    public static int bgMusicId;
    public static boolean actorsLocked;
    public static boolean gameOver;
    public static int levelIndex;
    public static boolean hintVisible;
    public static MyDialog dialog;
    public static Bitmap overlayBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap shadowBitmap;
    public static Bitmap backgroundBitmap;
    public static com.badlogic.gdx.d.a.b.h aimSprite;
    public static com.badlogic.gdx.d.a.b.h choose1Btn;
    public static com.badlogic.gdx.d.a.b.h currentSprite;
    public static com.badlogic.gdx.d.a.b.h _4DownBtn;
    public static com.badlogic.gdx.d.a.b.h retryDownBtn;
    public static com.badlogic.gdx.d.a.b.h nextDownBtn;
    public static Bitmap rangeBitmap;
    public static int viewOffsetX;
    public static int viewOffsetY;
    public static int cameraX;
    public static int cameraY;
    public static com.badlogic.gdx.d.a.a.c animController;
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
    public static LibgdxImage hpBarImage;
    public static LibgdxImage arrowImage;
    public static LibgdxImage frameImage;
    public static com.badlogic.gdx.d.a.a.c effectController;
    public static com.badlogic.gdx.d.a.b.h speedButton;
    public static com.badlogic.gdx.d.a.b.h pauseButton;
    public static com.badlogic.gdx.d.a.b.h closeButton;
    public static com.badlogic.gdx.d.a.b.h menuButton;
    public static com.badlogic.gdx.d.a.b.h soundButton;
    public static com.badlogic.gdx.d.a.b.h bulletSprite;
    public static com.badlogic.gdx.d.a.b.h beforeNext1Image;
    public static com.badlogic.gdx.d.a.b.h beforeNext2Image;
    public static com.badlogic.gdx.d.a.b.h beforeBack1Image;
    public static com.badlogic.gdx.d.a.b.h beforeBack2Image;
    public static com.badlogic.gdx.d.a.b.h attackButton;
    public static com.badlogic.gdx.d.a.b.h plusButton;
    public static LibgdxImage beforeImage;
    public static LibgdxImage gongJiImage;
    public static LibgdxImage jumpImage;
    public static LibgdxImage hpBarBgImage;
    public static LibgdxImage mpBarBgImage;
    public static LibgdxImage mpBarImage;
    public static LibgdxImage moveBgImage;
    public static LibgdxImage moveButtonImage;
    public static LibgdxImage moveFrameImage;
    public static LibgdxImage hpImage;
    public static LibgdxImage mpImage;
    public static Hero player;
    public static int screenId;
    public static int currentState;
    public static Screen currentScreen;
    public static boolean isTouchActive;
    public static int spawnCount;
    public static int tickCounter;
    static int introX1;
    static int bottomPanelY;
    static int introX2;
    static int introY2;
    public static boolean imagesLoaded;
    public static adconfig adConfig;
    public static boolean resourcesStarted;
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
    public static int initCounter;
    public static EffectList mapData;
    static int musicState;
    /**
     * This static reference keeps one GameView reachable from anywhere, and through it the view's
     * Context. Both stay reachable until the field is set to something else.
     */
    public static GameView instance;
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
     * A byte holds only -128 to 127. Arithmetic on it is done as int, so storing the result back
     * needs a cast and silently wraps outside that range.
     */
    public static byte gameFlag;
    public static boolean isIdleState;
    public static int randomSeed;
    static LibgdxImage gunBgImage;
    static LibgdxImage jumpArrowImage;
    static LibgdxImage attackArrowImage;
    public static ControlPanel leftControl;
    public static DialogPanel rightControl;
    public static ButtonPanel attackBg;
    public static MenuPanel jumpBg;
    public static Collider minimapPanel;
    public static BossPanel bossPanel;
    public static Renderer tipPanel;
    public static DragPanel dragPanel;
    public static StatusPanel statusPanel;
    public static ShopPanel shopPanel;
    public static HelpPanel helpPanel;
    public static SettingsPanel settingsPanel;
    public static ButtonPanel skillBg;
    public static LevelPanel levelPanel;
    public static boolean isPanelOpen;
    public static int angleU;
    public static int angleV;
    public static int targetX;
    public static int targetY;
    public static int originX;
    public static int originY;
    public static int playerTileX;
    public static int pendingAction;
    public static int frameTicks;
    static int frameDelay;
    public static boolean isReady;
    public static boolean hpRefilled;
    public static boolean isResumed;
    public static boolean hasDialogOpen;
    public static boolean menuFlag;
    public static boolean pausedFlag;
    /**
     * This static Context stays reachable until it is reassigned. Whatever Context is stored here
     * lives as long as the class does.
     */
    public static Context appContext;
    public static SpriteAnimation animShan;
    public static SpriteAnimation buttonAnim;
    public static SpriteAnimation pressAnim;
    public static SpriteAnimation controlAnim;
    public static SpriteAnimation adDialogAnim;
    public static SpriteAnimation effectRight;
    public static SpriteAnimation effectTop;
    public static SpriteAnimation effectBottom;
    public static SpriteAnimation bannerAnim;
    public static int gameState;
    /**
     * These fields are shorts, limited to -32768 to 32767. Values computed as int wrap when cast
     * back into them.
     */
    public static short sceneMode;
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
    public static int cameraMode;
    public static boolean gameRunning;
    public static int fpsLimit;
    public static int hudCounter;
    public static int panelLeft;
    public static int panelTop;
    public static int panelWidth;
    public static SpriteAnimation bannerEndAnim;
    public static SpriteAnimation hudAnim;
    public static int comboIndex;
    public static int comboLevel;
    public static int comboMax;
    public static short[] actorClassRefs;
    public static long[] slotTimes;
    static int imageHeight;
    static int scrollStartX;
    static int scrollStartY;
    static int scrollStep;
    static int imageWidth;
    public static boolean hasBackground;
    static Bitmap backgroundCache;
    public static int cursorRow;
    public static int cursorCol;
    public static LibgdxGraphics graphics;
    public static boolean inTransition;
    public static boolean paused;
    public static boolean isOverlayOpen;
    public static String overlayText;
    public static boolean overlayTextVisible;
    public static boolean isBusy;
    public static int myTeamCount;
    public static int keyTeamCount;
    public static int extraListCount;
    public static int activeIndex;
    public static Actor activeActor;
    public static LibgdxImage[] allyImages;
    public static LibgdxImage[] enemyImages;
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
     * A single Paint is shared by all drawing code. Any color, alpha, style or text size set on it
     * stays in effect for later draws until it is set again.
     */
    private static Paint paint = new Paint();
    /**
     * This Canvas is created once when the class loads and is shared by all callers. A bitmap
     * attached to it stays the drawing target until another one is attached.
     */
    public static Canvas drawCanvas = new Canvas();
    /**
     * These objects are built when the class loads, before any view exists. Code that reads them
     * never sees null, but they keep their state across views.
     */
    public static Sprite drawer = new Sprite();
    public static Actor uiLayer = new Actor();
    public static Actor backLayer = new Actor();
    public static Actor frontLayer = new Actor();
    public static Actor cameraFrame = new Actor();
    /**
     * Statics with an initializer take that value once, when the class loads. Statics without one
     * start at zero, false or null. Neither group returns to its starting value by itself.
     */
    public static boolean introShown = false;
    public static boolean loadingDone = false;
    /**
     * firstRun and resetOnStart are the only flags here that start as true. Code that assumes all
     * flags start false must not rely on these two.
     */
    public static boolean firstRun = true;
    public static boolean resetOnStart = true;
    public static boolean isPaused = false;
    public static boolean finishedFlag = false;
    public static boolean levelStarted = false;
    public static boolean levelCleared = false;
    public static boolean bossShown = false;
    public static boolean isWon = false;
    public static boolean isLost = false;
    public static boolean tutorialShown = false;
    public static int coinCount = 0;
    /**
     * selectedItem starts at -1, not zero. Code that uses it as an array index before assigning it
     * would go out of bounds.
     */
    public static int selectedItem = -1;
    public static int selectedSlot = 0;
    public static int frameCount = 0;
    public static int scoreX = 0;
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
    public static SpriteAnimation[] effectAnims;
    public static int[] lockedSlots;
    public static int[] slotOrder;
    public static int goldCoins;
    public static int actionCount;
    public static int[] waveFlags;
    public static int[] levelTitleIds;
    public static boolean isLocked;
    public static int[] itemCounts;
    public static float[] speedMultipliers;
    public static int[][] collisionGrid;
    public static String[] zoomLabels;
    public static int selectedSkill;
    public static int maxFrame;
    public static com.badlogic.gdx.d.a.a.a_2[] actorRegions;
    public static com.badlogic.gdx.d.a.a.a_2[] enemyRegions;
    public static com.badlogic.gdx.d.a.a.a_2[] bossRegions;
    public static int rightEnemies;
    public static SpriteAnimation[] heroAnims;
    public static SpriteAnimation bossAnim;
    public static int bossEnemies;
    public static int[] heroStats;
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
    public static int animFrame;
    public static boolean frameReady;
    public static boolean isReleased;
    public static boolean isSwiped;
    public static int swipeStart;
    public static int pulseTimer;
    public static int[] goldValues;
    public static int[] healthValues;
    /**
     * A static final field with no initializer must be assigned exactly once, in a static
     * initializer. Otherwise the class does not compile. final fixes only the array reference, so
     * its elements can still be changed.
     */
    public static final int[] directionVectors;
    public static int[] ammoValues;
    public static int[] sizeTable;
    public static int[][][] lookupCube;
    public static int[] waveLengths;
    public static int stageIndex;
    public static int maxWaves;
    public static int spawnTimer;
    public static int[] animStates;
    public static int[] damageValues;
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
    public static short[] backButtonRect;
    static boolean backPressed;
    public static short[] shareButtonRect;
    static boolean sharePressed;
    public static short[] startButtonRect;
    public static short[] soundButtonRect;
    public static short[] helpButtonRect;
    static int animSpeed;
    static int animPhase;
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
    static boolean menuShown;
    static boolean menuClosing;
    static int messageIndex;
    static String[] messages;
    /**
     * This field is final and declared without a value, so it gets its array in a static
     * initializer. The strings inside can still be swapped, because only the reference is fixed.
     */
    static final String[] tips;
    public static String shareText;
    public static String shareTitle;
    public static int shareState;
    private static int tipIndex;
    /**
     * This field is assigned once in a static initializer and never after. The array's slots can
     * still be overwritten by any code that can reach the field.
     */
    public static final String[] levelNames;
    public static boolean namesLoaded;
    private static String lastMessage;
    static String[] helpLines;
    static int helpPage;
    private static Emitter[] emitters;
    public static Actor[] iconSprites;
    public static int iconX;
    public static int iconY;
    public static int iconWidth;
    public static int iconHeight;
    public static int iconGap;
    static int shakeX;
    static int shakeY;
    static float shakeScale;
    static boolean shaking;
    static float shakeTime;
    static int touchDownX;
    static int touchDownY;
    static int touchUpX;
    static int touchUpY;
    public static int touchX;
    public static int touchY;
    public static int lastTouchX;
    public static int lastTouchY;
    public static boolean touchDown;
    public static boolean touchMoved;
    public static boolean touchUp;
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
    static float coinScaleX;
    static float coinScaleY;
    static boolean coinGrowing;
    public static boolean coinPulseDone;
    static float barScaleX;
    static float barScaleY;
    static boolean barGrowing;
    public static boolean barPulseDone;
    public static boolean isHidden;
    public static boolean menuLocked;
    /**
     * These four private final arrays are assigned once in a static initializer. They are
     * reachable only from this class, and their contents stay writable.
     */
    private static final int[] levelGold;
    private static final int[] levelScores;
    private static final int[] levelStars;
    private static final int[] levelTimes;
    public static boolean wasInBackground;
    public static int lastKeyCode;
    public static boolean isMuted;
    public static int prevLevel;
    public static int difficultyLevel;
    public static int hudTimer;
    public static int hudCursor;
    public static int hudMarker;
    public static int animId;
    public static int hudOffset;
    public static boolean hpFx;
    public static boolean isHudLocked;
    public static boolean effectsEnabled;
    public static boolean hpSound;
    public static boolean isHudChanged;
    public static boolean isHudFocus;
    public static int actionLock;
    public static boolean isHudFading;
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
    static int dragDx;
    static int dragDy;
    /**
     * This is a raw ArrayList, so elements are untyped. Each read needs a cast, and a wrong
     * element type fails only at the cast, with a ClassCastException.
     */
    public static ArrayList pendingList;
    static int boundsLeft;
    static int boundsTop;
    static int boundsRight;
    static int boundsBottom;
    public static short[] upButtonRect;
    public static short[] downButtonRect;
    public static short[] attackButtonRect;
    public static boolean hpPressed;
    public static boolean secondButtonPressed;
    public static int buttonLock;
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
     * Hashtable methods are synchronized. It throws NullPointerException on a null key or a null
     * value, so a lookup with a null name fails instead of returning null.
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
    /**
     * This final array is assigned once in a static initializer. Its length is fixed from then on,
     * and its values can still be changed.
     */
    static final int[] cursorBounds;
    /**
     * This is a final two-dimensional short array assigned in a static initializer. Each inner
     * array is its own object and can be replaced or edited. Values are limited to the short
     * range.
     */
    private static final short[][] cursorOffsets;
    public static boolean isSkillUsed;
    static int skillCooldown;
    static int skillLevel;
    public static boolean exiting;
    static int exitCounter;
    static int skillTimer;
    static int skillDelay;
    static int skillDuration;
    public static int[] myTeamList;
    public static int[] myKeyTeamList;
    public static int[] extraList;
    public static int[] extraKeyList;
    public static int[] extraValues;
    /**
     * Unlike the statics above, the fields from here down belong to each GameView instance. They
     * start fresh whenever a view is constructed.
     */
    public int viewWidth;
    public int viewHeight;
    private int lastWidth;
    private int lastHeight;
    /**
     * This holds exactly six ints. Index 6 or above throws ArrayIndexOutOfBoundsException.
     */
    int[] layoutValues = new int[6];
    /**
     * scaleFactor starts at 1, so sizes multiplied by it stay unchanged until it is assigned.
     * Dividing by it is also well defined from the start.
     */
    private int scaleFactor = 1;
    /**
     * This is null until a bitmap is created for it. Any draw into it before then needs a null
     * check.
     */
    private Bitmap frameBitmap = null;
    /**
     * This Screen is per view and created with the view. The static currentScreen is shared across
     * views, so the two are not the same object unless code assigns one to the other.
     */
    public Screen screenRenderer = new Screen();
    /**
     * Both flags start false for every new view. They do not carry over from an earlier GameView
     * the way the static fields do.
     */
    boolean inputLocked = false;
    private boolean surfaceReady = false;
    private CFPSMaker fpsMaker;
}
