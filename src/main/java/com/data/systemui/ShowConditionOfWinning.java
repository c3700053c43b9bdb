/*
 * Shows the level's goal, either the text passed as info or a default. On OK it closes and
 * unpauses the game. While it shows, GameView.menuPage is 5 and the back key goes to the activity.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * The goal of the level (info: its text, or the default goal). OK lets the game run.
 */
public class ShowConditionOfWinning extends GameShowDialog {
	final MyDialog myDialog;
	Dialog conditionDialog = null;

	public ShowConditionOfWinning(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (conditionDialog != null) {
			if (conditionDialog.isShowing()) {
				conditionDialog.dismiss();
				GameView.menuPage = 0;
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		conditionDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_condition, null);

		TextView conditionText = (TextView) contentView.findViewById(R.id.conditionText);
		// Any info that is not a String, null included, gets the default text.
		if (obj instanceof String) {
			conditionText.setText((String) obj);
		} else {
			conditionText.setText(R.string.condition_default);
		}
		contentView.findViewById(R.id.conditionOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// Unpauses only from OK; closeDialog by itself never unpauses.
				GameView.setPaused(false);
			}
		});

		conditionDialog.setContentView(contentView);
		conditionDialog.setCancelable(false);
		passBackKey(conditionDialog);
		conditionDialog.show();
		GameView.menuPage = 5;
	}

}
