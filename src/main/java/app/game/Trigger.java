package app.game;

/**
 * A skill's touch trigger: where its button sits, whether it shows, and its cooldown.
 */
public class Trigger {
    public int x;
    public boolean visible = true;
    public boolean coolingDown;
    /** Frames a use of the skill keeps it cooling down. */
    public int cooldown;
    private int remaining;

    public Trigger(int x) {
        this.x = x;
    }

    /** Starts the cooldown. */
    public void start() {
        coolingDown = true;
        remaining = cooldown;
    }

    /** Counts one frame of the cooldown; a cooldown that was set from outside starts here. */
    public void tick() {
        if (!coolingDown) {
            remaining = 0;
            return;
        }
        if (remaining <= 0) {
            remaining = cooldown;
        }
        if (--remaining <= 0) {
            coolingDown = false;
        }
    }
}
