// Stands in for the ad and store SDK the game calls (banners, interstitials, "more games", rating,
// exit). It shows nothing: each call is recorded in SDK.calls and the game goes on.
package com.melredor;

import android.app.Activity;
import android.content.Context;

import app.game.GameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDK {
    /** The calls made so far, e.g. "showBanner:7", "showInterstitial", "exit". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** Ends the game: finishes the game's activity. */
    public static void onExit() {
        calls.add("exit");
        Context context = GameView.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void onGamePause() {
        calls.add("gamePause");
    }

    public static void onHideBanner() {
        calls.add("hideBanner");
    }

    public static void onRate() {
        calls.add("rate");
    }

    public static void onShowBanner(int position) {
        calls.add("showBanner:" + position);
    }

    public static void onShowInteristitial() {
        calls.add("showInterstitial");
    }

    public static void onShowMore() {
        calls.add("showMore");
    }
}
