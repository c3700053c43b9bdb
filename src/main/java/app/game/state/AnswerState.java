package app.game.state;

import app.game.GameView;

import com.badlogic.gdx.Gdx;
import com.data.libgdxjar.LibgdxImage;
import com.engine.anim.sprite.Animation;
import com.engine.anim.sprite.AnimationAssets;
import com.engine.anim.sprite.AnimationLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's data: the actor types (mow/types.txt), the actor entries and quiz questions of the
 * level being played (mow/level<N>.txt), the animation table and the answers given.
 *
 * An actor entry is RECORD shorts of data from offsets[i]: type, direction, flags (2 built,
 * 4 always active, 0x40 key team), x, y (the feet, world pixels), hit points, damage, speed, gold,
 * kind, then its bounds left, top, right, bottom.
 */
public class AnswerState {
    public static final int RECORD = 14;
    private static final AnswerState INSTANCE = new AnswerState();

    // Actor types, by type index.
    public static int[] classIdByType;
    public static int[] typeFlags;
    public static short[] typeKinds;
    public static int[] typeHp;
    public static int[] typeDamage;
    public static int[] typeSpeed;
    public static int[] typeGold;
    public static int[] typeWidth;
    public static int[] typeHeight;
    public static int[] typeAnimation;
    // The class each entry's type makes, under the names setLevelIndex reads it by.
    public static int[] unitIds;
    public static int[] slotBase;
    public static short[] slotTable;

    // The entries of the level.
    public static int actorCount;
    public static int kindCount;
    public static short[] data;
    public static int[] offsets;
    public static int groupCount;
    public static int[] groupSizes;
    public static int[][] groupMembers;
    public static int[] groupHeaders;
    public static int[] groupExtras;
    public static int[] durations;

    // Quiz questions: text, {correct answer}, the three answers, the gold each answer gives.
    public static String[] dialogTexts;
    public static short[][] dialogParams;
    public static String[][] dialogOptions;
    public static short[][][] dialogOptionData;
    public static int[] answers;

    // Animations.
    public static String[] animationData;
    public static int animationCount;
    public static Animation[] animations;
    public static Animation[] sprites;
    public static Animation[] bankA;
    public static Animation[] bankB;
    public static LibgdxImage[] images;
    public static String spriteSheet;
    /** Enemies get a quarter more hit points and damage per tier of the level. */
    public static int tier;

    public static AnswerState getInstance() {
        return INSTANCE;
    }

    /** Clears the entries of any earlier level before the game loads. */
    public static void load() {
        actorCount = 0;
        kindCount = 0;
        data = new short[0];
        offsets = new int[]{0};
        groupCount = 0;
        answers = new int[0];
    }

    /** Reads the actor types and the animation table. */
    public static void loadData() {
        List<int[]> rows = new ArrayList<>();
        for (String[] parts : lines("mow/types.txt")) {
            int[] row = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                row[i] = Integer.parseInt(parts[i]);
            }
            rows.add(row);
        }
        int n = rows.size();
        classIdByType = new int[n];
        typeFlags = new int[n];
        typeKinds = new short[n];
        typeHp = new int[n];
        typeDamage = new int[n];
        typeSpeed = new int[n];
        typeGold = new int[n];
        typeWidth = new int[n];
        typeHeight = new int[n];
        typeAnimation = new int[n];
        // type classId flags kind hp damage speed gold width height animation
        for (int[] row : rows) {
            int t = row[0];
            classIdByType[t] = row[1];
            typeFlags[t] = row[2];
            typeKinds[t] = (short) row[3];
            typeHp[t] = row[4];
            typeDamage[t] = row[5];
            typeSpeed[t] = row[6];
            typeGold[t] = row[7];
            typeWidth[t] = row[8];
            typeHeight[t] = row[9];
            typeAnimation[t] = row[10];
        }
        unitIds = classIdByType;
        animationData = AnimationLoader.readPaths(AnimationLoader.TABLE);
        animationCount = animationData.length;
        bankA = new Animation[animationCount];
        bankB = new Animation[animationCount];
        animations = bankA;
        sprites = bankB;
    }

    /** Loads the actor sheets the animation files refer to as "image #n". */
    public static void loadImages() {
        spriteSheet = "mow/anim/actors.png";
        images = new LibgdxImage[]{AnimationAssets.getImage(spriteSheet)};
        AnimationAssets.setImages(images);
    }

    /** Everything is loaded: sound effects may play from now on if music is on. */
    public static void finishLoading() {
        GameView.effectLoaded = GameView.musicOn;
    }

    /** Levels 0-15 are tier 0, 16-31 tier 1, the challenge levels tier 2. */
    public static void setDifficulty(int level) {
        tier = level / 16;
    }

    /** Reads the entries and quiz questions of map number level. */
    public static void loadScript(int level) {
        List<short[]> entries = new ArrayList<>();
        List<String[]> quiz = new ArrayList<>();
        for (String[] parts : lines("mow/level" + level + ".txt")) {
            if (parts[0].equals("actor")) {
                int type = Integer.parseInt(parts[1]);
                int x = Integer.parseInt(parts[2]);
                int y = Integer.parseInt(parts[3]);
                int w = typeWidth[type];
                int h = typeHeight[type];
                int grow = 4 + tier;
                entries.add(new short[]{(short) type, Short.parseShort(parts[5]), Short.parseShort(parts[4]),
                        (short) x, (short) y, (short) (typeHp[type] * grow / 4), (short) (typeDamage[type] * grow / 4),
                        (short) typeSpeed[type], (short) typeGold[type], typeKinds[type],
                        (short) (x - w / 2), (short) (y - h), (short) (x + w / 2), (short) y});
            } else if (parts[0].equals("quiz")) {
                quiz.add(parts);
            }
        }
        actorCount = entries.size();
        kindCount = actorCount;
        data = new short[actorCount * RECORD];
        offsets = new int[actorCount + 1];
        for (int i = 0; i < actorCount; i++) {
            offsets[i] = i * RECORD;
            System.arraycopy(entries.get(i), 0, data, offsets[i], RECORD);
        }
        offsets[actorCount] = actorCount * RECORD;
        slotBase = offsets;
        slotTable = data;
        GameView.actorClassRefs = new short[actorCount];
        GameView.slotTimes = new long[actorCount];
        groupCount = 0;
        groupSizes = new int[0];
        groupMembers = new int[0][];
        groupHeaders = new int[0];
        groupExtras = new int[0];
        durations = new int[0];
        // quiz <id> <correct> <gold> <question>|<answer 1>|<answer 2>|<answer 3>
        int n = quiz.size();
        dialogTexts = new String[n];
        dialogParams = new short[n][];
        dialogOptions = new String[n][];
        dialogOptionData = new short[n][][];
        answers = new int[n];
        for (String[] parts : quiz) {
            int id = Integer.parseInt(parts[1]);
            short correct = Short.parseShort(parts[2]);
            short gold = Short.parseShort(parts[3]);
            String[] texts = join(parts, 4).split("\\|");
            dialogTexts[id] = texts[0];
            dialogParams[id] = new short[]{correct};
            dialogOptions[id] = new String[]{texts[1], texts[2], texts[3]};
            dialogOptionData[id] = new short[3][];
            for (int a = 0; a < 3; a++) {
                dialogOptionData[id][a] = new short[]{a == correct ? gold : 0};
            }
            answers[id] = -1;
        }
    }

    /** The words of each line of a text asset; blank lines and # comments left out. */
    public static List<String[]> lines(String path) {
        List<String[]> result = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(Gdx.files.internal(path).reader("UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    result.add(line.split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        return result;
    }

    /** The words from index on, joined by single spaces. */
    public static String join(String[] words, int from) {
        StringBuilder b = new StringBuilder();
        for (int i = from; i < words.length; i++) {
            if (i > from) {
                b.append(' ');
            }
            b.append(words[i]);
        }
        return b.toString();
    }
}
