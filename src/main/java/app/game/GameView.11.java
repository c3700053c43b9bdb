package app.game;

import app.game.camera.Camera;
import app.game.config.ScreenConfig;
import app.game.config.SoundMenu;
import app.game.data.GameFlags;
import app.game.entity.Hero;
import app.game.entity.Sprite;
import app.game.input.Input;
import app.game.ui.AttackButton;
import app.game.ui.BossPanel;
import app.game.ui.Collider;
import app.game.ui.EffectPanel;
import app.game.ui.FlurryPanel;
import app.game.ui.HudPanel;
import app.game.ui.JumpButton;
import app.game.ui.LeftControl;
import app.game.ui.Mover;
import app.game.ui.QuestPanel;
import app.game.ui.RightControl;
import app.game.ui.TipPanel;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.data.base.CFPSMaker;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.data.libgdxjar.MyFont;
import com.data.render.ScreenRenderer;
import com.data.systemui.MyDialog;
import com.guide.ui.effect.EffectList;
import com.guide.ui.widget.HintButton;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;
import com.melredor.SDK;

/**
 * 游戏主视图 - 绘制场景与HUD，处理按键输入
 */
public final class GameView extends View {
    public static boolean musicOn;                // 背景音乐开关
    public static int bgMusicId;                  // 当前背景音乐编号
    public static boolean actorsLocked;
    public static int menuPage;                   // 返回键时的菜单页
    public static MyDialog dialog;
    public static LibgdxImage hpBarImage;         // 生命值条
    public static LibgdxImage mpBarImage;         // 魔法值条
    public static LibgdxImage frameImage;         // 框架
    public static Hero player;                    // 当前操纵的角色
    public static int screenId;
    public static int currentState;
    public static MyFont font;
    public static int initCounter;
    public static LeftControl leftControl;
    public static RightControl rightControl;
    public static AttackButton attackBg;
    public static JumpButton jumpBg;
    public static Collider minimapPanel;
    public static QuestPanel questPanel;
    public static Mover chatPanel;
    public static FlurryPanel flurryPanel;
    public static HudPanel hudPanel;
    public static BossPanel bossPanel;
    public static EffectPanel effectPanel;
    public static TipPanel tipPanel;
    public static int selectedIndex;              // 菜单当前选择索引
    public static HintButton buttonB;
    public static HintButton buttonC;
    public static int cameraMode;
    public static boolean inputLocked;
    public static int lastKeyCode;
    public static LibgdxGraphics graphics;
    public static boolean inTransition;
    public static String overlayText;
    public static boolean overlayTextVisible;
    public static LibgdxImage fontImage;          // 数字字体
    private static long frameStartTime;
    private static int blinkCounter;
    private static Paint paint = new Paint();
    public static Canvas drawCanvas = new Canvas();
    public static Sprite uiLayer = new Sprite();
    public static Sprite sceneLayer = new Sprite();
    public static boolean demoMode = false;
    public static boolean firstLaunch = true;
    public static boolean showFps = false;
    public static boolean isPaused = false;
    public static boolean touchLocked = false;
    public static boolean dialogShown = false;
    public static boolean loadingShown = false;
    public static boolean sceneReady = false;
    public static int levelIndex = 0;
    public static int stageIndex = 0;
    public static int waveIndex = 0;
    public static int comboCount = 0;
    public static int hudMode = 0;
    public static boolean autoAttack = false;
    public static int score;
    public static boolean loaded;
    public static int loadStep;
    public static com.badlogic.gdx.d.a.a.a_2[] actors;
    public static int pulseTimer;
    public static int[] healthValues;
    public static int[] animStates;
    static final String[] labels;                 // 开始菜单标签
    static float barScaleX;
    static float barScaleY;
    static boolean barGrowing;
    public static boolean barPulseDone;
    static float coinScaleX;
    static float coinScaleY;
    static boolean coinGrowing;
    public static boolean coinPulseDone;
    public static boolean gameRunning;
    public static boolean isMuted;
    public static int mapId;
    public static boolean actionLock;
    public static boolean hpSound;
    public static LibgdxImage livesIcon;
    public static LibgdxImage hpIcon;
    public static LibgdxImage mpIcon;
    public static LibgdxImage timesIcon;
    public static LibgdxImage coinIcon;
    public static LibgdxImage logoImage;
    public static boolean exitingFlag;
    static int exitCounter;
    private int cameraOffsetX;
    private int cameraOffsetY;
    private int cameraScale = 1;                  // 摄像机缩放
    public ScreenRenderer renderer = new ScreenRenderer();
    boolean wasInBackground = false;
    private boolean pausedByActivity = false;
    private CFPSMaker fpsMaker;

    /**
     * 计时更新，取消键返回上一状态
     */
    private static void updateTimer() {
        // initCounter advances by 2 per call. The cancel key re-enters currentState.
        initCounter += 2;
        if (Input.isPressed(40960)) {
            setState(currentState);
        }
    }

    /**
     * 菜单输入处理
     */
    private static void handleMenuInput() {
        handleDirectionKey(labels.length);
        if (Input.isPressed(20480)) {
            // selectedIndex values outside 0 to 4 do nothing on confirm.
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
                    // Resources are released before switching to state 2.
                    releaseResources();
                    setState(2);
                    break;
                case 4:
                    setState(8);
                    break;
            }
        } else if (Input.isPressed(40960)) {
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
        handleDirectionKey(SoundMenu.items.length);
        if (Input.isPressed(20480)) {
            // Index 0 turns music on; any other index turns it off.
            if (selectedIndex == 0) {
                musicOn = true;
                EngineActivity.soundPlayer.playBgMusic(0);
            } else {
                musicOn = false;
                EngineActivity.soundPlayer.pauseBgMusic(0);
            }
            setState(currentState);
        } else if (Input.isPressed(40960)) {
            setState(currentState);
        }
    }

    /**
     * 游戏声音菜单输入
     */
    private static void handleStartInput() {
        // Both keys lead to state 2, but only confirm turns music on and starts track 0.
        // selectedIndex resets to 0 unless the EVIL_HUNTER2_GAME flag is set.
        if (Input.isPressed(20480)) {
            musicOn = true;
            setState(2);
            EngineActivity.soundPlayer.playBgMusic(0);
            if (!GameFlags.isSet("EVIL_HUNTER2_GAME")) {
                selectedIndex = 0;
            }
        } else if (Input.isPressed(40960)) {
            musicOn = false;
            setState(2);
            if (!GameFlags.isSet("EVIL_HUNTER2_GAME")) {
                selectedIndex = 0;
            }
        }
    }

    public final void render() {
        // Deadline for this frame. The yield loop at the end holds the frame until
        // ScreenConfig.timeOffset ms have passed, so that value sets the minimum frame time.
        final long timeStart = System.currentTimeMillis() + ScreenConfig.timeOffset;

        frameStartTime = System.currentTimeMillis();

        this.renderer.bind(drawCanvas, paint);
        EffectList.renderer = this.renderer;

        this.renderer.clear(-1);
        Input.update();
        EngineActivity.onFrame();

        // Integer math runs before the float store, so the scale keeps three truncated decimals.
        // 1280 wide on an 800 design gives 1600, a scale of 1.6; on an 854 design it gives 1498,
        // so 1.498.
        float widthScale = this.getWidth() * 1000 / ScreenConfig.designWidth;
        float heightScale = this.getHeight() * 1000 / ScreenConfig.designHeight;
        drawCanvas.scale(widthScale / 1000, heightScale / 1000);

        this.updateMusic();

        if ((screenId == 4 || screenId == 16 || screenId == 15 || screenId == 17
                || screenId == 18 || screenId == 19
                || screenId == 29 || screenId == 28 || screenId == 27)) {
            // Saved here and restored after the scene, so the camera transform does not reach the
            // HUD drawn next.
            GameView.drawCanvas.save();

            if (cameraMode == 1) {
                // 以玩家为中心放大视口，并限制在屏幕范围内
                cameraOffsetX = (ScreenConfig.designWidth - 600) / cameraScale;
                cameraOffsetY = (ScreenConfig.designHeight - 280) / cameraScale;
                // Positions are fixed point with 8 fractional bits, so >> 8 gives whole units
                // before the camera offset is removed.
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
                // Keeps the window inside the level: near the left edge viewX is pinned to 0, near
                // the right edge to levelWidth - width.
                float viewX = playerX - mx < 0 ? 0.0F
                        : playerX + mx > levelWidth ? (float) (levelWidth - width) : playerX - mx;
                float viewY = playerY - my < 0 ? 0.0F
                        : playerY + my > levelHeight ? (float) (levelHeight - height) : playerY - my;

                // Zoom that stretches the 600 by 280 window to the full design size. On an 800
                // design width, 800000 / 600 = 1333, a scale of 1.333.
                float zoomX = levelWidth * 1000 / 600;
                float zoomY = levelHeight * 1000 / 280;
                // translate is set before scale, so the view offset is applied in unzoomed units
                // and is not multiplied by the zoom.
                GameView.drawCanvas.translate(-viewX, -viewY);
                GameView.drawCanvas.scale(zoomX / 1000.0F, zoomY / 1000.0F);
            }

            // While isMuted is set the scene is not drawn. updateMusic clears it whenever the app
            // is in the foreground with music ready.
            if (!isMuted) {
                drawScene(this.renderer);
            }
            GameView.drawCanvas.restore();

            // On screens 19 and 15, and during a transition, the HUD and controls are skipped and
            // only the scene is drawn.
            if ((screenId != 19 && screenId != 15 && screenId != 33 && !inTransition)) {
                if (overlayTextVisible && overlayText != null) {
                    // The text is skipped one frame in eight, giving a short flicker. The counter
                    // only advances while the text is visible.
                    if ((blinkCounter % 8 != 0)) {
                        font.drawString(overlayText, ScreenConfig.designWidth - 700, ScreenConfig.designHeight - 360, 0);
                    }

                    blinkCounter++;

                }

                // HUD drawing goes through the UI batch; the switch back at the end of this block
                // leaves the scene batch active again.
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

                // Panels gated on hudMode appear only in mode 0; the other widgets draw in every
                // mode.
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

                // The boss panel is hidden on maps 32 and 33.
                if ((mapId != 32 && mapId != 33) && bossPanel != null) {
                    this.renderer.reset();
                    bossPanel.draw();
                }

                // pulseTimer climbs to 210 and stops. The panel below shows while pulseTimer/15 is
                // even, so it blinks in 15-frame phases and stays on once the quotient reaches 14.
                if ((pulseTimer / 15) < 14) {
                    pulseTimer++;
                }
                // 效果控件按计时闪烁显示
                if ((((pulseTimer / 15) % 2) == 0)
                        && (animStates[mapId] != 1)
                        && effectPanel != null) {
                    this.renderer.reset();
                    effectPanel.draw();
                }

                // Bar widths in pixels, 118 for HP and 104 for MP when full: 50 of 100 gives 59.
                // stats[1] and stats[3] must not be zero, or the integer division throws.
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

                // One pulse: the scale grows by 0.2 per frame to 2.0, then shrinks by 0.1 per
                // frame to 1.0, about 5 plus 10 frames. The end branches snap to exactly 2.0 and
                // 1.0 so float steps do not drift. Setting coinPulseDone false replays it. This
                // scale is applied to mpIcon.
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

                // Same pulse as above, driven by the bar flags and applied to hpIcon.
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

                if (fontImage != null) {
                    CollisionChecker.drawText(graphics,
                            fontImage,
                            String.valueOf(getConfigValue(0)), 0x13b,
                            31, 200,
                            30);
                    CollisionChecker.drawText(graphics,
                            fontImage,
                            String.valueOf(getConfigValue(1)), 0x127,
                            61, 200,
                            30);
                }

                graphics.drawImage(livesIcon, 210, 440, 20);

                if (fontImage != null) {
                    CollisionChecker.drawText(graphics, fontImage,
                            String.valueOf(healthValues[levelIndex]), 270,
                            440, 200,
                            30);
                }

                if (tipPanel != null) {
                    this.renderer.reset();
                    tipPanel.draw();
                }

                // buttonB only advances while actorsLocked is also set, but it is drawn whenever
                // actionLock is set, so it can show without updating.
                if (actorsLocked == true && buttonB != null && actionLock == true) {
                    buttonB.update();
                }

                if (buttonB != null && actionLock == true) {
                    buttonB.draw();
                }

                if (buttonC != null && hpSound == true) {
                    buttonC.draw();

                    if (buttonC.isFinished() == true) {
                        // Only an "hp" or "mp" tag clears hpSound. With any other tag, buttonC
                        // keeps drawing after it finishes. getTag() must not return null here.
                        if (buttonC.getTag().equals("hp") || buttonC.getTag().equals("mp")) {
                            hpSound = false;
                        }
                    }
                }
                // 退出前红黑闪烁，第4帧时关闭对话框并通知Activity
                if (exitingFlag && exitCounter < 6) {
                    exitCounter++;

                    if (exitCounter == 4) {
                        dialog.closeAll();
                        Message msg = Message.obtain();
                        msg.what = 21;
                        EngineActivity.handler.sendMessage(msg);
                    } else {
                        LibgdxGraphics.Batch.b();

                        if ((exitCounter % 2) == 0) {
                            graphics.setColor(0xffff0000);
                        } else {
                            graphics.setColor(0xff000000);
                        }

                        graphics.fillRect(0, -100, 800, 600);
                        LibgdxGraphics.Batch.a();
                    }
                }
                graphics.ChangeSpriteBatch(GameScreens.sceneBatch);
            }
        } else if (!isMuted) {
            drawScene(this.renderer);
        }

        fpsMaker.makeFPS();
        paint.setColor(0xFF0000);
        if (showFps) {
            fpsMaker.drawFps(drawCanvas, paint);
        }

        while (timeStart > System.currentTimeMillis()) {
            Thread.yield();
        }
        boolean running = GameView.gameRunning;
    }


    /**
     * 根据前后台状态播放或暂停背景音乐
     */
    public final void updateMusic() {
        pausedByActivity = EngineActivity.isInBackground(this.getContext());
        // Runs every frame, so a stopped track restarts on the next frame. This happens while
        // music is on, the app is in the foreground, screen 3 is not showing and the pause circle
        // is hidden.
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

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean returnValue = false;

        // Volume keys are passed to the base class so system volume still works; they then
        // continue into the game's own handling below.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            super.onKeyDown(keyCode, event);
        }

        if (!inputLocked) {
            // A repeat count of 0 means that holding back fires only once.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (screenId == 28)) {
                loadLevel(12);
                returnValue = true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && (screenId == 4)) {
                // Back is consumed on screen 4 with no action, so the system does not act on it.
                returnValue = true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && ((screenId == 20) || (screenId == 2))) {
                // Page 6 steps back to page 4 and shows panel 6 again. Pages 1, 3, 4, 5 and 7 hide
                // their panel and return to state 2, and page 0 exits. Any other page value
                // consumes the key with no change.
                switch (menuPage) {
                    case 0:
                        exitGame();
                        break;

                    case 1:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(4, false);
                        break;

                    case 3:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(5, false);
                        break;

                    case 4:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(6, false);
                        break;

                    case 5:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(11, false);
                        break;

                    case 6:
                        menuPage = 4;
                        EngineActivity.menuPanels.setVisible(6, true);
                        EngineActivity.menuPanels.setVisible(9, false);
                        break;
                    case 7:
                        menuPage = 0;
                        setState(2);
                        EngineActivity.menuPanels.setVisible(10, false);
                        break;
                }

                returnValue = true;
            } else {
                // Other keys set game flags and return false, so the system can still handle them.
                int action = Input.keyAction(keyCode);
                lastKeyCode = keyCode;
                setFlags(action);
            }
        }

        return returnValue;
    }

    @Override
    public final boolean onKeyUp(final int keycode, final KeyEvent event) {
        boolean state = false;

        // lastKeyCode is cleared on any key release, even while another key is held. Every key
        // returns true while input is unlocked.
        if (!inputLocked) {
            int key = Input.keyAction(keycode);
            lastKeyCode = 0;
            releaseFlag(key);
            state = true;
        }

        return state;
    }
}
