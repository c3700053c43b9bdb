package app.game;

import com.engine.io.DataReader;

/** Makes the readers of the game's data files. */
public class Loaders {
    public static DataReader createDataLoader() {
        return new DataReader();
    }
}
