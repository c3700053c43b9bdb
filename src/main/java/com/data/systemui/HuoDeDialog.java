/*
 * Maps the item id passed as info to a message. On OK it closes, unpauses the game if the pause
 * came from source 1, and clears GameView.pauseSource.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * Says what was just obtained; info is the item id, "004" to "009".
 */
public class HuoDeDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog gotDialog = null;

	public HuoDeDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (gotDialog != null) {
			if (gotDialog.isShowing()) {
				gotDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		gotDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_got, null);

		TextView gotText = (TextView) contentView.findViewById(R.id.gotText);
		// String.valueOf takes any object, so an Integer 4 gives "4" and falls to the last branch,
		// and null gives "null".
		String id = String.valueOf(obj);
		if (id.equals("004")) {
			gotText.setText(R.string.got_004);
		} else if (id.equals("005")) {
			gotText.setText(R.string.got_005);
		} else if (id.equals("006")) {
			gotText.setText(R.string.got_006);
		} else if (id.equals("007")) {
			gotText.setText(R.string.got_007);
		} else if (id.equals("008") || id.equals("009")) {
			// Two ids share one message.
			gotText.setText(R.string.got_revive);
		} else {
			// An unknown id is shown as its own text.
			gotText.setText(id);
		}
		contentView.findViewById(R.id.gotOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// The buy prompt this follows paused the game; it goes on as the prompt's Back would.
				if (GameView.pauseSource == 1) {
					GameView.setPaused(false);
				}
				// Reset to -1 on every OK whatever its value was; only source 1 also unpauses.
				GameView.pauseSource = -1;
			}
		});

		gotDialog.setContentView(contentView);
		gotDialog.setCancelable(false);
		gotDialog.show();
	}

}
