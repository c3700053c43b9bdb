/*
 * Keeps a registry of dialog objects keyed by integer ids and routes show and close requests to
 * them. initDialogList pairs each id in dialogid with the class at the same position in
 * dialogClass, builds one instance by reflection, gives it the activity through setContent and
 * stores it in DialogList. That setup must run before showDialog, closeDialog or setVisible, since
 * they look dialogs up in the map. Static flags and views are shared directly with the dialog
 * classes, which set and clear them on show and dismiss.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;

public class MyDialog {
	public static int MyDialogIndex;

	/**
	 * These ids are both HashMap keys, as autoboxed Integers, and entries of dialogid.
	 */
	public static final int SHOWTITLEDIALOG = 0;
	public static final int SHOWPAUSEDIALOG = 1;
	public static final int SHOWHELP = 2;
	public static final int SHOWCIRCLEDIALOG = 3;
	public static final int TIMEUP_DIALOG = 4;
	public static final int SHOWSCRIPTDIALOG = 5;
	public static final int MYSHOP_DIALOG = 6;
	public static final int SHOWCHALLENGEYOU_DIALOG = 7;
	public static final int ShOWLITTLELEVELDIALOG = 8;
	public static final int SHOWSTOREDIALOG = 9;
	public static final int SHOWCHALLENGELEVELDIALOG = 10;
	public static final int SHOWCONDITIONOFWIN = 11;
	public static final int SHOWFAILEDDIALOG = 12;
	public static final int SHOWWINDIALOG = 13;
	public static final int TISHIDIALOG = 14;
	public static final int HUOQUDIALOG = 15;
	public static final int DATiDIALOG = 16;
	public static final int BUYBEFOREDIALOG = 17;
	public static final int GAMEBEFOREPREPARE = 18;
	public static final int GAMEBUYCOIN = 19;
	public static final int SHOWBUYREVIVE = 20;
	public static final int SHOWCG = 21;
	public static final int TOMENU = 22;
	public static final int SHOWABOUT = 23;

	public static boolean isshowPauseCircle;

	public static boolean isGameRun = false;

	/**
	 * Raw map from Integer id to GameShowDialog; int ids autobox on both put and get, so keys
	 * match.
	 */
	public HashMap DialogList = new HashMap();

	public static TextView coinnumtext, skilltext, updatemoney;
	public static TextView updatehowmuch, skilltitle;
	public static LinearLayout wudi, shopjigun, shopbullet;
	public static TextView success_num[] = new TextView[3];
	public static TextView fail_num[] = new TextView[3];
	public static TextView success_rate[] = new TextView[3];

	boolean isgameover, isShowMain;

	private Activity mActivity;

	public static boolean isshowtipdialog = false;
	public static boolean ISmyshopShow = false;
	public static boolean BuyBeforeFlg = false;
	public static boolean ShowBuyBefore = false;
	public static boolean ShowBuyRevive = false;
	public static boolean ShowHelp = false;
	public static boolean ShowAbout = false;
	public static int tzselect = -1;

	public static String ISGoodsIndex = "000";
	public static int IsBuyIndex = 0;

	int indexDialog;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException.
	 */
	public MyDialog(Context context) {
		super();

		mActivity = (Activity) context;
	}

	public void closeAll() {
		// Calls closeDialog on every registered dialog; each one checks for itself whether it is
		// showing.
		Iterator iterator = DialogList.values().iterator();
		while (iterator.hasNext()) {
			GameShowDialog showdialog = (GameShowDialog) iterator.next();
			if (showdialog != null) {
				showdialog.closeDialog();
			}
		}
	}

	public void closeDialog(int dialogIndex) {
		// An id that was never registered, or was released, gives null here and a
		// NullPointerException on the next line.
		GameShowDialog showadialog = (GameShowDialog) DialogList.get(dialogIndex);
		showadialog.closeDialog();
	}

	/**
	 * Must stay the same length and order as dialogClass: entry i of one pairs with entry i of the
	 * other.
	 */
	private int dialogid[] = { SHOWTITLEDIALOG, SHOWPAUSEDIALOG, SHOWHELP, SHOWCIRCLEDIALOG, TIMEUP_DIALOG,
			SHOWSCRIPTDIALOG, MYSHOP_DIALOG, SHOWCHALLENGEYOU_DIALOG, ShOWLITTLELEVELDIALOG, SHOWSTOREDIALOG,
			SHOWCHALLENGELEVELDIALOG, SHOWCONDITIONOFWIN, SHOWFAILEDDIALOG, SHOWWINDIALOG, TISHIDIALOG, HUOQUDIALOG,
			DATiDIALOG, BUYBEFOREDIALOG, GAMEBEFOREPREPARE, GAMEBUYCOIN, SHOWBUYREVIVE, SHOWCG, TOMENU, SHOWABOUT };

	/**
	 * ShowPauseDialog2 appears at positions 1, 4 and 6, so ids 1, 4 and 6 each get their own
	 * instance of it.
	 */
	private Class dialogClass[] = { ShowTitlteDialog.class, ShowPauseDialog2.class, ShowHelp.class,
			ShowCircleDialog.class, ShowPauseDialog2.class, ShowScriptDialog.class, ShowPauseDialog2.class,
			ShowChallengeYouDialog.class, ShowLittleLevelDialog.class, ShowStoreDialog.class,
			ShowChallengeLevelDialog.class, ShowConditionOfWinning.class, MyFailDialog.class, ShowSuccessedDialog.class,
			TiShiDialog.class, HuoDeDialog.class, DaTiDialog.class, BuyBeforeDialog.class, GameBeforePrepareDialog.class,
			GameBuyCoinDialog.class,BuyRevive.class, GameCGDialog.class, ToMaiMenuDialog.class,ShowAbout.class};

	/**
	 * Each listed class needs a public constructor taking a single MyDialog; the argument passed
	 * is GameView.dialog, not this object. Any reflection failure is printed and null is returned.
	 */
	public GameShowDialog getInstanceDialog(Class obj) {
		GameShowDialog dialog = null;
		try {
			dialog = (GameShowDialog) obj.getConstructor(new Class[] { MyDialog.class }).newInstance(
					new Object[] { GameView.dialog });
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public void initDialogList() {

		int index = 0;
		while (index < dialogid.length) {
			// If getInstanceDialog returns null, setContent throws and the loop stops partway,
			// leaving later ids unregistered.
			GameShowDialog showdialog = this.getInstanceDialog(this.dialogClass[index]);
			showdialog.setContent(mActivity);
			// Registering the same id twice replaces the earlier dialog, because HashMap.put
			// overwrites.
			regDialog(this.dialogid[index], showdialog);
			index++;
		}

	}

	public void realseDialog(int dialogIndex) {
		// Once removed, showDialog and closeDialog for that id find nothing until regDialog adds
		// it again.
		DialogList.remove(dialogIndex);
	}

	public void regDialog(int dialogIndex, GameShowDialog showdialog) {
		DialogList.put(dialogIndex, showdialog);
	}

	/**
	 * Shows (true) or closes (false) the dialog registered under dialogIndex; a dialog shown this way
	 * gets its own id as its info.
	 */
	public void setVisible(int dialogIndex, boolean visible) {
		if (visible) {
			showDialog(dialogIndex, Integer.valueOf(dialogIndex));
		} else {
			closeDialog(dialogIndex);
		}
	}

	public void showDialog(int dialogIndex, Object showdialogInfo) {

		// every dialog except the circle dialog marks a dialog as shown
		if (dialogIndex != SHOWCIRCLEDIALOG) {
			// The flag is set before the lookup, so it is already true even if the show below
			// throws.
			GameView.dialogShown = true;
		}

		GameShowDialog showdialog = (GameShowDialog) DialogList.get(dialogIndex);
		// showdialogInfo is passed on unchanged; BuyBeforeDialog and BuyRevive ignore it and read
		// GameView state instead.
		showdialog.showDialog(showdialogInfo);

	}

	public void start(String str) {
		// Opens the given URI string with an ACTION_VIEW intent started from GameView.context; any
		// exception, such as no app handling the URI, is printed and swallowed.
		try {
			Intent value = new Intent(Intent.ACTION_VIEW);
			value.addCategory(Intent.CATEGORY_DEFAULT);
			value.setAction(Intent.ACTION_VIEW);
			value.setData(Uri.parse(str));

			GameView.context.startActivity(value);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
