package com.engine.stats;

import app.game.GameView;
import app.game.actor.Actor;
import app.game.actor.Hero;
import app.game.state.AnswerState;
import app.game.world.Level;

import com.data.systemui.MyDialog;
import com.engine.anim.sprite.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * The level's script and its numbers: scene lines and events read from mow/level<N>.txt, the kill
 * counts, the time limit of the challenge levels, and the win. Lines of the file used here:
 * "text <id> <speaker type> <line>" and "event <x> text|quiz|hint|win <arg>".
 */
public class GameStats {
    public static int[] events;
    public static int[] vars;
    public static int[] keys;
    public static int[] values;
    public static int[] modes;
    public static String[] texts;
    public static short[][] textData;
    /** Kills and enemies of the level. */
    public static int count;
    public static int total;
    /** Set once the level is won, so the win starts once. */
    public static boolean updated;
    public static boolean isEntering;
    public static int airTurns;
    public static int groundTurns;
    public static Round round;
    private static short[] speakers;
    private static final List<int[]> script = new ArrayList<>();
    private static int nextEvent;
    /** The challenge levels (32 and up) are to be won within this many milliseconds. */
    public static final long CHALLENGE_TIME = 120000;
    private static long clockStart;

    /** A turn round: done once its turns are used up. */
    public static class Round {
        public boolean done;
    }

    /** Makes the tables; values 0 and 1 (kills, gold of the level) start again each level. */
    public static void init() {
        events = new int[32];
        vars = new int[32];
        keys = new int[8];
        values = new int[4];
        modes = new int[]{2, 2, 0, 0};
    }

    /** Reads the scene lines, events and time limit of map number level. */
    public static void setLevel(int level) {
        List<String[]> lines = AnswerState.lines("mow/level" + level + ".txt");
        int n = 0;
        for (String[] parts : lines) {
            if (parts[0].equals("text")) {
                n = Math.max(n, Integer.parseInt(parts[1]) + 1);
            }
        }
        texts = new String[n];
        textData = new short[n][];
        speakers = new short[n];
        script.clear();
        for (String[] parts : lines) {
            if (parts[0].equals("text")) {
                int id = Integer.parseInt(parts[1]);
                speakers[id] = Short.parseShort(parts[2]);
                texts[id] = AnswerState.join(parts, 3);
                // One segment: from 0 to the end, in white.
                textData[id] = new short[]{0, (short) texts[id].length(), 0};
            } else if (parts[0].equals("event")) {
                String kind = parts[2];
                int what = kind.equals("text") ? 0 : kind.equals("quiz") ? 1 : kind.equals("hint") ? 2 : 3;
                int arg = parts.length > 3 ? Integer.parseInt(parts[3]) : 0;
                script.add(new int[]{Integer.parseInt(parts[1]), what, arg});
            }
        }
        script.sort((a, b) -> a[0] - b[0]);
        nextEvent = 0;
        clockStart = 0;
        round = null;
        airTurns = 0;
        groundTurns = 0;
        vars[19] = 0;
    }

    /**
     * Runs once a play frame: fires the events the hero has walked up to, runs the clock and wins
     * the level when every enemy is down.
     */
    public static void check(Hero hero) {
        if (updated || hero.state == Hero.STATE_DEAD) {
            return;
        }
        int x = hero.posX >> 8;
        while (nextEvent < script.size() && script.get(nextEvent)[0] <= x) {
            int[] event = script.get(nextEvent++);
            switch (event[1]) {
                case 0:
                    showText(event[2]);
                    return;
                case 1:
                    GameView.dialogIndex = (byte) event[2];
                    GameView.setState(18);
                    return;
                case 2:
                    events[19] = event[2];
                    break;
                default:
                    win();
                    return;
            }
        }
        if (clockStart == 0) {
            // The level's first frame: its clock starts and its enemies are counted.
            clockStart = Level.currentTime();
            total = 0;
            for (int i = 0; i < AnswerState.actorCount; i++) {
                if ((AnswerState.typeFlags[AnswerState.data[AnswerState.offsets[i]]] & 1) != 0) {
                    total++;
                }
            }
        }
        if (GameView.levelId >= 32 && Level.currentTime() - clockStart >= CHALLENGE_TIME) {
            updated = true;
            GameView.setPaused(true);
            GameView.dialog.showDialog(MyDialog.TIMEUP_DIALOG, Integer.valueOf(MyDialog.TIMEUP_DIALOG));
            return;
        }
        if (total > 0 && count >= total) {
            win();
        }
    }

    /** Shows scene line id: screen 15 with the speaker of the line. */
    private static void showText(int id) {
        GameView.textId = (short) id;
        GameView.speakerId = speakers[id];
        GameView.lastSceneKey = speakers[id];
        GameView.textMode = 0;
        GameView.setState(15);
    }

    /** Plays the level-won banner; when it ends the game view asks for the win dialog. */
    private static void win() {
        updated = true;
        if (GameView.successAnim != null) {
            GameView.successAnim.setPosition(0, 0);
            GameView.successAnim.reset();
            GameView.successAnim.start();
            GameView.successAnimShown = true;
        }
    }

    /** An enemy is down: one more kill for the level and the totals. */
    public static void kill() {
        count++;
        values[0]++;
        values[2]++;
    }

    /**
     * Screen 16, after a quiz or a scene line: a quiz answer gives its gold, then play goes on.
     */
    public static void update() {
        int q = GameView.dialogIndex;
        if (q >= 0 && q < AnswerState.answers.length && AnswerState.answers[q] >= 0) {
            int gold = AnswerState.dialogOptionData[q][AnswerState.answers[q]][0];
            Hero.gold += gold;
            values[1] += gold;
            AnswerState.answers[q] = -1;
        }
        isEntering = true;
        GameView.setState(4);
    }

    /** The speaker of a scene line: an actor of that type with its animation, at the bottom left. */
    public static Actor createActor(short type) {
        Actor actor = new Actor();
        actor.typeIndex = type;
        actor.animation = new Animation(AnswerState.animationData[AnswerState.typeAnimation[type]]);
        actor.animation.setPosition(120, 400);
        return actor;
    }

    /** A ground turn is still running. */
    public static boolean isLocked() {
        return round != null && !round.done;
    }

    /** No air turn is running. */
    public static boolean isSafe() {
        return round == null || round.done;
    }
}
