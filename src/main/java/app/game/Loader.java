package app.game;


import java.io.DataInputStream;
import java.io.IOException;

/**
 * The data file last opened for the level being loaded; releasing the level's resources closes it
 * if its reader has not.
 */
public class Loader {
    public static Loader instance;
    private DataInputStream in;

    /** Opens an asset for reading and makes it the level's data file. */
    public static DataInputStream open(String path) throws IOException {
        if (instance != null) {
            instance.dispose();
        }
        instance = new Loader();
        instance.in = GameView.dataLoader.open(path);
        return instance.in;
    }

    public void dispose() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            in = null;
        }
    }
}
