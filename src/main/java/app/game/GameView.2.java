package app.game;

import app.game.data.ResourceManager;
import app.game.entity.FloatingText;
import app.game.entity.Hero;
import app.game.entity.Sprite;
import app.game.input.Input;
import app.game.save.GameFlags;
import app.game.screen.ScreenConfig;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.data.base.CFPSMaker;
import com.data.libgdxjar.LibgdxImage;
import com.data.systemui.MyDialog;
import com.engine.anim.effect.EffectList;
import com.engine.anim.effect.EffectNode;
import com.engine.anim.sprite.SpriteAnimation;
import com.engine.data.DataLoader;
import com.mts.ongtrum.EngineActivity;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Hashtable;

public final class GameView extends View {
    public static boolean drawEnabled = true;
    public static boolean loadingDone = false;
    public static int[] slotItems;
    public static int[] slotCounts;
    public static int[][][] slotPositions;
    public static int[][][] slotOffsets;
    public static int[] levelScores;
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
    public static com.badlogic.gdx.d.a.a.a_2[] buttonRegions;
    public static com.badlogic.gdx.d.a.a.a_2[] buttonPressedRegions;
    public static com.badlogic.gdx.d.a.a.a_2[] buttonDisabledRegions;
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
    public static int comboCount;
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
    public static int scrollX;
    public static int scrollY;
    public static int scrollStartX;
    public static int scrollStartY;
    public static int scrollVelocityX;
    public static int scrollVelocityY;
    public static short[] pathNodes;
    public static int nodeCount;
    public static int activeNode;
    public static boolean pathVisible;
    public static boolean pathLocked;
    public static int turnCounter;
    public static boolean stageCleared;
    public static boolean stageFailed;
    public static boolean isGameOver;
    public static int resultTimer;
    public static int resultStep;
    public static int[] starCounts;
    public static int[] statValues;
    public static final int[] directionVectors;
    public static int[] modeUnlocked;
    public static int[] itemCounts;
    public static int[][][] lookupCube;
    public static int[] sizeTable;
    public static int goldEarned;
    public static int enemiesKilled;
    public static int wavesCleared;
    public static int[] achievementProgress;
    public static int[] itemLevels;
    public static int shopPage;
    public static int[][] shopPositions;
    public static boolean shopOpen;
    public static DataLoader dataLoader;
    public static ResourceManager resources;
    static boolean resourcesLoaded;
    private static LibgdxImage menuBackground;
    private static LibgdxImage menuTitle;
    private static LibgdxImage menuButtons;
    private static LibgdxImage menuFrame;
    private static LibgdxImage menuIcons;
    private static LibgdxImage menuPanel;
    private static LibgdxImage menuCursor;
    private static LibgdxImage menuLogo;
    public static short[] backButtonRect;
    static boolean backButtonPressed;
    public static short[] nextButtonRect;
    static boolean nextButtonPressed;
    public static short[] leftPanelRect;
    public static short[] middlePanelRect;
    public static short[] rightPanelRect;
    static int panelSelected;
    static int panelPressed;
    public static boolean panelConfirm;
    public static int panelPaddingX;
    public static int panelPaddingY;
    public static short[] menuButtonRect;
    static boolean menuButtonPressed;
    public static short[] okButtonRect;
    static boolean okButtonPressed;
    public static short[] shopButtonRect;
    static boolean shopButtonPressed;
    public static short[] helpButtonRect;
    static boolean helpButtonPressed;
    public static short[] yesButtonRect;
    public static short[] noButtonRect;
    static boolean confirmPressed;
    public static short[] pauseButtonRect;
    public static boolean menuDialogOpen;
    static boolean isSettingOn;
    static boolean isSoundOn;
    static int volumeLevel;
    static String[] mainMenuItems;
    static final String[] pauseMenuItems;
    public static String saveMissingMsg;
    public static String saveDeleteMsg;
    public static int mapWidth;
    private static int menuIndex;
    public static final String[] stageNames;
    public static boolean stageTitleShown;
    private static String inputText;
    static String[] messageLines;
    static int messageCount;
    private static FloatingText[] floatingTexts;
    public static Sprite[] iconSprites;
    public static int fontSize;
    public static int cameraX;
    public static int cameraY;
    public static int cameraTargetX;
    public static int cameraTargetY;
    static int dragStartX;
    static int dragStartY;
    static float zoomScale;
    static boolean isZooming;
    static float zoomTarget;
    static int shakeX;
    static int shakeY;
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
    static float coinScaleX;
    static float coinScaleY;
    static boolean coinGrowing;
    public static boolean coinPulseDone;
    static float barScaleX;
    static float barScaleY;
    static boolean barGrowing;
    public static boolean barPulseDone;
    public static boolean exitRequested;
    public static boolean startRequested;
    private static final int[] textColors;
    private static final int[] tabOrder;
    private static final int[] sortOrder;
    private static final int[] pageOrder;
    public static boolean showHud;
    public static int hudTimer;
    public static boolean hudHidden;
    public static int hudSelected;

    static {
        // Only slot 0 starts at 0; slots 1 to 7 start at -1.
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
        levelScores = new int[32];
        // selectedLevel starts at 0, while the pressed and hover levels start at -1.
        selectedLevel = 0;
        pressedLevel = -1;
        hoverLevel = -1;
        equipSlots = new int[4];
        // Each of the four rows starts as {1, 0, 0}.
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
        skillAnimations = new SpriteAnimation[5];
        skillIds = new int[]{-1, -1, -1, -1, -1};
        // The first four skills start at 1 and the fifth at 0. skillIds, skillAnimations and this
        // array all hold five entries.
        int[] unlocked = new int[5];
        unlocked[0] = 1;
        unlocked[1] = 1;
        unlocked[2] = 1;
        unlocked[3] = 1;
        skillUnlocked = unlocked;
        maxEnergy = 100;
        energy = 0;
        achievementStates = new int[34];
        // 32 entries, the same count as levelScores. Keep both in step when levels are added.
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
        // Four multipliers but only three labels. Label i belongs to multiplier i + 1, so "120%"
        // is 1.2F and "200%" is 2.0F, and the base 1.0F has no label.
        rewardMultipliers = new float[]{1.0F, 1.2F, 1.5F, 2.0F};
        // Five rows of three rising thresholds. Every row is 2000, 5000, 9999.
        scoreThresholds = new int[][]{{2000, 5000, 9999}, {2000, 5000, 9999}, {2000, 5000, 9999},
                {2000, 5000, 9999}, {2000, 5000, 9999}};
        rewardMultiplierLabels = new String[]{"120%", "150%", "200%"};
        multiplierSelected = -1;
        multiplierPressed = -1;
        buttonRegions = new com.badlogic.gdx.d.a.a.a_2[4];
        buttonPressedRegions = new com.badlogic.gdx.d.a.a.a_2[4];
        buttonDisabledRegions = new com.badlogic.gdx.d.a.a.a_2[4];
        regionIndex = 0;
        effectAnimations = new SpriteAnimation[12];
        cursorAnimation = new SpriteAnimation();
        effectCount = 0;
        effectTargets = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
        dragIndex = -1;
        dropIndex = -1;
        // Four buttons in one column at x 353, spaced about 90 apart in y: 58, 148, 239, 329.
        slotButtonPositions = new int[][]{{353, 58}, {353, 148}, {353, 239}, {353, 329}};
        waveCounts = new int[20];
        // Fixed capacity of 400; nothing here grows it.
        effectNodes = new EffectNode[400];
        effectNodeCount = 0;
        effectHead = 0;
        effectTail = 0;
        effectsPaused = false;
        comboCount = 0;
        comboActive = false;
        comboTimer = 0;
        // Array.newInstance with two sizes builds the same zero-filled array as new int[3][2].
        comboPositions = (int[][]) Array.newInstance(int.class, 3, 2);
        bossWarning = false;
        bossActive = false;
        targetSprite = null;
        heroSprites = new Sprite[3];
        heroCount = 0;
        heroStates = new int[5];
        heroIndex = 0;
        touchRects = (short[][]) Array.newInstance(short.class, 2, 4);
        touchDown = (int[][]) Array.newInstance(int.class, 2, 2);
        touchMove = (int[][]) Array.newInstance(int.class, 2, 2);
        touchUp = (int[][]) Array.newInstance(int.class, 2, 2);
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
        starCounts = new int[2];
        statValues = new int[4];
        // final fixes only the reference; the three entries can still be changed.
        directionVectors = new int[]{1, 1, 1};
        int[] modes = new int[3];
        modes[0] = 1;
        modes[1] = 1;
        modeUnlocked = modes;
        itemCounts = new int[12];
        lookupCube = (int[][][]) Array.newInstance(int.class, 4, 4, 4);
        sizeTable = new int[8];
        goldEarned = 0;
        enemiesKilled = 0;
        wavesCleared = 0;
        achievementProgress = new int[35];
        itemLevels = new int[6];
        shopPage = 0;
        shopPositions = (int[][]) Array.newInstance(int.class, 5, 2);
        shopOpen = false;
        dataLoader = Loaders.createDataLoader();
        resources = ResourceManager.getInstance();
        resourcesLoaded = false;
        menuBackground = null;
        menuTitle = null;
        menuButtons = null;
        menuFrame = null;
        menuIcons = null;
        menuPanel = null;
        menuCursor = null;
        menuLogo = null;
        // Becomes {0, 0, 82, 50}.
        short[] backRect = new short[4];
        backRect[2] = 82;
        backRect[3] = 50;
        backButtonRect = backRect;
        backButtonPressed = false;
        // In every four-short rect literal, the third value exceeds the first and the fourth
        // exceeds the second. No value exceeds 800 or 480.
        nextButtonRect = new short[]{659, 420, 800, 480};
        nextButtonPressed = false;
        // The three panels are each 235 wide, with 30 between them: 25 to 260, 290 to 525 and 555
        // to 790.
        leftPanelRect = new short[]{25, 80, 260, 400};
        middlePanelRect = new short[]{290, 80, 525, 400};
        rightPanelRect = new short[]{555, 80, 790, 400};
        panelSelected = 0;
        panelPressed = 0;
        panelConfirm = false;
        panelPaddingX = 20;
        panelPaddingY = 20;
        // Becomes {0, 250, 205, 480}.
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
        isSettingOn = false;
        isSoundOn = false;
        // volumeLevel starts at 250 while isSoundOn is false.
        volumeLevel = 250;
        mainMenuItems = new String[]{"\u5f00\u59cb\u6e38\u620f", "\u6210\u5c31", "\u8bbe\u7f6e"};
        pauseMenuItems = new String[]{"\u7ee7\u7eed\u6e38\u620f", "\u5e2e\u52a9", "\u8bbe\u7f6e",
                "\u8fd4\u56de\u4e3b\u83dc\u5355", "\u9000\u51fa"};
        saveMissingMsg = "\u6ca1 \u6709 \u5b58 \u6863\u3002";
        saveDeleteMsg = "\u65b0\u6e38\u620f\u5c06\u5220\u9664\u5b58\u6863!";
        // mapWidth starts at 1280.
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
        cameraX = 0;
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
        // Plain RGB-sized values with no alpha byte; for example, 65280 is 0x00FF00 and 16777215
        // is 0xFFFFFF.
        textColors = new int[]{255, 255, 65280, 16711680, 16777215};
        // tabOrder, sortOrder and pageOrder all start as the identity order {0, 1, 2}.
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
        // The four arrays are parallel, with 300 entries indexed by actor slot. Lists through
        // nextIndex end at -1, as the loops in hasReadyUnit show.
        actorList2 = new Sprite[300];
        nextIndex = new int[300];
        prevIndex = new int[300];
        actorFlags = new int[300];
        EffectList.init();
        // -1 marks an empty list.
        freeHead = -1;
        // Both start at 200, so the remaining count begins equal to the limit.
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
        killCount = 0;
        coinCount = 0;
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
        // Unlike the short[] rects, its third value (176) is below its first (29). It does not
        // follow their layout.
        loadBarRect = new int[]{29, 213, 176, 76};
        // Nine hotspots of five shorts each. The fifth value is 0 except in spots 6 and 8, where
        // it is 1.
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
        // Spots 2, 3 and 4 split the height 0 to 480 into three bands of 160, each 800 wide.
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
        hotspots = spots;
        hotspotActive = false;
        hotspotX = 0;
        hotspotY = 0;
        hotspotPressed = false;
        trailCount = 0;
        trailHead = 0;
        trailTail = 0;
        trailTimer = 0;
        trailX = new int[200];
        trailY = new int[200];
        trailLife = new int[200];
        trailColor = new int[200];
        trailSize = new int[200];
    }

    /**
     * Screen metrics below are derived from ScreenConfig.width and height, so those must be set
     * before construction. For example, a width of 800 gives halfWidth 400. The shift floors odd
     * sizes, so 801 also gives 400.
     */
    public GameView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        fpsMaker = new CFPSMaker();
        // Seeds the frame timer with the current time, so the first measured frame does not span
        // from zero.
        fpsMaker.setNowFPS(System.nanoTime());
        paint.setTextSize(16.0F);
        paint.setStrokeWidth(1.0F);
        appContext = getContext();
        // -1 is 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setAntiAlias(true);
        (dialog = new MyDialog(context)).initDialogList();
        // Every construction overwrites instance, while all other state here is static and shared
        // between constructions.
        instance = this;
        ScreenConfig.halfWidth = ScreenConfig.width >> 1;
        ScreenConfig.halfHeight = ScreenConfig.height >> 1;
        ScreenConfig.viewHeight = ScreenConfig.height;
        ScreenConfig.halfViewWidth = (ScreenConfig.viewWidth = ScreenConfig.width + 0) >> 1;
        ScreenConfig.halfViewHeight = ScreenConfig.viewHeight >> 1;
        clearFlags();
        // player is static, so the Hero and the GameFlags.open call happen only on the first
        // construction in a process.
        if (player == null) {
            player = new Hero();
            GameFlags.open("EVIL_HUNTER2_GAME");
        }
        // Runs on every construction while bonusMode is set. The player check always passes after
        // the block above.
        if (bonusMode && player != null) {
            player.grantBonus(90000);
        }
    }

    /**
     * Walks the actor list from actorListHead through nextIndex until -1. A cycle in nextIndex
     * would never end the loop. An actor counts only if it has bit 0 of its type flags, values[0]
     * above zero, the tested flag and Hero.isTargetable. True only for six or more, since five
     * gives false.
     */
    private static boolean hasMultipleReadyUnits() {
        int count = 0;
        for (int i = actorListHead; i != -1; i = nextIndex[i]) {
            Sprite sprite = actorList2[i];
            if ((ResourceManager.typeFlags[sprite.typeIndex] & 1) != 0 && sprite.values[0] > 0
                    && sprite.hasFlag(-2147483640) && Hero.isTargetable(sprite)) {
                count++;
            }
        }
        return count > 5;
    }

    /**
     * Same filter as hasMultipleReadyUnits, plus a type kind of 23. True as soon as at least one
     * actor qualifies, though the loop still visits every actor.
     */
    private static boolean hasReadyUnit() {
        int count = 0;
        for (int i = actorListHead; i != -1; i = nextIndex[i]) {
            Sprite sprite = actorList2[i];
            if ((ResourceManager.typeFlags[sprite.typeIndex] & 1) != 0 && sprite.values[0] > 0
                    && sprite.hasFlag(-2147483640)) {
                short kind = ResourceManager.typeKinds[sprite.typeIndex];
                if (Hero.isTargetable(sprite) && kind == 23) {
                    count++;
                }
            }
        }
        return count > 0;
    }

    /**
     * Compares in double. With values[1] at 200 the limit is 120.0, so 119 gives true and 120
     * gives false. A values[1] of zero or below never gives true for a non-negative values[0].
     */
    private static boolean isHealthBelowThreshold() {
        return player.values[0] < player.values[1] * 0.6;
    }

    /**
     * Does nothing during a transition or when the selected sprite has no popup. A mode-1 popup
     * with flag 4 is only reset to step 0. Otherwise, with the key held, music is paused before
     * state 26 is entered.
     */
    private static void handleBackPress() {
        if (!inTransition && selectedSprite.popup != null) {
            if (selectedSprite.popup.mode == 1 && selectedSprite.popup.hasFlag(4)) {
                selectedSprite.popup.setStep(0);
            } else if (Input.isKeyPressed(20480)) {
                if (musicOn) {
                    EngineActivity.audio.pauseBgMusic(bgMusicId);
                    setMusicOn(false);
                }
                exitRequested = true;
                setState(26);
            }
        }
    }

    /**
     * The start and exit buttons respond only once the banner is looping "stand". startRequested
     * then blocks further start messages, so a held or repeated touch posts the message once. The
     * exit path does not set startRequested.
     */
    private static void updateMenuTouch() {
        if (bannerB != null && bannerReady) {
            bannerB.update();
        }
        // A finished non-"stand" animation is swapped for a looping "stand" at position 0,0.
        // bannerReady is set here, so the update call above only starts running after this switch.
        if (bannerB.isFinished() && !bannerB.getAnimationName().equals("stand") && bannerB != null) {
            bannerReady = true;
            bannerB.setPosition(0, 0);
            bannerB.stop();
            bannerB.rewind();
            bannerB.play("stand", true);
        }
        if (!startRequested && bannerB.getAnimationName().equals("stand")) {
            if (CollisionChecker.hitTest(touchX, touchY, startButtonRect)) {
                startRequested = true;
                // Message.obtain takes a pooled message. It is handed to the activity handler,
                // which owns it after sendMessage.
                Message message = Message.obtain();
                message.what = 27;
                message.obj = Integer.valueOf(123);
                EngineActivity.handler.sendMessage(message);
            } else if (CollisionChecker.hitTest(touchX, touchY, exitButtonRect)) {
                // Leaving clears endless and intro mode and pauses music before the state change,
                // the same order handleBackPress uses.
                isEndless = false;
                if (introActive) {
                    introActive = false;
                }
                if (musicOn) {
                    EngineActivity.audio.pauseBgMusic(bgMusicId);
                    setMusicOn(false);
                }
                setState(26);
            }
        }
    }
}
