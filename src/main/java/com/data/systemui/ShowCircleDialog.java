package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.R;

/**
 * A loading spinner. About a second after it shows it closes itself, goes to the main menu (state
 * 2) and opens the level choice. MyDialog.isshowPauseCircle is true while it shows.
 */
public class ShowCircleDialog extends GameShowDialog {
	static final long SHOW_TIME = 1000;

	final MyDialog myDialog;
	Dialog circleDialog = null;
	final Handler handler = new Handler(Looper.getMainLooper());

	final Runnable finish = new Runnable() {
		@Override
		public void run() {
			closeDialog();
			GameView.setState(2);
			myDialog.setVisible(MyDialog.ShOWLITTLELEVELDIALOG, true);
		}
	};

	public ShowCircleDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		handler.removeCallbacks(finish);
		if (circleDialog != null) {
			if (circleDialog.isShowing()) {
				circleDialog.dismiss();
			}
		}
		MyDialog.isshowPauseCircle = false;
	}

	@Override
	public void showDialog(Object obj) {
		circleDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_circle, null);

		circleDialog.setContentView(contentView);
		circleDialog.setCancelable(false);
		circleDialog.show();
		MyDialog.isshowPauseCircle = true;
		handler.postDelayed(finish, SHOW_TIME);
	}

}
