package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
		menuDialog = new Dialog(mActivity, R.style.Dialog_Fullscreen_CL);
		menuDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		menuDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		menuDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_tomenu, null);

		contentView.findViewById(R.id.tomenuYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// The pause dialog this was opened from goes too.
				myDialog.closeDialog(MyDialog.SHOWPAUSEDIALOG);
				GameView.setPaused(false);
				GameView.setState(26);
			}
		});
		contentView.findViewById(R.id.tomenuNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		menuDialog.setContentView(contentView);
		menuDialog.setCancelable(false);
		menuDialog.show();
	}

}
