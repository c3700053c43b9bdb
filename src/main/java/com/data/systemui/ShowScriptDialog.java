/*
 * Shows one line of scene text in a modal dialog. OK dismisses it and moves GameView to state 16.
 * While it is up, GameView.menuPage is 3; closeDialog puts it back to 0, but only if the dialog
 * was still showing.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * A line of the scene; info is its text. OK goes on with the game (state 16).
 */
public class ShowScriptDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog scriptDialog = null;

	public ShowScriptDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (scriptDialog != null) {
			if (scriptDialog.isShowing()) {
				scriptDialog.dismiss();
				GameView.menuPage = 0;
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		scriptDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_script, null);

		TextView scriptText = (TextView) contentView.findViewById(R.id.scriptText);
		// String.valueOf turns a null info into the text "null" instead of throwing.
		scriptText.setText(String.valueOf(obj));
		contentView.findViewById(R.id.scriptOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes first, so menuPage is back to 0 before the state changes.
				closeDialog();
				GameView.setState(16);
			}
		});

		scriptDialog.setContentView(contentView);
		scriptDialog.setCancelable(false);
		passBackKey(scriptDialog);
		scriptDialog.show();
		// Set after show; a closeDialog that finds the dialog already dismissed leaves this value
		// in place.
		GameView.menuPage = 3;
	}

}
