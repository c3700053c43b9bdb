/*
 * Builds a quiz dialog from the static tables in AnswerState, using the index GameView.dialogIndex
 * holds when showDialog runs. The question text and three answer texts come from those tables.
 * Each of the three buttons gets its own listener object, built with this instance. The dialog
 * cannot be cancelled, so only those buttons lead on.
 */
package com.data.systemui;

import app.game.GameView;
import app.game.state.AnswerState;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mts.ongtrum.R;

/**
 * The quiz: the question GameView.dialogIndex with its three answers. Each answer button records
 * its answer and goes on (DaTiDialog1 to DaTiDialog3).
 */
public class DaTiDialog extends GameShowDialog {
	final MyDialog myDialog;
	/**
	 * Null until the first showDialog, and closeDialog does nothing until then; each showDialog
	 * replaces it with a new Dialog.
	 */
	Dialog datidialog = null;

	public DaTiDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (datidialog != null) {
			if (datidialog.isShowing()) {
				datidialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		datidialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_quiz, null);

		// The index is read once here, so a later change to GameView.dialogIndex does not change
		// the texts on screen; dialogOptions[question] needs at least three entries or the lookups
		// throw ArrayIndexOutOfBoundsException.
		int question = GameView.dialogIndex;
		TextView questionText = (TextView) contentView.findViewById(R.id.datiQuestion);
		questionText.setText(AnswerState.dialogTexts[question]);
		Button answer1 = (Button) contentView.findViewById(R.id.datiAnswer1);
		Button answer2 = (Button) contentView.findViewById(R.id.datiAnswer2);
		Button answer3 = (Button) contentView.findViewById(R.id.datiAnswer3);
		answer1.setText(AnswerState.dialogOptions[question][0]);
		answer2.setText(AnswerState.dialogOptions[question][1]);
		answer3.setText(AnswerState.dialogOptions[question][2]);
		answer1.setOnClickListener(new DaTiDialog1(this));
		answer2.setOnClickListener(new DaTiDialog2(this));
		answer3.setOnClickListener(new DaTiDialog3(this));

		datidialog.setContentView(contentView);
		// Back and outside taps do not close it.
		datidialog.setCancelable(false);
		datidialog.show();
	}

}
