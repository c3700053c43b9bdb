/*
 * Click handler for the second answer: closes the answer dialog, stores 1 at
 * AnswerState.answers[GameView.dialogIndex] and switches to state 16.
 */
package com.data.systemui;

import app.game.GameView;
import app.game.state.AnswerState;

import android.view.View;

class DaTiDialog2 implements View.OnClickListener {
	final DaTiDialog daTiDialog;

	DaTiDialog2(DaTiDialog daTiDialog) {
		this.daTiDialog = daTiDialog;
	}

	@Override
	public void onClick(View v) {
		daTiDialog.datidialog.dismiss();
		AnswerState.answers[GameView.dialogIndex] = 1;
		GameView.setState(16);
	}
}
