package app.game.actor;

/** A line of text rising from a point of the level for a while, e.g. damage or "HP+50". */
public class FloatingText {
    public String text;
    public int x;
    public int y;
    public int life;
    public byte color;

    public FloatingText(String text, int x, int y, int life, byte color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.life = life;
        this.color = color;
    }
}
