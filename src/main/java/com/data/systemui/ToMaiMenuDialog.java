/*
 * Asks a yes/no question in a modal dialog. Yes closes this prompt, closes the pause dialog
 * through the shared MyDialog and calls leaveLevel(false). No only closes the prompt, leaving any
 * pause dialog and the pause state as they were.
 */
package com.data.systemui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.mts.ongtrum.R;

/**
 * Asks whether to leave the level for the main menu.
 */
public class ToMaiMenuDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog menuDialog = null;

	public ToMaiMenuDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (menuDialog != null) {
			if (menuDialog.isShowing()) {
				menuDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		menuDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_tomenu, null);

		contentView.findViewById(R.id.tomenuYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// The pause dialog this was opened from goes too.
				myDialog.closeDialog(MyDialog.SHOWPAUSEDIALOG);
				leaveLevel(false);
			}
		});
		contentView.findViewById(R.id.tomenuNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this prompt closes; nothing is unpaused here.
				closeDialog();
			}
		});

		menuDialog.setContentView(contentView);
		menuDialog.setCancelable(false);
		menuDialog.show();
	}

}
