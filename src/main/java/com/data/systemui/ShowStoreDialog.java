/*
 * Lists three coin packs and a Back button. Each pack calls PayHelper.pay with item 1, 2 or 3 and
 * then shows a failure toast. Back closes the store and asks MyDialog to reopen the shop. Showing
 * the store sets GameView.menuPage to 6, and closing it leaves that value, so the shop's own show
 * sets it again afterwards.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.sdk.pay.PayHelper;
import com.mts.ongtrum.R;

/**
 * Coin packs for real money (items 1 to 3). Back returns to the shop.
 */
public class ShowStoreDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog storeDialog = null;

	public ShowStoreDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (storeDialog != null) {
			if (storeDialog.isShowing()) {
				// Unlike the shop and script dialogs, dismissing this one leaves menuPage alone;
				// Back relies on the reopened shop setting it to 4.
				storeDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		storeDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_store, null);

		// The pack number is passed unchanged to PayHelper.pay as the item.
		setPackButton(contentView.findViewById(R.id.storePack1), 1);
		setPackButton(contentView.findViewById(R.id.storePack2), 2);
		setPackButton(contentView.findViewById(R.id.storePack3), 3);
		contentView.findViewById(R.id.storeBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				myDialog.setVisible(MyDialog.MYSHOP_DIALOG, true);
			}
		});

		storeDialog.setContentView(contentView);
		storeDialog.setCancelable(false);
		passBackKey(storeDialog);
		storeDialog.show();
		GameView.menuPage = 6;
	}

	private void setPackButton(View button, final int item) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Real-money payment: it never goes through here, so nothing is granted.
				PayHelper.pay(item);
				// The toast appears on every tap, whatever pay did, and the store stays open.
				Toast.makeText(mActivity, R.string.payment_failed, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
