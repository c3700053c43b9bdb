package app.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.data.ad.AdunionIns;
import com.data.ad.adconfig;
import com.data.graphics.GameCanvas;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.systemui.MyDialog;
import com.gamecore.anim.core.SpriteAnimation;
import com.gamecore.state.GameStats;
import com.mts.ongtrum.AppState;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;
import com.melredor.gameEngine.Form.GameBeforeDialog;
import com.melredor.gameEngine.Form.GameScoreDialog;

import game.entity.Actor;
import game.entity.Hero;
import game.entity.Sprite;
import game.input.Input;
import game.level.Level;
import game.save.GameFlags;
import game.screen.ScreenConfig;
import game.screen.SoftKeys;

public final class GameView extends View {
    public static boolean musicOn;
    public static boolean effectLoaded;
    public static int bgMusicId;
    public static boolean actorsLocked;
    public static boolean gameOver;
    public static int levelIndex;
    public static boolean hintVisible;
    public static MyDialog dialog;
    public static Bitmap screenBitmap;
    public static LibgdxImage overlayImage;
    public static Hero player;
    public static int screenId;
    public static GameCanvas drawCanvas2;
    static int introX1;
    static int bottomPanelY;
    static int introX2;
    static int introY2;
    public static boolean fontsInitialized;
    public static adconfig adConfig;
    public static MyFont font;
    public static int initCounter;
    static int introCenterX;
    static int introStep;
    static int hudX;
    static int hudY;
    static int introHeight;
    static int secondButtonY;
    static int introX0;
    static int introY0;
    public static byte gameFlag;
    public static int pendingAction;
    static int frameTicks;
    public static boolean hpRefilled;
    public static boolean isResumed;
    public static SpriteAnimation bossAnim;
    public static SpriteAnimation animShan;
    public static SpriteAnimation buttonB;
    public static SpriteAnimation buttonC;
    public static SpriteAnimation controlAnim;
    public static SpriteAnimation adDialogAnim;
    public static SpriteAnimation effectRight;
    public static SpriteAnimation effectTop;
    public static SpriteAnimation effectBottom;
    public static int hoverX;
    public static SpriteAnimation bannerA;
    public static SpriteAnimation bannerB;
    public static LibgdxGraphics graphics;
    public static boolean loadingHidden;
    public static Actor activeActor;
    private static LibgdxImage option2SelectedImage;
    private static LibgdxImage option3SelectedImage;
    private static int maxScroll;
    private static Actor hudActor;
    private static Actor sceneActor;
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
    public static Canvas drawCanvas = new Canvas();
    public static Sprite drawer = new Sprite();
    public static Actor mainActor = new Actor();
    public static boolean redrawRequested = false;
    public static boolean showRateButton = true;
    public static boolean keyLocked = false;
    public static boolean touchLocked = false;
    public static boolean menuOpen = false;
    public static boolean dialogOpen = false;
    public static boolean exitPending = false;
    public static int coinCount = 0;
    public static int preScreenId = -1;
    public static int selectedSlot = 0;
    public static int touchX = 0;
    public static int touchY = 0;
    public static int panelLock = 0;
    public static boolean touchDown = false;
    public static int touchCount = 0;
    public static boolean skipFrame = false;
    public static boolean loadPending = false;
    public static boolean savePending = false;
    public static int[] keyStates;
    public static int[][][] levelData;
    public static com.badlogic.gdx.d.a.a.a_2[] uiElements;
    public static boolean isReleased;
    static boolean hpPressed;
    static boolean isButtonB;
    static boolean isButtonF;
    static boolean isSettingOn;
    static boolean isSoundOn;
    static String[] messageQueue;
    static int menuIndex;
    static float zoomTarget;
    static int adCounter;
    public static int fenCounter;
    public static int baoCounter;
    public static int bianCounter;
    public static boolean fenShown;
    public static boolean baoShown;
    public static boolean bianShown;
    public static boolean isConfirmOpen;
    public static boolean isInfoOpen;
    public static boolean isSelectOpen;
    public static boolean fangxiangDone;
    public static boolean isHidden;
    public static int difficulty2;
    public static boolean effectsEnabled;
    public static boolean hpFx;
    public static boolean actionLock;
    public static boolean hpSound;
    public static boolean buttonLock;
    public static boolean isHudChanged;
    public static boolean isHudFocus;
    public static boolean isHudFading;
    public static boolean isHudExpanded;
    public static boolean bannerAVisible;
    public static boolean isCutsceneActive;
    public static LibgdxImage gunBgImage2;
    public static LibgdxImage menuStartImage;
    public static LibgdxImage menuStartPressedImage;
    public static LibgdxImage menuMusicImage;
    public static LibgdxImage menuMusicPressedImage;
    public static LibgdxImage menuOtherImage;
    public static LibgdxImage menuAboutImage;
    public static LibgdxImage menuRateImage;

    /**
     * The per-frame dispatcher on screenId. Most cases run an update step first and then check
     * screenId again before drawing. The update may switch screens, and this keeps one frame of
     * the old screen from being drawn after the switch.
     */
    private static void drawScene(GameCanvas canvas) {
        drawCanvas2 = canvas;
        // Level.time is refreshed before any case runs, so every update step this frame sees the
        // same timestamp.
        Level.time = Level.currentTime();
        switch (screenId) {
            case 0: {
                loadResources();
                // loadResources may leave the loading screen, and the text is drawn only while it
                // is still current. fontsInitialized is cleared every frame spent here.
                if (screenId == 0) {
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
                if (!isSettingOn) {
                    isSettingOn = true;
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
                    if (bannerB == null) {
                        bannerB = new SpriteAnimation();
                    }
                    // The locale suffix selects which register animation is loaded.
                    bannerB.load("m2w//register" + getLocaleSuffix());
                    if (bannerB != null) {
                        isCutsceneActive = true;
                        bannerB.setPosition(0, 0);
                        bannerB.reset();
                        bannerB.clear();
                        bannerB.play("fengmian", false);
                    }
                }
                if (bannerB != null && isCutsceneActive) {
                    bannerB.update();
                    // isSoundOn makes effect 45 play once, when the cutscene first reports
                    // finished.
                    if ((bannerB.isFinished()) && !isSoundOn) {
                        isSoundOn = true;
                        EngineActivity.soundManager.playEffectMusic(45);
                    }
                }
                if (screenId == 2) {
                    // Menu art is drawn through the HUD batch. The world batch must be restored at
                    // the end or later world drawing goes through the wrong batch.
                    graphics.ChangeSpriteBatch(GameScreens.hudBatch);
                    if (gunBgImage2 != null) {
                        graphics.drawImage(gunBgImage2, 0, 0, 0);
                    }
                    // The start button shows its pressed image while isButtonF is set.
                    if (isButtonF) {
                        if (menuStartPressedImage != null) {
                            graphics.drawImage(menuStartPressedImage, 0, 225, 0);
                        }
                    } else {
                        if (menuStartImage != null) {
                            graphics.drawImage(menuStartImage, 0, 225, 0);
                        }
                    }
                    // musicOn draws the mainmenumusic image; music off draws the mainmenumusic1
                    // image.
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
                    // The rate button is drawn only while showRateButton is set.
                    if (showRateButton && (menuRateImage != null)) {
                        graphics.drawImage(menuRateImage, 5, 10, 0);
                    }

                    // The banner is drawn after every button so it appears on top of them.
                    if (bannerB != null) {
                        bannerB.draw();
                    }
                    graphics.ChangeSpriteBatch(GameScreens.worldBatch);
                }
                break;
            }
            case 3: {
                if (!actorsLocked) {
                    loadStage();
                }
                // The stage is drawn only if loadStage left the screen at 3 and did not lock the
                // actors.
                if ((screenId == 3) && !actorsLocked) {
                    drawBackground(canvas);
                }
                break;
            }
            //游戏主循环
            case 4: {
                // While actors are locked or the game is over, no game logic runs, but drawFrame
                // still renders the frozen scene.
                if (!actorsLocked && !gameOver) {
                    // The banner ad is skipped on difficulty2 28 and whenever difficulty2 + 1 is a
                    // multiple of 4 (difficulty2 = 3, 7, 11, ...). adCounter counts 20 frames,
                    // shows the banner on the 21st and then stays at 21, so the banner is
                    // requested only once until adCounter is reset.
                    if ((difficulty2 != 28) && ((difficulty2 + 1) % 4 != 0)) {
                        if (adCounter < 20) {
                            adCounter++;
                        } else if (adCounter == 20) {
                            adCounter++;
                            Log.e(" do_Game_Run ", ">>>>>>>>>>>>>>>>>>开始绘制广告条");
                            EngineActivity.showBannerAd();
                        }
                    }
                    // Each animation advances only while its own flag is set. A cleared flag
                    // freezes it on its current frame.
                    if (bannerA != null && bannerAVisible) {
                        bannerA.update();
                    }
                    if (effectBottom != null && isHudExpanded) {
                        effectBottom.update();
                    }
                    if (effectTop != null && isHudFading) {
                        effectTop.update();
                    }
                    if (effectRight != null && isHudFocus) {
                        effectRight.update();
                    }
                    // The ad config key uses the one-based level, so difficulty2 = 4 looks up
                    // "game_level_5". isHudChanged is cleared before the handler message is sent,
                    // so message 12 goes out only once per finished animation.
                    if (adDialogAnim != null && isHudChanged) {
                        adDialogAnim.update();
                        if (adDialogAnim.isFinished()) {
                            if (!EngineActivity.instance.adsRemoved) {
                                if (adConfig.getad("game_level_" + Integer.toString(difficulty2 + 1))) {
                                    AdunionIns.GetInstance(EngineActivity.instance);
                                }
                            }
                            isHudChanged = false;
                            Message msg = new Message();
                            msg.what = 12;
                            msg.obj = "dlgIndex";
                            EngineActivity.handler.sendMessage(msg);
                        }
                    }
                    if (bossAnim != null && effectsEnabled) {
                        bossAnim.update();
                    }
                    if (animShan != null && hpFx) {
                        animShan.update();
                    }
                    if (buttonB != null && actionLock) {
                        buttonB.update();
                    }
                    if (buttonC != null && hpSound) {
                        buttonC.update();
                    }
                    if (controlAnim != null && buttonLock) {
                        controlAnim.update();
                    }
                    // Hint animations shown after 100 idle frames while their condition holds
                    if (difficulty2 != 32 && difficulty2 != 33 && player.state != 4) {
                        if (panelLock != 1) {
                            if (!buttonLock) {
                                // After 100 frames the counter stays at 100, and the condition is
                                // rechecked every frame until it holds. While any hint holds
                                // buttonLock the counter is pinned at 0, so a new hint needs
                                // another 100 frames after the lock is released.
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
                                    if (buttonB != null) {
                                        actionLock = true;
                                        buttonB.setPosition(583, 451);
                                        buttonB.reset();
                                        buttonB.clear();
                                        buttonB.play("fen", true);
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
                                    if (buttonB != null) {
                                        actionLock = true;
                                        buttonB.setPosition(518, 451);
                                        buttonB.reset();
                                        buttonB.clear();
                                        buttonB.play("bao", true);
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
                        // The bian hint is never offered when difficulty2 is 0, but the fen and
                        // bao hints are.
                        if ((difficulty2 != 0) && (panelLock != 1)) {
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
                                    if (buttonB != null) {
                                        actionLock = true;
                                        buttonB.setPosition(650, 440);
                                        buttonB.reset();
                                        buttonB.clear();
                                        buttonB.play("bian", true);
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
                        if ((GameStats.events[19] == 4) || (GameStats.events[19] == 5)) {
                            clearPendingEvents();
                            GameStats.events[19] = 0;
                            isReleased = false;
                            if (!isInfoOpen) {
                                isInfoOpen = true;
                                actorsLocked = true;
                            }
                            if (buttonB != null) {
                                actionLock = true;
                                buttonB.setPosition(665, 355);
                                buttonB.reset();
                                buttonB.clear();
                                buttonB.play("qiang", true);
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
                        if (buttonB != null) {
                            actionLock = true;
                            buttonB.setPosition(753, 325);
                            buttonB.reset();
                            buttonB.clear();
                            buttonB.play("jump", true);
                        }
                    }
                    if (GameStats.events[19] == 1) {
                        clearPendingEvents();
                        GameStats.events[19] = 0;
                        if (!fangxiangDone) {
                            fangxiangDone = true;
                            actorsLocked = true;
                        }
                        if (buttonB != null) {
                            actionLock = true;
                            buttonB.setPosition(176, 412);
                            buttonB.reset();
                            buttonB.clear();
                            buttonB.play("fangxiang", true);
                        }
                    }
                    if (GameStats.events[19] == 2) {
                        clearPendingEvents();
                        GameStats.events[19] = 0;
                        if (!isConfirmOpen) {
                            isConfirmOpen = true;
                            actorsLocked = true;
                        }
                        if (buttonB != null) {
                            actionLock = true;
                            buttonB.setPosition(740, 415);
                            buttonB.reset();
                            buttonB.clear();
                            buttonB.play("quan", true);
                        }
                    }
                    // onPressed holds whenever hoverX is non-negative.
                    boolean onPressed;
                    if (hoverX >= 0) {
                        onPressed = true;
                    } else {
                        onPressed = false;
                    }
                    // Frame logic runs before the activeActor check, so that check sees this
                    // frame's state.
                    runFrameLogic();
                    if (activeActor != null) {
                        // runPendingFrames needs all three conditions at once: attribute 16399 is
                        // zero, hoverX is non-negative, and key 4096 is pressed.
                        if (activeActor.getAttribute(16399) == 0 && onPressed) {
                            if (Input.isKeyPressed(4096)) {
                                runPendingFrames();
                            }
                        }
                    }
                    drawer.updateAll();
                    // Cases 0 and 1 run every frame for as long as pendingAction keeps that value.
                    // Case 6 clears it to -1, so the 66 delay is applied once. Any other value
                    // leaves timing unchanged.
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
                            if ((player.stats[0] < player.stats[1] || player.stats[2] < player.stats[3]) && player.state != 4) {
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
                drawFrame(canvas);
                break;
            }
            case 7: {
                handleMenuInput();
                if ((screenId == 7)) {
                    drawStage(canvas);
                }
                break;
            }
            case 8: {
                checkExitKey();
                if ((screenId == 8)) {
                    int x = ScreenConfig.width / 2;
                    int y = ScreenConfig.height;
                    String g2 = "\ufffd\u01f7\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7?";
                    Hitbox.drawText(canvas, g2, x, 33, 16764023, -1);
                    drawTextLine(canvas, 0);
                    canvas.setColor(11387335);
                    int x1 = ScreenConfig.width;
                    canvas.setColor(12897486);
                    int x2 = ScreenConfig.width;
                    canvas.setColor(14279397);
                    int x3 = ScreenConfig.width;
                    drawTextLine(canvas, ScreenConfig.height - 20);
                    canvas.setColor(11387335);
                    int y4 = ScreenConfig.height;
                    int x4 = ScreenConfig.width;
                    int y5 = ScreenConfig.height;
                    canvas.setColor(12897486);
                    int y6 = ScreenConfig.height;
                    int x5 = ScreenConfig.width;
                    int y7 = ScreenConfig.height;
                    canvas.setColor(14279397);
                    int y8 = ScreenConfig.height;
                    int x6 = ScreenConfig.width;
                    int y9 = ScreenConfig.height;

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
                    // Page count rounds up, so 25 lines give 3 pages and 30 give 3 as well.
                    maxScroll = ((game_rule_count - 1) / 10) + 1;
                    if ((menuIndex >= maxScroll) || (menuIndex < 0)) {
                        // Wrapping moves an index one page out of range back in: -1 becomes
                        // maxScroll - 1 and maxScroll becomes 0.
                        menuIndex = (menuIndex + maxScroll) % maxScroll;
                    }
                    int start = menuIndex;
                    int x = ScreenConfig.width / 2;
                    String g2 = messageQueue[0];
                    Hitbox.drawText(canvas, g2, x, 33, 16764023, -1);
                    // "<<" is drawn on every page but the first and ">>" on every page but the
                    // last. messageQueue[0] is always used as the title.
                    if ((menuIndex != 0)) {
                        int x1 = (ScreenConfig.width >>> 1) - 15;
                        int y1 = ScreenConfig.height;
                        String g3 = "<<";
                        Hitbox.drawText(canvas, g3, x1, 17, 8421504, 0xFFFFFF);
                    }
                    if ((menuIndex != maxScroll - 1)) {
                        int x2 = (ScreenConfig.width >>> 1) + 15;
                        int y2 = ScreenConfig.height;
                        String g4 = ">>";
                        Hitbox.drawText(canvas, g4, x2, 17, 8421504, 0xFFFFFF);
                    }
                    String h = "";
                    drawDialog(canvas, h, ScreenConfig.softKeyLabels[1], 0);
                }
                break;
            }
            case 10: {
                updateTimer();
                if (screenId == 10) {
                    // The scroll counter restarts once the text has moved past the screen. With 10
                    // lines and a height of 480, this happens at initCounter 340 (680 - 480 >=
                    // 200).
                    if ((initCounter * 2) - ScreenConfig.height >= messageQueue.length * 20) {
                        initCounter = 0;
                    }
                    drawDialog(canvas, "", ScreenConfig.softKeyLabels[1], 0);
                }
                break;
            }
            case 15: {
                updateMenuScreen();
                if (screenId == 15) {
                    drawMenu(canvas);
                }
                break;
            }
            case 16: {
                if (!actorsLocked && !gameOver) {
                    GameStats.update();
                }
                // The hint is drawn unless GameStats.update switched the screen to 35 or 3.
                if ((screenId != 35) && (screenId != 3)) {
                    drawHint(canvas);
                }
                break;
            }
            case 17: {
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
                updateFrame();
                // Update and draw both run unconditionally here, even if updateFrame changes
                // screens.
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
                    int y = ScreenConfig.centerY;
                    String g2 = "\ufffd\u01f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd?";
                    Hitbox.drawText(canvas, g2, x, 33, 16764023, 0);
                    drawDialog(canvas, SoftKeys.labels[0], SoftKeys.labels[1], 0);
                }
                break;
            }
            case 23: {
                handleConfirmInput();
                if (screenId == 23) {
                    int x = ScreenConfig.centerX;
                    int y = ScreenConfig.centerY;
                    String g2 = "\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffd\ufffd\ufffd";
                    Hitbox.drawText(canvas, g2, x, 33, 0xFFFFFF, 8421504);
                }
                break;
            }
            case 25: {
                PopupScreen.update();
                if (25 == screenId) {
                    PopupScreen.draw(canvas);
                }
                break;
            }
            case 26: {
                // Each one-shot flag is cleared before it acts, so the branch runs once. The saved
                // record only picks gameFlag; setLevel gets difficulty2 either way. With neither
                // flag set, the screen falls back to state 2.
                if (hintVisible) {
                    hintVisible = false;
                    if (GameFlags.hasRecord("EVIL_HUNTER2_GAME")) {
                        gameFlag = 1;
                        setLevel(difficulty2);
                    } else {
                        gameFlag = 0;
                        setLevel(difficulty2);
                    }
                } else if (isHidden) {
                    isHidden = false;
                    // The hidden path always restarts from levelIndex 1 before entering state 20
                    // and posting message 10.
                    levelIndex = 1;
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
                releaseResources();
                if ((screenId == 27)) {
                    drawFrame(canvas);
                    // The scene actor's animation is advanced and drawn after drawFrame, so it
                    // appears above the frame.
                    sceneActor.animation.update();
                    sceneActor.animation.draw(canvas);
                }
                break;
            }
            case 28: {
                resetState();
                if (screenId == 28) {
                    drawFrame(canvas);
                    // The loading animation is neither advanced nor drawn while loadingHidden is
                    // set. It resumes from the same frame when shown again.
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
                updateGameState();
                drawSpecial(canvas);
                break;
            }
            case 31: {
                drawOverlay(canvas);
                break;
            }
            case 32: {
                GameScoreDialog.doGameScore();
                if (screenId == 32) {
                    GameScoreDialog.drawGameScore();
                }
                break;
            }
            case 33: {
                updateMenuTouch();
                drawSpecial(canvas);
                break;
            }
            case 34: {
                if ((!actorsLocked) && !gameOver) {
                    // Subtracting 0.08 per frame, a value of 2.0 falls to 0.96 on the 13th frame,
                    // so it can end slightly below 1.0. zoomTarget climbs by 6 per frame with
                    // camera.a(camera.b) called on each step, so -30 takes 5 frames.
                    if (GameScreens.current.camera.o > 1.0F)
                        GameScreens.current.camera.o -= 0.08F;
                    if (zoomTarget < 0.0F) {
                        zoomTarget += 6.0F;
                        GameScreens.current.camera.a(GameScreens.current.camera.b);
                    }
                    runFrameLogic();
                    drawer.updateAll();
                }
                drawFrame(canvas);
                break;
            }
            case 35: {
                GameBeforeDialog.doGameBefore();
                if (screenId == 35) {
                    GameBeforeDialog.drawGameBefore();
                }
                break;
            }
            case 36: {
                clearSelection();
                if (screenId == 36) {
                    graphics.ChangeSpriteBatch(GameScreens.hudBatch);
                    if (modeBackgroundImage != null) {
                        graphics.drawImage(modeBackgroundImage, 0, 0, 20);
                    }
                    if (modeTitleImage != null) {
                        graphics.drawImage(modeTitleImage, hudX, hudY, 17);
                    }
                    // The selected option is drawn with its highlighted image
                    if (coinCount == 0) {
                        if (option1SelectedImage != null) {
                            graphics.drawImage(option1SelectedImage, introX0, introY0, 20);
                        }
                        if (option2Image != null) {
                            graphics.drawImage(option2Image, introX1, bottomPanelY, 20);
                        }
                        if (option3Image != null) {
                            graphics.drawImage(option3Image, introX2, introY2, 20);
                        }
                    } else if (coinCount == 2) {
                        if (option1Image != null) {
                            graphics.drawImage(option1Image, introX0, introY0, 20);
                        }
                        if (option2SelectedImage != null) {
                            graphics.drawImage(option2SelectedImage, introX1, bottomPanelY, 20);
                        }
                        if (option3Image != null) {
                            graphics.drawImage(option3Image, introX2, introY2, 20);
                        }
                    } else if (coinCount == 1) {
                        if (option1Image != null) {
                            graphics.drawImage(option1Image, introX0, introY0, 20);
                        }
                        if (option2Image != null) {
                            graphics.drawImage(option2Image, introX1, bottomPanelY, 20);
                        }
                        if (option3SelectedImage != null) {
                            graphics.drawImage(option3SelectedImage, introX2, introY2, 20);
                        }
                    }
                    // Each side button shows its pressed image while its flag is set: hpPressed
                    // for the left button, isButtonB for the right.
                    if (hpPressed) {
                        if (leftButtonPressedImage != null) {
                            graphics.drawImage(leftButtonPressedImage, introCenterX, introStep, 20);
                        }
                    } else {
                        if (leftButtonImage != null) {
                            graphics.drawImage(leftButtonImage, introCenterX, introStep, 20);
                        }
                    }
                    if (isButtonB) {
                        if (rightButtonPressedImage != null) {
                            graphics.drawImage(rightButtonPressedImage, introHeight, secondButtonY, 20);
                        }
                    } else {
                        if (rightButtonImage != null) {
                            graphics.drawImage(rightButtonImage, introHeight, secondButtonY, 20);
                        }
                    }
                    graphics.ChangeSpriteBatch(GameScreens.worldBatch);
                }
                break;
            }
            default:
                break;
        }
    }

}
