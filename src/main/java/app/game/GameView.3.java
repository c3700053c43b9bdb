package app.game;

import game.actor.Actor;
import game.actor.Emitter;
import game.actor.Hero;
import game.actor.ItemActor;
import game.actor.Sprite;
import game.actor.SpriteActor;
import game.data.AnswerState;
import game.flags.GameFlags;
import game.world.Camera;
import game.world.Level;
import android.graphics.Canvas;
import android.os.Message;
import android.view.View;

import com.data.libgdxjar.LibgdxImage;
import com.data.systemui.MyDialog;
import com.engine.render.anim.SpriteAnimation;
import com.engine.render.map.EffectList;
import com.engine.state.GameStats;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.Progress;

/**
 * All game state is held in static fields, so every instance of this view shares it and it
 * persists for as long as the class stays loaded.
 */
public final class GameView extends View {
    public static boolean musicOn = false;
    public static boolean effectLoaded = false;
    public static int bgMusicId;
    public static boolean actorsLocked;
    public static boolean gameOver;
    public static int levelIndex;
    public static boolean hintVisible;
    public static MyDialog dialog;
    public static com.badlogic.gdx.d.a.b.h bossSprite;
    public static LibgdxImage anStarImage;
    public static com.badlogic.gdx.d.a.b.h beforeNext2Image;
    public static com.badlogic.gdx.d.a.b.h beforeBack1Image;
    public static LibgdxImage imageBP;
    public static Hero player;
    public static int screenId;
    public static int currentState;
    public static EffectList mapData;
    public static byte gameFlag;
    public static int playerTileX;
    public static int pendingAction;
    public static int gameState;
    public static int blockCount;
    public static int hoverX;
    public static int hoverY;
    public static int hoverZ;
    /**
     * Head slot of the active-actor list. Slots are linked through nextIndex and prevActorIndex,
     * and -1 ends a list.
     */
    public static int actorListHead;
    /**
     * Head slot of the free-shell list. It uses the same link arrays as the active list, so a slot
     * is on exactly one of the two lists.
     */
    public static int freeActorHead;
    public static int nextActorIndex;
    /**
     * For each data entry, this holds the slot of its live actor, or a negative value while the
     * entry is inactive.
     */
    public static short[] actorClassRefs;
    public static long[] slotTimes;
    public static boolean paused;
    public static int myTeamCount;
    public static int keyTeamCount;
    public static int extraListCount;
    public static Actor activeActor;
    private static int stateCheckCount;
    private static Actor hudActor;
    public static int extraKeyCount;
    public static int extraCount;

    public static Canvas drawCanvas = new Canvas();
    public static Actor cameraFrame = new Actor();
    public static boolean redrawPending = false;
    public static boolean firstLaunch = true;
    public static boolean isPaused = false;
    public static boolean finishedFlag = false;
    public static boolean inputBlocked = false;
    public static boolean overlayShown = false;
    public static boolean restartRequested = false;
    public static boolean soundDisabled = false;
    public static int coinCount = 0;
    public static int selectedIndex2 = -1;
    public static int panelLock = 0;
    public static boolean ammoDrainActive = false;
    public static int ammoDrainTicks = 0;
    public static boolean showHud = false;
    public static boolean dialogOpen = false;
    public static boolean debugEnabled = false;
    public static int[] chainSlots;
    public static int[] keyStates;
    public static int[][][] levelGrid;
    public static int[][][] objectGrid;
    public static int[] scoreTable;
    public static boolean layoutReady;
    public static int cameraOffset;
    public static int[][] collisionGrid;
    public static int maxFrame;
    public static boolean animating;
    public static int animFrame;
    public static boolean fenShown;
    public static boolean baoShown;
    public static boolean bianShown;
    public static int difficulty2;
    public static boolean actionLock;
    public static boolean buttonLock;
    public static Actor[] actorList2;
    public static int[] nextIndex;
    public static int[] prevActorIndex;
    public static int currentUnit;

    static int groundY;
    public static boolean isMenuEnabled;
    public static boolean isEndless;
    static MoveTask[] actorList;

    public static int[] myTeamList;

    public static int[] myKeyTeamList;

    public static int[] enemyList;

    public static int[] extraList;

    private static void updateGameState() {
        // The pre-increment makes this fire only on the fifth call. After that the counter moves
        // past 5 and gameOver also blocks any repeat.
        if (++stateCheckCount == 5
                && !gameOver
                && GameStats.keys[3] == 0) {
            gameOver = true;
            Message msg = Message.obtain();
            msg.what = 27;
            msg.obj = Integer.valueOf(123);
            EngineActivity.handler.sendMessage(msg);
        } else if (GameStats.keys[3] == 1) {
            setState(currentState);
        }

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

    private static void handleTriggerEvent() {
        if (hudActor.triggers.contains(4)) {
            setState(4);
        }
    }

    private static void updateFrame() {
        if (!paused) {
            updateActors();
            updateStageProgress();
            isMenuEnabled = false;
        } else {
            setState(31);
        }
    }

    private static void refreshScene() {
        updateActors2();
        if (!Level.skipIntro) {
        }
    }

    private static void refreshSceneAlt() {
        updateActors2();
        if (!Level.skipIntro) {
        }
    }

    private static void setYOffsetByStage() {
        // Values with no case (12 to 15, 28, 29, 32, and above 33) leave groundY at whatever it
        // held before.
        switch (difficulty2) {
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

    private static void clearPendingEvents() {
        // Any one of the three shown flags releases both locks. If none is set, the locks keep
        // their current values.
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

    private static void runFrameLogic() {
        updateActors();
        if (hoverX >= 0) {
            updateStageProgress();
        } else if (screenId == 17 || isEndless) {
            Camera.setFollow(false);
        } else {
            Camera.setFollow(true);
        }
        if (ammoDrainActive) {
            // Each call subtracts once while ammo[2] is positive. The tick count grows even after
            // the ammo runs out.
            if (player.ammo[2] > 0) {
                player.addAmmo(-2);
            }
            ammoDrainTicks++;
        }
        isMenuEnabled = false;
    }

    private static void updateActors() {
        boolean canPlay = true;
        long mask = computeRegionMask(Camera.bounds);
        blockCount = 0;

        // Integrate all active move tasks
        for (int i = 0; i < 8; i++) {
            if (actorList[i] != null) {
                MoveTask task = actorList[i];
                // Once y passes limit, the actor is snapped to limit and marked done, so this same
                // pass frees the slot.
                if (task.y <= task.limit) {
                    // The cast binds tighter than the shift, so vx is truncated before it is
                    // scaled by 256. Positions are kept in 1/256 units, and the >> 8 further down
                    // converts them back.
                    task.x += (int) task.vx << 8;
                    task.vy += task.ay;
                    task.y += (int) task.vy << 8;
                    task.actor.posX = task.x;
                    task.actor.posY = task.y;
                } else {
                    task.actor.posY = task.limit;
                    task.state = 1;
                }
                if (actorList[i].state == 1) {
                    actorList[i] = null;
                }
            }
        }

        if (animating && ++animFrame > 60) {
            animFrame = 0;
            animating = false;
        }

        // An entry is wanted if flag 4 forces it, or if its region bit is in the camera mask and
        // its bounds overlap the camera.
        for (int i = AnswerState.actorCount - 1; i >= 0; i--) {
            short flags = AnswerState.data[AnswerState.offsets[i] + 2];
            boolean forceAdd = (flags & 4) == 4;
            boolean forceActivate = (slotTimes[i] & mask) != 0;
            boolean inView = CollisionChecker.overlaps(Camera.bounds, activateActor(i, Actor.forceActivation));
            boolean needsAdd = forceAdd || (forceActivate && inView);
            boolean needsRemove = !needsAdd;
            short table1 = actorClassRefs[i];
            if (needsAdd) {
                // A negative class ref means no live actor, so a shell is created only then. This
                // keeps an entry from being activated twice.
                if (table1 < 0) {
                    Actor actor = activateActor(i, false);
                    if (actor != null) {
                        try {
                            // Exceptions from start are printed and swallowed so that one failing
                            // actor does not stop the rest of the pass.
                            actor.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (needsRemove) {
                if (table1 >= 0) {
                    Actor actor = removeActor(table1);
                    if (actor != null) {
                        actor.release();
                    }
                }
                // Clearing bit 2 matters because activateActor skips building a new shell while
                // bit 2 is set and force is false.
                if ((flags & 2) == 2) {
                    Actor.updateFlags(i, (short) 2, flags & ~2);
                }
            }
        }

        // If either progress index is negative, every actor takes the free-running branch below.
        if (hoverY < 0 || hoverX < 0) {
            canPlay = false;
        }

        int idx = actorListHead;
        while (idx >= 0) {
            // The successor is saved before the update, so the walk continues from the link as it
            // was before this actor ran.
            nextActorIndex = nextIndex[idx];
            Actor actor = actorList2[idx];

            if (!canPlay || actor.unitIndex < 0) {
                if (GameStats.groundTurns > 0 && actor.isMovingGround && screenId != 19) {
                    actor.beginFrame();
                    actor.updateTurn();
                    if (!GameStats.isLocked() && GameStats.round != null && GameStats.round.done) {
                        setState(16);
                        // Returning here skips the remaining actors and the effect insertion at
                        // the end of the pass.
                        return;
                    }
                    if (actor.hasFlag(-2147483640)) {
                        // The >> 8 turns fixed-point positions into pixel coordinates for the
                        // draw-order insert.
                        insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                    }
                } else if (GameStats.airTurns > 0 && actor.isMovingAir && screenId != 19) {
                    actor.updateTurnAlt();
                    if (!GameStats.isSafe() && GameStats.round != null && GameStats.round.done) {
                        setState(16);
                        return;
                    }
                    if (actor.hasFlag(-2147483640)) {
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
                        if ((GameStats.airTurns > 0 || GameStats.groundTurns > 0) && actor == player) {
                            if (actor.hasFlag(-2147483640)) {
                                insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                            }
                            // While any air or ground turns remain, reaching the player ends the
                            // pass. Actors after it are neither stepped nor sorted.
                            return;
                        }
                        if (actor == player && actor.hasFlag(-2147483640)) {
                            pendingAction = actor.getTileX();
                            playerTileX = actor.getTileY();
                        }
                        actor.step();
                        actor.finish();
                        if (actor.hasFlag(-2147483640)) {
                            insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                        }
                        if (Camera.focus != null) {
                            Camera.focus.onUpdate();
                        } else if (player == actor) {
                            player.onUpdate();
                        }
                    }
                }
            } else {
                if (actor.unitIndex >= 0) {
                    actor.beginFrame();
                    actor.prepareMove();
                    if (actor.hasFlag(-2147483640)) {
                        insertSorted(actor.posX >> 8, actor.posY >> 8, actor.drawIndex, idx);
                    }
                }
            }

            idx = nextActorIndex;
        }

        // Effects go in at a fixed depth of 0x1e, and their frame is passed in the position where
        // actors pass their slot index.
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
        // This loop ends only when something inside runFrameLogic makes hoverX or hoverY negative.
        // Nothing in the loop body changes them.
        while (hoverX >= 0 && hoverY >= 0) {
            runFrameLogic();
        }
    }

    private static void updateStageProgress() {
        // A negative hoverY means group hoverX has not started yet. Every actor is unassigned
        // first, then the group's members get unit indexes 0, 1, 2 and so on in list order.
        if (hoverY < 0) {
            int head = actorListHead;
            while (head >= 0) {
                actorList2[head].unitIndex = -1;
                head = nextIndex[head];
            }
            hoverY = 0;
            hoverZ = 0;
            for (int i = 0; i < AnswerState.groupCount[hoverX]; i++) {
                Actor actor = getActor(AnswerState.groupItems[hoverX][i]);
                actor.unitIndex = i;
                actor.unitSub = 0;
                actor.prepareMove();
            }
            // The phase is reset only when state 16399 is 0 or 1.
            if (activeActor.getState(16399) != 0 && activeActor.getState(16399) != 1) {
                return;
            }
            Level.setPhase(0);
            return;
        }

        // In slow mode hoverY advances on every third call, so a duration of 30 takes 90 calls
        // instead of 30. hoverZ grows by 1 per call in slow mode and by 3 per call otherwise.
        if (Level.slowMode) {
            if (++hoverZ % 3 == 0) {
                hoverY++;
            }
        } else {
            hoverZ += 3;
            hoverY++;
        }

        if (hoverY >= AnswerState.durations[hoverX]) {
            resetState();
            if (screenId == 19) {
                setState(currentState);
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

    private static void resetTeamLists() {
        myTeamCount = 0;
        keyTeamCount = 0;
        extraListCount = 0;
        extraKeyCount = 0;
        extraCount = 0;

        // Only offsets.length - 1 entries are walked, so the last offset is never used as the
        // start of an entry.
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

            // If the current entry lacks flag 4, flag 4 is set on every entry listed so far,
            // including the one just appended. The extra lists were reset to zero above and are
            // never filled here, so their loops do not run.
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
        // Subtraction binds tighter than the shift, so this is (width - 1) >> 10, the index of the
        // last 1024-unit column.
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
        // Worked example: a width of 3000 gives gridWidth 2 and rowStride 3, so the cell at row 1,
        // column 1 is bit 4. A long shift uses only the low 6 bits of its count, so cell index 64
        // lands on the same bit as cell 0. Bounds that lie wholly outside the map run no
        // iterations and give 0.
        int rowStride = gridWidth + 1;
        long mask = 0;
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
     * This takes the head of the free list and moves it to the front of the active list. It
     * returns null if init rejects the shell.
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
                    // If bit 2 is set and force is false, no new shell is built, and init below
                    // runs on whatever object already sits in the slot.
                    if ((AnswerState.data[AnswerState.offsets[index] + 2] & 2) != 0 && !force) {
                        break createShell;
                    }
                    short typeRef = AnswerState.data[AnswerState.offsets[index] + 0];
                    classId = AnswerState.classIdByType[typeRef];
                } else {
                    // With no data entry, the class comes from currentUnit, which is reset to -1
                    // once the shell has been built.
                    classId = currentUnit;
                }

                if (classId < 0) {
                    Assert.fail("ClassID \u4e0d\u5b58\u5728 ");
                } else {
                    switch (classId) {
                        case 2:
                            actorList2[slot] = new Emitter();
                            break;
                        case 3:
                            actorList2[slot] = new ItemActor();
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
                            actorList2[slot] = new Sprite();
                            if (classId == 90) {
                                actorList2[slot].animation = new SpriteAnimation();
                                actorList2[slot].animation.load("m2w//wuya");
                                actorList2[slot].animation.setPosition(0, 0);
                                actorList2[slot].animation.reset();
                                actorList2[slot].animation.play("stand", true);
                            }
                            break;
                        case 7:
                            actorList2[slot] = new SpriteActor();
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
                            actorList2[slot] = new ItemActor();
                            break;
                        default:
                            // The player object is reused in place instead of being replaced, and
                            // only its flipState is reset.
                            if (actorList2[slot] != player) {
                                actorList2[slot] = new Actor();
                            } else {
                                actorList2[slot].flipState = 0;
                            }
                            break;
                    }

                    actorList2[slot].listIndex = -1;
                    if (currentUnit >= 0) {
                        currentUnit = -1;
                    }
                }
            }
        }

        Actor actor;
        if (slot < 0) {
            actor = null;
        } else if (actorList2[slot].init(slot, index, force)) {
            if (index >= 0) {
                actorClassRefs[index] = slot;
            }

            // The slot is unlinked from the head of the free list, and the new free head's back
            // link is cleared.
            freeActorHead = nextIndex[slot];
            if (freeActorHead >= 0) {
                prevActorIndex[freeActorHead] = -1;
            }

            // The slot is pushed onto the front of the active list, with its old head pointing
            // back to it.
            nextIndex[slot] = actorListHead;
            if (actorListHead >= 0) {
                prevActorIndex[actorListHead] = slot;
            }

            actorListHead = slot;
            Assert.verify();
            actor = actorList2[slot];
        } else {
            actor = null;
        }
        return actor;
    }

    /**
     * This left-pads with '0' up to len, so ("7", 3) gives "007". A string that is already len
     * long or longer comes back unchanged, and a null s throws.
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
}
