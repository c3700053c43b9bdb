package com.mts.ongtrum;

import app.game.GameView;
import app.game.actor.Hero;
import app.game.save.GameFlags;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.data.ad.AdunionIns;
import com.data.base.GameMusicPlayer;
import com.data.systemui.MyDialog;
import com.melredor.gameEngine.Form.LockThread;

/**
 * The launcher activity. It builds the music player, the handler the game posts its messages to and
 * the game view, then hands GameScreens to libGDX, which runs the frames.
 */
public class EngineActivity extends AndroidApplication {
    public static EngineActivity instance;
    public static Handler handler;
    public static GameMusicPlayer soundPlayer;
    // The dialogs shown and hidden by the menu pages of the back key.
    public static MyDialog menuPanels;
    // Design size of the game, which draws in an 800 x 480 space.
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    // Real screen width in pixels, which font widths are measured in.
    public static int engineScale = 800;
    // Items bought with coins, by item number ("004" is item 4).
    public static int[] itemFlags = new int[10];
    public static boolean musicReady;
    public static boolean soundOn = true;
    public static boolean outOfGame;
    public boolean adsRemoved;
    private static boolean inBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The game loads its tracks into the player once per process, so a later start keeps the
        // player; volume keys adjust its stream in every start.
        if (soundPlayer == null) {
            soundPlayer = new GameMusicPlayer(this);
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onGameMessage(msg);
            }
        };
        new GameView(this);
        menuPanels = GameView.dialog;
        initialize(new GameScreens(), new AndroidApplicationConfiguration());
        engineScale = Gdx.graphics.getWidth();
    }

    @Override
    protected void onPause() {
        inBackground = true;
        // No frame runs from here on, so the music is paused now.
        if (GameView.instance != null) {
            GameView.instance.updateMusic();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        inBackground = false;
        super.onResume();
        // Music comes back within a few frames' time even before the first frame runs.
        if (GameView.instance != null) {
            new LockThread().start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (GameView.instance != null && GameView.instance.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (GameView.instance != null && GameView.instance.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Opens the dialog, shows the toast or changes the state that each message of the game asks for.
     */
    void onGameMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The locked weapon on the prepare screen: its buy prompt.
                GameView.focusTarget = 7;
                GameView.dialog.showDialog(MyDialog.BUYBEFOREDIALOG, msg.obj);
                break;
            case 4:
                GameView.dialog.showDialog(MyDialog.DATiDIALOG, msg.obj);
                break;
            case 5:
                Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
            case 6:
                // The main menu's shop button.
                GameView.dialog.setVisible(MyDialog.MYSHOP_DIALOG, true);
                break;
            case 7:
                GameView.dialog.showDialog(MyDialog.TISHIDIALOG, msg.obj);
                break;
            case 10:
                GameView.dialog.showDialog(MyDialog.SHOWCIRCLEDIALOG, msg.obj);
                break;
            case 12:
                GameView.dialog.showDialog(MyDialog.SHOWWINDIALOG, msg.obj);
                break;
            case 21:
                GameView.dialog.showDialog(MyDialog.SHOWFAILEDDIALOG, msg.obj);
                break;
            case 27:
                GameView.dialog.showDialog(MyDialog.SHOWTITLEDIALOG, msg.obj);
                break;
            case 32:
                GameView.dialog.showDialog(MyDialog.SHOWSCRIPTDIALOG, msg.obj);
                break;
            case 44:
                // Back from the skill screen returns to the level choice on the main menu.
                GameView.setPaused(false);
                GameView.setState(2);
                GameView.dialog.showDialog(MyDialog.ShOWLITTLELEVELDIALOG, msg.obj);
                break;
            case 45:
                GameView.dialog.showDialog(MyDialog.GAMEBUYCOIN, msg.obj);
                break;
            case 46:
                GameView.dialog.showDialog(MyDialog.GAMEBEFOREPREPARE, msg.obj);
                break;
            case 50:
                GameView.dialog.showDialog(MyDialog.ShOWLITTLELEVELDIALOG, msg.obj);
                break;
            case 51:
                AdunionIns.GetInstance(this).linkToMoreGame();
                break;
            case 52:
                GameView.dialog.showDialog(MyDialog.SHOWHELP, msg.obj);
                break;
            case 53:
                GameView.dialog.showDialog(MyDialog.SHOWABOUT, msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Grants an item bought with coins (the caller has taken the coins), saves, and shows what was
     * obtained.
     */
    public static void purchase(String id) {
        int item = Integer.parseInt(id);
        switch (item) {
            case 4:
                // Bullets that never run out.
                GameView.ammoCounts[3] = 1;
                break;
            case 5:
                // The third weapon, selected at once.
                GameView.weaponsOwned[2] = 1;
                GameView.selectedWeapon = 2;
                break;
            case 6:
                GameView.addPotions(1, 20);
                break;
            case 7:
                GameView.invincibleLevels[GameView.levelId] = 1;
                GameView.player.invincible = true;
                break;
            case 8:
            case 9:
                GameView.player.revive(item == 8);
                break;
            default:
                break;
        }
        if (item < itemFlags.length) {
            itemFlags[item] = 1;
        }
        instance.saveGameData();
        GameView.dialog.showDialog(MyDialog.HUOQUDIALOG, id);
    }

    /** Writes coins, gold, skills, stars, unlocked levels and owned items. */
    public void saveGameData() {
        GameFlags.write("EVIL_HUNTER2_GAME");
    }

    /** Asks libGDX for a frame at once. */
    public static void refreshScreen() {
        if (Gdx.graphics != null) {
            Gdx.graphics.requestRendering();
        }
    }

    public static void showBannerAd() {
        if (!instance.adsRemoved) {
            AdunionIns.GetInstance(instance).ShowBannerAd(AdunionIns.BAD_POS_TOP_CENTER);
            AppState.bannerShown = true;
        }
    }

    /** Called once a level is set up: the game runs from here. */
    public static void startEngine() {
        GameView.gameRunning = true;
        outOfGame = false;
        Hero.hitCount = 0;
        // A challenge level says what it takes to win before it starts.
        if (GameView.levelId >= 32) {
            GameView.setPaused(true);
            GameView.dialog.showDialog(MyDialog.SHOWCONDITIONOFWIN, "Defeat every enemy before the time runs out");
        }
    }

    /** Called every frame before the game draws. */
    public static void onFrame() {
        // Music can be driven once loadResources has loaded the tracks and the sounds.
        if (!musicReady && GameView.bmusicOn) {
            musicReady = true;
        }
    }

    /** Free memory in kilobytes; the level loader prints what each step used. */
    public static long getTime() {
        Runtime runtime = Runtime.getRuntime();
        return (runtime.freeMemory() + runtime.maxMemory() - runtime.totalMemory()) / 1024;
    }

    public static boolean isInBackground(Context context) {
        return inBackground;
    }
}
