/*
 * Builds one of three modal game dialogs on each showDialog call, choosing the layout and button
 * handlers from the Integer passed in and keeping it in role so closeDialog knows how to clean up.
 * Every role except the shop pauses GameView before inflating. The time-up and shop roles also set
 * GameView.menuPage and wire Back through passBackKey; the pause role does neither. Button
 * handlers close the dialog and then resume, restart or leave the level through leaveLevel, or ask
 * the shared MyDialog to open the help, menu prompt, buy prompt or coin store. Each showDialog
 * replaces pauseDialog, so closeDialog reaches only the newest one.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mts.ongtrum.R;

/**
 * Registered three times. Its info tells the role: Integer 1 or null the pause menu, Integer 4
 * the challenge's time-up prompt, Integer 6 the shop of the main menu.
 */
public class ShowPauseDialog2 extends GameShowDialog {
	static final int PAUSE = 1;
	static final int TIME_UP = 4;
	static final int SHOP = 6;

	final MyDialog myDialog;
	Dialog pauseDialog = null;
	/**
	 * Set by each showDialog and read by closeDialog; any info that is not an Integer, null
	 * included, stores 1.
	 */
	int role;

	public ShowPauseDialog2(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (pauseDialog != null) {
			if (pauseDialog.isShowing()) {
				pauseDialog.dismiss();
				// Any role other than 1 resets menuPage to 0, which matches the time-up and shop
				// roles that set it on show. An Integer other than 1, 4 or 6 gets the pause layout
				// but still takes this reset.
				if (role != PAUSE) {
					GameView.menuPage = 0;
				}
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		// An Integer that is neither 4 nor 6 falls through to the pause layout below, just as a
		// non-Integer does.
		role = obj instanceof Integer ? ((Integer) obj).intValue() : PAUSE;
		pauseDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView;
		// The shop shows over the main menu, where there is no play to pause.
		if (role != SHOP) {
			GameView.setPaused(true);
		}
		if (role == TIME_UP) {
			contentView = inflater.inflate(R.layout.dialog_timeup, null);
			setTimeUpButtons(contentView);
			GameView.menuPage = 1;
			passBackKey(pauseDialog);
		} else if (role == SHOP) {
			contentView = inflater.inflate(R.layout.dialog_shop, null);
			setShopButtons(contentView);
			GameView.menuPage = 4;
			passBackKey(pauseDialog);
		} else {
			contentView = inflater.inflate(R.layout.dialog_pause, null);
			setPauseButtons(contentView);
		}

		pauseDialog.setContentView(contentView);
		// Back and taps outside do not dismiss it, so the buttons must close it.
		pauseDialog.setCancelable(false);
		pauseDialog.show();
	}

	private void setPauseButtons(View contentView) {
		contentView.findViewById(R.id.pauseResume).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes before unpausing; with role 1, closeDialog leaves menuPage untouched.
				closeDialog();
				GameView.setPaused(false);
			}
		});
		contentView.findViewById(R.id.pauseRestart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(true);
			}
		});
		contentView.findViewById(R.id.pauseHelp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Help opens on top, and this dialog stays shown with the game still paused.
				myDialog.setVisible(MyDialog.SHOWHELP, true);
			}
		});
		contentView.findViewById(R.id.pauseMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pause dialog stays up and the game stays paused under the prompt.
				myDialog.setVisible(MyDialog.TOMENU, true);
			}
		});
	}

	private void setTimeUpButtons(View contentView) {
		contentView.findViewById(R.id.timeupRetry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// Retry calls leaveLevel(true), as Restart does in the pause menu; Menu below
				// passes false instead.
				leaveLevel(true);
			}
		});
		contentView.findViewById(R.id.timeupMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(false);
			}
		});
	}

	private void setShopButtons(View contentView) {
		// The rows are stored in static MyDialog fields, so other code can reach them; they point
		// at this inflation until the shop is shown again.
		MyDialog.wudi = (LinearLayout) contentView.findViewById(R.id.wudi);
		MyDialog.shopjigun = (LinearLayout) contentView.findViewById(R.id.shopjigun);
		MyDialog.shopbullet = (LinearLayout) contentView.findViewById(R.id.shopbullet);
		// The second argument becomes GameView.focusTarget when the row is clicked, and the buy
		// prompt reads it from there.
		setBuyRow(MyDialog.wudi, 10);
		setBuyRow(MyDialog.shopjigun, 7);
		setBuyRow(MyDialog.shopbullet, 8);
		setBuyRow(contentView.findViewById(R.id.shopmp), 9);
		contentView.findViewById(R.id.shopCoins).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing resets menuPage to 0 because role is 6, and the store then sets it to 6.
				// The store's Back reopens this shop through MYSHOP_DIALOG.
				closeDialog();
				myDialog.setVisible(MyDialog.SHOWSTOREDIALOG, true);
			}
		});
	}

	/**
	 * A shop row opens the buy prompt for its target. The prompt pauses the game; pauseSource 1 has
	 * its Back, or the OK of what was obtained, end that pause.
	 */
	private void setBuyRow(View row, final int target) {
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GameView.focusTarget = target;
				GameView.pauseSource = 1;
				myDialog.showDialog(MyDialog.BUYBEFOREDIALOG, null);
			}
		});
	}

}
