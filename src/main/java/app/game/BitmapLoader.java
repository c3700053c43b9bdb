/*
 * Decodes one PNG asset into a Bitmap per call, giving null instead of throwing when the asset
 * cannot be opened.
 */
package app.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Loads an android Bitmap from the assets: load("lvnum") reads mow/lvnum.png. */
public class BitmapLoader {
    public static Bitmap load(String name) {
        // The stream is closed once decoding ends, whether or not it succeeded.
        try (InputStream in = GameView.context.getAssets().open("mow/" + name + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
