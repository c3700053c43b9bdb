/*
 * Lists the two challenge levels and hands the chosen one to the challenge-you dialog as an
 * Integer. While this dialog shows, GameView.menuPage is 7 and the back key goes to the activity's
 * onKeyDown.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.R;

/**
 * The two challenge levels, 32 and 33; picking one shows what it asks.
 */
public class ShowChallengeLevelDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog challengeDialog = null;

	public ShowChallengeLevelDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (challengeDialog != null) {
			if (challengeDialog.isShowing()) {
				challengeDialog.dismiss();
				// Reset only when a showing dialog is dismissed, so a second closeDialog leaves
				// menuPage alone.
				GameView.menuPage = 0;
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		challengeDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_challenge_level, null);

		setLevelButton(contentView.findViewById(R.id.challengeLevel1), 32);
		setLevelButton(contentView.findViewById(R.id.challengeLevel2), 33);
		contentView.findViewById(R.id.challengeLevelBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		challengeDialog.setContentView(contentView);
		challengeDialog.setCancelable(false);
		passBackKey(challengeDialog);
		challengeDialog.show();
		// Set after show; closeDialog puts it back to 0.
		GameView.menuPage = 7;
	}

	private void setLevelButton(View button, final int level) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed first, which resets menuPage to 0 before the next dialog opens.
				closeDialog();
				myDialog.showDialog(MyDialog.SHOWCHALLENGEYOU_DIALOG, Integer.valueOf(level));
			}
		});
	}

}
