package app.game.actor;

/** Scenery that plays its animation and takes no part in the fighting. */
public class SpriteActor extends Actor {
    @Override
    public void start() {
        super.start();
        drawIndex = 5;
    }
}
