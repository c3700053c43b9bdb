package com.engine.io;

import app.game.GameView;

import com.sdk.pay.PayHelper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Opens the game's binary data files from the assets for reading. */
public class DataReader {
    public DataInputStream open(String path) throws IOException {
        return new DataInputStream(new BufferedInputStream(PayHelper.openAsset(GameView.context.getAssets(), path)));
    }
}
