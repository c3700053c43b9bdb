package com.data.systemui;

import app.game.GameView;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.mts.ongtrum.R;

/**
 * One game dialog kept by MyDialog: built once, given the activity, then shown and closed on
 * demand.
 */
public abstract class GameShowDialog {
	protected Activity mActivity;

	public void setContent(Activity activity) {
		mActivity = activity;
	}

	/** A full-screen dialog with no title and no background of its own, as every game dialog is. */
	protected Dialog newDialog() {
		Dialog dialog = new Dialog(mActivity, R.style.Dialog_Fullscreen_CL);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/**
	 * Leaves the level through screen 26: again from its start (sameLevel) or back to the main
	 * menu by way of the circle dialog.
	 */
	protected static void leaveLevel(boolean sameLevel) {
		if (sameLevel) {
			GameView.hintVisible = true;
		} else {
			GameView.isHidden = true;
		}
		GameView.setPaused(false);
		GameView.setState(26);
	}

	/** Shows the dialog; info is what the caller passed to MyDialog.showDialog. */
	public abstract void showDialog(Object info);

	/** Dismisses the dialog if it is showing. */
	public abstract void closeDialog();

	/**
	 * Hands the back key to the activity while the dialog is up, so the game can close the dialog
	 * by GameView.menuPage as it does for the menu pages.
	 */
	protected void passBackKey(Dialog dialog) {
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					return mActivity.onKeyDown(keyCode, event);
				}
				return false;
			}
		});
	}
}
