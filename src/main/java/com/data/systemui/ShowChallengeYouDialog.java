/*
 * Shows a title for the challenge level passed in. Go sets GameView.currentLevel and switches to
 * state 36. Back only closes this dialog, without reopening the level list.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * What a challenge level asks; info is the Integer level, 32 or 33. Go starts it.
 */
public class ShowChallengeYouDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog challengeDialog = null;

	public ShowChallengeYouDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (challengeDialog != null) {
			if (challengeDialog.isShowing()) {
				challengeDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		// info must be an Integer: any other type throws ClassCastException, and null throws
		// NullPointerException.
		final int level = ((Integer) obj).intValue();
		challengeDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_challenge_you, null);

		TextView title = (TextView) contentView.findViewById(R.id.challengeYouTitle);
		// Only 33 picks the second title; 32 or any other number gets the first.
		title.setText(level == 33 ? R.string.challenge_lv2 : R.string.challenge_lv1);
		contentView.findViewById(R.id.challengeYouGo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// Set before setState(36) runs.
				GameView.currentLevel = level;
				GameView.setState(36);
			}
		});
		contentView.findViewById(R.id.challengeYouBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		challengeDialog.setContentView(contentView);
		challengeDialog.setCancelable(false);
		challengeDialog.show();
	}

}
