/*
 * Builds the level grid from GameView's per-level arrays, reading each button's text and enabled
 * state at show time. A pick goes through pickLevel, which sets the level and opens either the CG
 * or state 36. Two more buttons open the challenge level list or just close.
 */
package com.data.systemui;

import app.game.GameView;
import app.game.save.GameFlags;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;

import com.mts.ongtrum.R;

/**
 * The level choice: one button per level with the stars earned there; locked levels are
 * disabled. Picking a level goes to the prepare screen (state 36), through the opening CG the
 * first time the first level is played.
 */
public class ShowLittleLevelDialog extends GameShowDialog {
	/**
	 * The grid size; GameView.levelStates, levelNameIds and starsByLevel each need at least this
	 * many entries.
	 */
	static final int LEVELS = 32;

	final MyDialog myDialog;
	Dialog levelDialog = null;

	public ShowLittleLevelDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (levelDialog != null) {
			if (levelDialog.isShowing()) {
				levelDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		levelDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_level, null);

		GridLayout grid = (GridLayout) contentView.findViewById(R.id.levelGrid);
		for (int i = 0; i < LEVELS; i++) {
			// Inflated with the grid as parent but not attached, so its layout params suit
			// GridLayout; addView attaches it below.
			Button button = (Button) inflater.inflate(R.layout.dialog_level_item, grid, false);
			button.setText(levelText(i));
			// A negative state disables the level; 0 or more enables it.
			button.setEnabled(GameView.levelStates[i] >= 0);
			// A final copy of i for the listener to capture.
			final int level = i;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pickLevel(level);
				}
			});
			grid.addView(button);
		}
		contentView.findViewById(R.id.levelChallenge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				myDialog.setVisible(MyDialog.SHOWCHALLENGELEVELDIALOG, true);
			}
		});
		contentView.findViewById(R.id.levelBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		levelDialog.setContentView(contentView);
		levelDialog.setCancelable(false);
		levelDialog.show();
	}

	/** The level's name (GameView.levelNameIds) and a star for each star earned there. */
	private String levelText(int level) {
		StringBuilder text = new StringBuilder(mActivity.getString(GameView.levelNameIds[level]));
		// Zero or negative stars add no line; 3 stars give the name, a line break and three star
		// characters.
		if (GameView.starsByLevel[level] > 0) {
			text.append('\n');
			for (int s = 0; s < GameView.starsByLevel[level]; s++) {
				text.append('\u2605');
			}
		}
		return text.toString();
	}

	private void pickLevel(int level) {
		closeDialog();
		GameView.currentLevel = level;
		// Only level 0 can go through the CG, and only while GameFlags has no record of that name;
		// the Integer 36 is passed as info.
		if (level == 0 && !GameFlags.hasRecord("EVIL_HUNTER2_GAME")) {
			myDialog.showDialog(MyDialog.SHOWCG, Integer.valueOf(36));
		} else {
			GameView.setState(36);
		}
	}

}
