package app.game;

/**
 * Checks of the actor lists. A failed check stops the caller with an exception, because the lists
 * would be broken past that point.
 */
public class Assert {
    public static boolean enabled = true;
    public static boolean debug;
    public static boolean logActors;
    public static int counter;
    public static int activeActorCount;

    public static void check(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        System.out.println(message);
    }

    /**
     * Walks the active actor list, checks that it ends and that its back links agree, and records
     * how many actors it holds.
     */
    public static void verify() {
        if (!enabled) {
            return;
        }
        counter++;
        int count = 0;
        int prev = -1;
        for (int i = GameView.actorListHead; i >= 0; i = GameView.nextIndex[i]) {
            check(GameView.prevActorIndex[i] == prev, "actor #" + i + " is linked to the wrong neighbour");
            check(++count <= GameView.nextIndex.length, "the active actor list does not end");
            prev = i;
        }
        activeActorCount = count;
        if (logActors) {
            log(" ++ _active_actors_count " + activeActorCount);
        }
    }
}
