package app.game.actor;

import app.game.GameView;

/** A pickup of the level: the hero walking into it takes its gold and it goes. */
public class ItemActor extends Actor {
    @Override
    public void step() {
        if (state != STATE_DEAD && near(GameView.player, 0)) {
            Hero.gold += gold;
            GameView.player.showText(30, "+" + gold, (byte) 3);
            state = STATE_DEAD;
            stateFlags = 0;
            values[0] = 0;
            if (id >= 0) {
                updateFlags(id, (short) 5, 0);
                GameView.slotTimes[id] = 0;
            }
        }
    }
}
