package app.game.actor;

import app.game.GameView;

/**
 * A spawning point: while the hero is within a screen of it, it sends out an enemy of the type its
 * entry names in its gold field every three seconds, up to three.
 */
public class Emitter extends Actor {
    private int timer;
    private int sent;

    @Override
    public boolean init(short slot, int index, boolean force) {
        boolean ok = super.init(slot, index, force);
        stateFlags = 0;
        return ok;
    }

    @Override
    public void step() {
        if (sent >= 3 || Math.abs((GameView.player.posX - posX) >> 8) > 800) {
            return;
        }
        if (++timer >= 45) {
            timer = 0;
            Sprite enemy = Sprite.create(gold, posX, posY, true);
            if (enemy != null) {
                sent++;
            }
        }
    }
}
