/*
 * Plays the opening video in a full-screen dialog. Any of three ways out, the end of the video, a
 * playback error or the skip button, goes through finish, which stops playback, dismisses the
 * dialog and switches GameView to state 36. The resource is looked up by name first; without it
 * nothing plays, and only the skip button leads on.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.melredor.gameEngine.Form.MyVideoView;
import com.mts.ongtrum.R;

/**
 * The opening CG, played from the raw resource "cg" when the app has one. Skipping it, or its
 * end, goes to the prepare screen (state 36).
 */
public class GameCGDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog cgDialog = null;
	MyVideoView video;

	public GameCGDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (video != null) {
			video.stopPlayback();
		}
		if (cgDialog != null) {
			if (cgDialog.isShowing()) {
				cgDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		cgDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_cg, null);

		video = (MyVideoView) contentView.findViewById(R.id.cgVideo);
		// getIdentifier returns 0 when no raw resource of that name exists, which skips the
		// listeners and playback.
		int cg = mActivity.getResources().getIdentifier("cg", "raw", mActivity.getPackageName());
		if (cg != 0) {
			video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finish();
				}
			});
			video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Returning true marks the error as handled, so VideoView shows no error
					// message of its own.
					finish();
					return true;
				}
			});
			// The URI names the resource by its path, not by the id looked up above.
			video.setVideoURI(Uri.parse("android.resource://com.mts.ongtrum/raw/cg"));
			video.start();
		}
		contentView.findViewById(R.id.cgSkip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		cgDialog.setContentView(contentView);
		cgDialog.setCancelable(false);
		cgDialog.show();
	}

	private void finish() {
		// closeDialog stops playback before dismissing, and the state change comes after both.
		closeDialog();
		GameView.setState(36);
	}

}
