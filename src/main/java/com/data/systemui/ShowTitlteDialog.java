package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sdk.pay.PayHelper;
import com.mts.ongtrum.R;

/**
 * The full-game registration prompt; info is the Integer item number to pay for.
 */
public class ShowTitlteDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog titleDialog = null;

	public ShowTitlteDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (titleDialog != null) {
			if (titleDialog.isShowing()) {
				titleDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		final int item = ((Integer) obj).intValue();
		titleDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_title, null);

		contentView.findViewById(R.id.titleBuy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Real-money payment: it never goes through here, so nothing is granted.
				PayHelper.pay(item);
				Toast.makeText(mActivity, R.string.payment_failed, Toast.LENGTH_SHORT).show();
			}
		});
		contentView.findViewById(R.id.titleClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				// The start button may ask again.
				GameView.startRequested = false;
			}
		});

		titleDialog.setContentView(contentView);
		titleDialog.setCancelable(false);
		titleDialog.show();
	}

}
