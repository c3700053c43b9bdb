/*
 * Shows the help text with one close button, and keeps MyDialog.ShowHelp true from show until
 * closeDialog.
 */
package com.data.systemui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.R;

/**
 * How to play. MyDialog.ShowHelp is true while it shows.
 */
public class ShowHelp extends GameShowDialog {
	final MyDialog myDialog;
	Dialog helpDialog = null;

	public ShowHelp(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (helpDialog != null) {
			if (helpDialog.isShowing()) {
				helpDialog.dismiss();
			}
		}
		// Cleared even if nothing was showing.
		MyDialog.ShowHelp = false;
	}

	@Override
	public void showDialog(Object obj) {
		helpDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_help, null);

		contentView.findViewById(R.id.helpClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		helpDialog.setContentView(contentView);
		helpDialog.setCancelable(false);
		helpDialog.show();
		// Set only after the dialog is up.
		MyDialog.ShowHelp = true;
	}

}
