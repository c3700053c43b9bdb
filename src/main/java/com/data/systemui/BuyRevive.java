/*
 * Shows a full-screen revive offer with a back button and two paid options. showDialog pauses the
 * game and wires the buttons. Back resumes play, clears reviveFlag, pauses background music when
 * it is on and switches the game to state 26. The first option costs 2000 coins and the second
 * 9999, each with its own purchase code; with too few coins either option goes to PayHelper.pay(2)
 * or a toast, depending on language. Every dismiss resets prevFocus and MyDialog.ShowBuyRevive.
 */
package com.data.systemui;

import app.game.GameView;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.pay.PayHelper;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.R;

public class BuyRevive extends GameShowDialog {
	final MyDialog myDialog;
	/**
	 * Holds the revive dialog built by the latest showDialog call; null before the first call.
	 */
	Dialog buybeforeDialog = null;

	public BuyRevive(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (buybeforeDialog != null) {
			if (buybeforeDialog.isShowing()) {
				buybeforeDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		buybeforeDialog = new Dialog(mActivity, R.style.Dialog_Fullscreen_CL);
		buybeforeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		buybeforeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		buybeforeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.myrevive, null);
		GameView.setPaused(true);
		TextView buybeforedesc = (TextView) contentView.findViewById(R.id.revivedesc);
		if (!GameView.getLanguage().equals("zh-CN")) {
			buybeforedesc.setText(
					"    Bạn đã bị chết!\n" + " Bạn có muốn hồi sinh ngay bây giờ?\n" + " Sống lại và nghiền nát chúng");
		} else {
			buybeforedesc.setText("  ");
		}
		LinearLayout buyreviveone = (LinearLayout) contentView.findViewById(R.id.buyrevive1);
		LinearLayout buyrevivetwo = (LinearLayout) contentView.findViewById(R.id.buyrevive2);
		LinearLayout buybeforeBack = (LinearLayout) contentView.findViewById(R.id.reviveBack);
		buybeforeBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buybeforeDialog.dismiss();
				// Unlike the buy-before back button, this resumes play whatever the value of
				// pauseSource.
				GameView.setPaused(false);
				if (GameView.reviveFlag) {
					GameView.reviveFlag = false;
				}
				// With music on, the background track is paused and playMusic(false) is called
				// before the state switch.
				if (GameView.musicOn) {
					EngineActivity.soundPlayer.pauseBgMusic(GameView.bgMusicId);
					GameView.playMusic(false);
				}
				GameView.setState(26);
			}
		});
		buyreviveone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (GameView.purchaseEnabled) {
					if (GameView.player.getCoins() >= 2000) {
						GameView.player.addCoins(-2000);
						buybeforeDialog.dismiss();
						EngineActivity.purchase("009");
					} else {
						if (!GameView.getLanguage().equals("zh-CN")) {
							PayHelper.pay(2);
						} else {
							Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					buybeforeDialog.dismiss();
				}

			}
		});

		buyrevivetwo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (GameView.purchaseEnabled) {
					// The check is >=, so exactly 9999 coins is enough and leaves 0.
					if (GameView.player.getCoins() >= 9999) {
						GameView.player.addCoins(-9999);
						buybeforeDialog.dismiss();
						EngineActivity.purchase("008");
					} else {
						if (!GameView.getLanguage().equals("zh-CN")) {
							PayHelper.pay(2);
						} else {
							Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
						}
					}
				}

			}
		});

		buybeforeDialog.setContentView(contentView);
		buybeforeDialog.setCanceledOnTouchOutside(true);
		buybeforeDialog.show();
		// Set after show(), so neither back nor an outside touch closes the dialog; the buttons
		// do.
		buybeforeDialog.setCancelable(false);

		buybeforeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				GameView.prevFocus = -1;
				MyDialog.ShowBuyRevive = false;
			}
		});

	}

}
