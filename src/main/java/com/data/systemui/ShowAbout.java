/*
 * Shows the about dialog with two link buttons that call AdunionIns and one close button. It keeps
 * the static MyDialog.ShowAbout flag in step with the dialog: set once shown, cleared on close.
 */
package com.data.systemui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.data.ad.AdunionIns;
import com.mts.ongtrum.R;

/**
 * About the game, with links to more games and to rating it. MyDialog.ShowAbout is true while it
 * shows.
 */
public class ShowAbout extends GameShowDialog {
	final MyDialog myDialog;
	Dialog aboutDialog = null;

	public ShowAbout(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (aboutDialog != null) {
			if (aboutDialog.isShowing()) {
				aboutDialog.dismiss();
			}
		}
		// Cleared even when no dialog was showing, so closeDialog always leaves the flag false.
		MyDialog.ShowAbout = false;
	}

	@Override
	public void showDialog(Object obj) {
		aboutDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_about, null);

		contentView.findViewById(R.id.aboutMore).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open after either link; only the close button dismisses it.
				AdunionIns.GetInstance(mActivity).linkToMoreGame();
			}
		});
		contentView.findViewById(R.id.aboutRate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdunionIns.GetInstance(mActivity).linkToGameScore();
			}
		});
		contentView.findViewById(R.id.aboutClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		aboutDialog.setContentView(contentView);
		aboutDialog.setCancelable(false);
		aboutDialog.show();
		// Set after show, so the flag turns true only once the dialog is up.
		MyDialog.ShowAbout = true;
	}

}
