/*
 * Pauses the game as it shows and offers three ways on, each closing this dialog first. Revive
 * opens the revive offer through MyDialog. Retry calls leaveLevel with true to replay the level,
 * and the menu button calls it with false.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.R;

/**
 * The hero was defeated: revive (the revive offer), retry the level, or go back to the menu.
 */
public class MyFailDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog failDialog = null;

	public MyFailDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (failDialog != null) {
			if (failDialog.isShowing()) {
				failDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		failDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_fail, null);
		// Paused while showing; retry and menu unpause through leaveLevel, while the revive path
		// leaves the game paused for the offer it opens.
		GameView.setPaused(true);

		contentView.findViewById(R.id.failRevive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// The game is still paused when the offer opens.
				myDialog.setVisible(MyDialog.SHOWBUYREVIVE, true);
			}
		});
		contentView.findViewById(R.id.failRetry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(true);
			}
		});
		contentView.findViewById(R.id.failMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(false);
			}
		});

		failDialog.setContentView(contentView);
		failDialog.setCancelable(false);
		failDialog.show();
	}

}
