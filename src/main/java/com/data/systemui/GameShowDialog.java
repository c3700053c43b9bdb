package com.data.systemui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * One game dialog kept by MyDialog: built once, given the activity, then shown and closed on
 * demand.
 */
public abstract class GameShowDialog {
	protected Activity mActivity;

	public void setContent(Activity activity) {
		mActivity = activity;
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
