/*
 * Shows the level-cleared dialog. Its OK raises the next level's entry to 0 if it is negative,
 * saves through EngineActivity.instance and moves GameView to state 32. It sets no menuPage and
 * wires no Back handling.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.R;

/**
 * The level is cleared. OK opens the next level, saves and goes to the score screen (state 32).
 */
public class ShowSuccessedDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog successDialog = null;

	public ShowSuccessedDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (successDialog != null) {
			if (successDialog.isShowing()) {
				successDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		successDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_success, null);

		contentView.findViewById(R.id.successOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// Only a negative entry is raised to 0; an entry of 0 or more keeps its value.
				// Example: clearing level 5 with levelStates[6] == -1 sets it to 0. next < 32
				// stops the write at index 31, so clearing level 31 changes nothing.
				int next = GameView.currentLevel + 1;
				if (next < 32 && GameView.levelStates[next] < 0) {
					GameView.levelStates[next] = 0;
				}
				// Saves after the update, so the raised entry is included.
				EngineActivity.instance.saveGameData();
				GameView.setState(32);
			}
		});

		successDialog.setContentView(contentView);
		successDialog.setCancelable(false);
		successDialog.show();
	}

}
