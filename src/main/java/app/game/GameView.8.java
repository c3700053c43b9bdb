package app.game;

import app.game.camera.Camera;
import app.game.config.ScreenConfig;
import app.game.data.ActorTypes;
import app.game.entity.Actor;
import app.game.entity.Hero;
import app.game.input.Input;
import app.game.save.SaveData;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.data.draw.DrawContext;
import com.data.libgdxjar.LibgdxGraphics;
import com.data.libgdxjar.LibgdxImage;
import com.engine.gfx.anim.SpriteAnimation;
import com.engine.gfx.layer.EffectList;
import com.engine.gfx.layer.MapBlock;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.GameScreens;
import java.util.ArrayList;

public final class GameView extends View {

    public static boolean actorsLocked;
    public static boolean secondaryMode;
    public static com.badlogic.gdx.d.a.b.h frontLayer;
    public static Bitmap backBuffer;
    public static com.badlogic.gdx.d.a.b.h middleLayer;
    public static com.badlogic.gdx.d.a.b.h backLayer;
    public static Hero player;
    static int secondSlotX;
    static int curtainY;
    static int thirdSlotX;
    public static EffectList mapData;
    static int backButtonX;
    static int headerY;
    static int startButtonX;
    static int firstSlotX;
    public static byte gameFlag;
    public static int selectedIndex;
    public static SpriteAnimation bossAnim;
    public static SpriteAnimation effectRight;
    public static SpriteAnimation effectTop;
    public static int blockCount;
    static int scrollOffsetA2;
    static int scrollOffsetB2;
    static int scrollOffsetC;
    static int imageWidth;
    static int imageHeight;
    public static boolean hasBackground;
    public static LibgdxGraphics graphics;
    public static LibgdxImage groundImage;
    public static LibgdxImage distantImage;
    private static LibgdxImage jiGunUiAltImage;
    private static LibgdxImage sdGunUiAltImage;
    private static LibgdxImage gunBgImage;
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
    public static Actor defaultActor = new Actor();
    public static boolean debugMode = false;
    public static boolean firstLaunch = true;
    public static boolean resetOnStart = true;
    public static boolean isPaused = false;
    public static boolean finishedFlag = false;
    public static boolean overlayVisible = false;
    public static boolean saveRequested = false;
    public static int x = 0;
    public static int y = 0;
    public static int[][][] gridP;
    public static int[] levelStates;
    public static boolean stageReady;
    public static int stageTimer;
    public static int[] stageScores;
    public static com.badlogic.gdx.d.a.a.a_2[] uiElements;
    public static int currentLevel;
    public static MapBlock[] blockList;
    public static int[] healthValues;
    public static int[] ammoValues;
    public static int stageIndex;
    public static int[] enemyDamage;
    static int animSpeed;
    static int animPhase;
    public static boolean imagesLoaded;
    public static boolean introActive;
    public static boolean effectsEnabled;
    public static Actor[] actorList2;
    static short bgOffsetFar;
    static short bgOffsetNear;
    static int groundY;
    private static int lastTouchY;
    static int dragDx;
    public static ArrayList effectQueue;
    static int tapCount;
    static int doubleTapCount;

    // Moves the selection left (key 5) or right (key 10), wrapping around; only a left move reports true.
    private static boolean handleDirectionKey(int count) {
        // count must be at least 1 for the wrap-around to land on a valid index.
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
     * Resets the per-run state. Progress arrays are reset only when resetOnStart is set, while
     * enemyDamage is always reset. The arrays need at least 32, 4, 2 and 5 entries.
     */
    private static void clearFlags() {
        if (finishedFlag) {
            stageIndex = 1;
        }
        if (resetOnStart) {
            // healthValues[3] == 1 keeps the first three health values as they are.
            if (healthValues[3] != 1) {
                healthValues[0] = 20;
                healthValues[1] = 10;
                healthValues[2] = 40;
            }
            // Every level state becomes -1 except entry 0. When isPaused is set, the loop below
            // overrides all 32 entries with 0.
            for (int i = 0; i < 32; i++) {
                levelStates[i] = -1;
            }
            levelStates[0] = 0;
            if (isPaused) {
                for (int i = 0; i < 32; i++) {
                    levelStates[i] = 0;
                }
            }
            ammoValues[0] = 1;
            ammoValues[1] = 1;
        }
        enemyDamage[0] = 1;
        enemyDamage[1] = 1;
        enemyDamage[2] = 1;
        enemyDamage[3] = 1;
        enemyDamage[4] = 1;
    }

    // Draws the scrolling background, the map, the visible actors and the pickups flying to the player.
    private static void drawBottom(DrawContext frame) {
        dragDx++;
        if (introActive) {
            int i;
            // Unless actors are locked, the offset alternates between 1 and -1 every frame. It is
            // applied only to the map draw below.
            if (actorsLocked) {
            } else if (lastTouchY != 1) {
                lastTouchY = 1;
            } else {
                lastTouchY = -1;
            }
            setYOffsetByStage();
            if (actorsLocked) {
            } else {
                // The ground strip moves 25 px per frame and the distant strip 5 px.
                bgOffsetFar += 25;
                bgOffsetNear += 5;
            }
            // The offsets are shorts. Wrapping them back to 200 once they pass width + 200 keeps
            // them small.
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
            // Outside the intro, the alternating vertical offset is switched off.
            lastTouchY = 0;
            float f1 = GameScreens.view.camera.o;
            float f2 = GameScreens.view.camera.o;
            if (hasBackground) {
                int i;
                setYOffsetByStage();
                // When camera.o is anything other than exactly 1.0f, the ground strip starts 120
                // px further left.
                if (f1 != 1.0f) {
                    i = -120;
                } else {
                    i = 0;
                }
                // Copies are placed imageWidth - 1 apart, so neighbours overlap by one pixel, and
                // the modulo uses the same period. For example, Camera.x = 2000 with imageWidth =
                // 801 gives 500 % 800 = 500. imageWidth and imageHeight must be above 1, or the
                // modulo divides by zero. A negative camera position gives a negative remainder.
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
        // The boss animation only advances while effects are enabled, but it is still drawn in its
        // current frame.
        if (bossAnim != null && effectsEnabled) {
            bossAnim.update();
        }
        doubleTapCount++;
        tapCount++;
        for (int i = 0; i < blockCount; i += 1) {
            int posX = blockList[i].getX();
            int posY = blockList[i].getY();
            blockList[i].getLayer();
            int id = blockList[i].getId();
            if (id < 0) {
                if (!RenderSettings.lowDetail) {
                    // Tiles use a tighter margin of half a screen on each side; with an 800x480
                    // screen, screen x runs from -400 to 1200 and screen y from -240 to 720. In
                    // low detail, tiles are never drawn.
                    if (posX - Camera.x > -(ScreenConfig.width >> 1) &&
                            posX - Camera.x < ScreenConfig.width + (ScreenConfig.width >> 1) &&
                            posY - Camera.y > -(ScreenConfig.height >> 1) &&
                            posY - Camera.y < ScreenConfig.height + (ScreenConfig.height >> 1)) {
                        // Negative ids encode a tile index as -(id + 1), so -1 is tile 0 and -3 is
                        // tile 2.
                        mapData.drawTile(posX - Camera.x, posY - Camera.y, -(id + 1));
                    }
                }
            } else {
                // Actor positions are fixed point with 8 fractional bits, so >> 8 gives pixels.
                // Actors are kept only within two screen widths of the camera; with width 800 that
                // is a screen x from -1600 to 2400. There is no vertical test.
                if ((actorList2[id].posX >> 8) - Camera.x > -(ScreenConfig.width << 1) &&
                        (actorList2[id].posX >> 8) - Camera.x < ScreenConfig.width + (ScreenConfig.width << 1)) {
                    if (player.inCutscene) {
                        // In a cutscene, an actor marked coversHero is followed by a second draw
                        // of actor 0, so the hero ends up on top of it. No health bars are drawn
                        // in a cutscene.
                        if (id == 0 || !actorList2[id].coversHero) {
                            actorList2[id].draw(frame);
                        } else {
                            actorList2[id].draw(frame);
                            actorList2[0].draw(frame);
                        }
                    } else {
                        if (ActorTypes.kinds[actorList2[id].typeIndex] == 70) {
                            // + binds tighter than <<, so this is (Camera.x + 600) << 8. The actor
                            // is pinned to screen point (600, 100) whatever its world position
                            // was; with Camera.x = 100, posX becomes 700 << 8 = 179200.
                            actorList2[id].posX = Camera.x + 600 << 8;
                            actorList2[id].posY = Camera.y + 100 << 8;
                            // This actor is drawn with the HUD batch. The game batch must be
                            // restored before the next actor is drawn.
                            graphics.ChangeSpriteBatch(GameScreens.hudBatch);
                            actorList2[id].draw(frame);
                            graphics.ChangeSpriteBatch(GameScreens.gameBatch);
                        } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 57) {
                            if (bossAnim != null) {
                                bossAnim.draw((actorList2[id].posX >> 8) - Camera.x,
                                        (actorList2[id].posY >> 8) - Camera.y);
                            }
                        } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 76) {
                            if (effectRight != null) {
                                effectRight.draw((actorList2[id].posX >> 8) - Camera.x,
                                        (actorList2[id].posY >> 8) - Camera.y);
                            }
                        } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 75) {
                            if (effectTop != null) {
                                effectTop.draw((actorList2[id].posX >> 8) - Camera.x,
                                        (actorList2[id].posY >> 8) - Camera.y);
                            }
                        } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 90) {
                            if (actorList2[id].animation != null) {
                                actorList2[id].animation.draw((actorList2[id].posX >> 8) - Camera.x,
                                        (actorList2[id].posY >> 8) - Camera.y);
                                actorList2[id].animation.update();
                            }
                        } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 91) {
                            actorList2[id].posX = Camera.x + 650 << 8;
                            actorList2[id].posY = Camera.y + 300 << 8;
                            graphics.ChangeSpriteBatch(GameScreens.hudBatch);
                            actorList2[id].draw(frame);
                            graphics.ChangeSpriteBatch(GameScreens.gameBatch);
                        } else {
                            actorList2[id].draw(frame);
                        }
                        // A bar appears only when health[1], the maximum, is positive. Its
                        // orientation follows direction 1.
                        if (actorList2[id].health[1] > 0) {
                            if (actorList2[id].direction == 1) {
                                actorList2[id].drawHealthBarFlipped();
                            } else {
                                actorList2[id].drawHealthBar();
                            }
                        }
                    }
                } else if (ActorTypes.kinds[actorList2[id].typeIndex] == 70) {
                    actorList2[id].posX = Camera.x + 600 << 8;
                    actorList2[id].posY = Camera.y + 100 << 8;
                    graphics.ChangeSpriteBatch(GameScreens.hudBatch);
                    actorList2[id].draw(frame);
                    graphics.ChangeSpriteBatch(GameScreens.gameBatch);
                }
            }
        }
        // Walks backwards so that remove(i) cannot shift an entry that has not been visited yet.
        for (int i = effectQueue.size() - 1; i >= 0; i -= 1) {
            EffectEntry entry = (EffectEntry) effectQueue.get(i);
            switch (entry.state) {
                case 0: {
                    // Speed grows by the acceleration every frame, so a pickup speeds up as it
                    // flies to its target.
                    entry.speed = (int) (entry.speed + entry.acceleration);
                    boolean bl = Motion.stepTowards(entry.position, entry.target, entry.speed);
                    // entry.position is in screen space. Adding the camera keeps the actor at the
                    // same screen spot while the view scrolls.
                    entry.actor.posX = entry.position.x + Camera.x << 8;
                    entry.actor.posY = entry.position.y + Camera.y << 8;
                    if (bl) {
                        entry.state = 1;
                        // An arriving pickup heals 100 only while health[0] is below the maximum.
                        // An entry that arrives is removed in the same frame.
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
        // The imagesLoaded guard makes loading happen once. The null checks keep any image that is
        // already loaded.
        if (!imagesLoaded) {
            imagesLoaded = true;
            if (gunBgImage == null) {
                gunBgImage = new LibgdxImage("mow/gunbg.png");
            }
            // "zh-CN" uses the base assets; any other language gets the _overseas variants.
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
        // Each slide-in phase speeds up every frame, then snaps to its resting value and resets
        // animSpeed to 1 for the next phase. Phase 0 lowers the header to y 0 with steps of 16,
        // 22, 28 and so on.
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
        // The three slots slide left, one after another, to x 25, 290 and 555.
        if (animPhase == 1) {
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
        if (animPhase == 4) {
            if (backButtonX < 2) {
                backButtonX += animSpeed * 4 + 8;
            } else {
                backButtonX = 2;
            }
            // Phase 4 ends when the start button reaches x 660, whether or not the back button has
            // reached 2. Sound 34 plays once on the switch to phase 5, which has no branch here
            // and leaves everything still.
            if (startButtonX > 660) {
                animSpeed++;
                startButtonX -= animSpeed * 4 + 12;
            } else {
                startButtonX = 660;
                animPhase = 5;
                EngineActivity.audio.playEffectMusic(34);
            }
        }
        // Phases 6 and 8 slide every panel off screen and lower the curtain. Here animSpeed is not
        // reset first, so it keeps growing from its last value.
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
                // Once past x -82, the back button jumps to 800, off the right edge.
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
            // Phases 7 and 9 are set inside this same call and are not matched by the outer test
            // again. So setState and setLevel each run exactly once, right after the curtain
            // reaches 480.
            if (animPhase == 7) {
                setState(35);
            } else if (animPhase == 9) {
                actorsLocked = false;
                // gameFlag records whether a saved game exists under this key before the level is
                // set.
                if (SaveData.exists("EVIL_HUNTER2_GAME")) {
                    gameFlag = 1;
                    setLevel(currentLevel);
                } else {
                    gameFlag = 0;
                    setLevel(currentLevel);
                }
            }
        }
    }

}
