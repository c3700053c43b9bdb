// Stands in for the billing SDK. Calls are recorded in PayHelper.calls; a payment is never made, so
// nothing is ever granted. Assets are opened for real.
package com.sdk.pay;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayHelper {
    /** The calls made so far, e.g. "init", "pay:2". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void init() {
        calls.add("init");
    }

    public static void onLevelFinished() {
        calls.add("levelFinished");
    }

    public static void prepareAbout() {
        calls.add("prepareAbout");
    }

    public static void showPopup() {
        calls.add("showPopup");
    }

    /** A real-money payment for an item: recorded and left unpaid. */
    public static void pay(int item) {
        calls.add("pay:" + item);
    }

    public static InputStream openAsset(AssetManager am, String path) throws IOException {
        return am.open(path);
    }

    public static InputStream openAssetStream(AssetManager am, String path) throws IOException {
        return openAsset(am, path);
    }
}
