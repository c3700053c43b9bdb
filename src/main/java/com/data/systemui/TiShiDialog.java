/*
 * Shows a text tip in a modal dialog whose only button, OK, dismisses it; it changes neither the
 * pause state nor menuPage.
 */
package com.data.systemui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * A tip; info is its text.
 */
public class TiShiDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog tipDialog = null;

	public TiShiDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (tipDialog != null) {
			if (tipDialog.isShowing()) {
				tipDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		tipDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_tip, null);

		TextView tipText = (TextView) contentView.findViewById(R.id.tipText);
		// A null info is shown as the text "null".
		tipText.setText(String.valueOf(obj));
		contentView.findViewById(R.id.tipOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		tipDialog.setContentView(contentView);
		// Back and taps outside are off and passBackKey is not used, so OK is the only button that
		// closes it.
		tipDialog.setCancelable(false);
		tipDialog.show();
	}

}
