package com.data.systemui;

import app.game.GameView;
import app.game.actor.Hero;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mts.ongtrum.R;

/**
 * Registered three times. Its info tells the role: Integer 1 or null the pause menu, Integer 4
 * the challenge's time-up prompt, Integer 6 the potion shop.
 */
public class ShowPauseDialog2 extends GameShowDialog {
	static final int PAUSE = 1;
	static final int TIME_UP = 4;
	static final int SHOP = 6;
	static final int BOTTLE_PRICE = 100;

	final MyDialog myDialog;
	Dialog pauseDialog = null;
	int role;
	TextView shopGold, shopBottles;

	public ShowPauseDialog2(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (pauseDialog != null) {
			if (pauseDialog.isShowing()) {
				pauseDialog.dismiss();
				if (role != PAUSE) {
					GameView.menuPage = 0;
				}
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		role = obj instanceof Integer ? ((Integer) obj).intValue() : PAUSE;
		pauseDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView;
		GameView.setPaused(true);
		if (role == TIME_UP) {
			contentView = inflater.inflate(R.layout.dialog_timeup, null);
			setTimeUpButtons(contentView);
			GameView.menuPage = 1;
			passBackKey(pauseDialog);
		} else if (role == SHOP) {
			contentView = inflater.inflate(R.layout.dialog_shop, null);
			setShopButtons(contentView);
			GameView.menuPage = 4;
			passBackKey(pauseDialog);
		} else {
			contentView = inflater.inflate(R.layout.dialog_pause, null);
			setPauseButtons(contentView);
		}

		pauseDialog.setContentView(contentView);
		pauseDialog.setCancelable(false);
		pauseDialog.show();
	}

	private void setPauseButtons(View contentView) {
		contentView.findViewById(R.id.pauseResume).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				GameView.setPaused(false);
			}
		});
		contentView.findViewById(R.id.pauseRestart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(true);
			}
		});
		contentView.findViewById(R.id.pauseHelp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.setVisible(MyDialog.SHOWHELP, true);
			}
		});
		contentView.findViewById(R.id.pauseMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.setVisible(MyDialog.TOMENU, true);
			}
		});
	}

	private void setTimeUpButtons(View contentView) {
		contentView.findViewById(R.id.timeupRetry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(true);
			}
		});
		contentView.findViewById(R.id.timeupMenu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				leaveLevel(false);
			}
		});
	}

	private void setShopButtons(View contentView) {
		shopGold = (TextView) contentView.findViewById(R.id.shopGold);
		shopBottles = (TextView) contentView.findViewById(R.id.shopBottles);
		MyDialog.coinnumtext = shopGold;
		showShopCounts();
		contentView.findViewById(R.id.shopHp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buyBottle(0);
			}
		});
		contentView.findViewById(R.id.shopMp).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buyBottle(1);
			}
		});
		contentView.findViewById(R.id.shopCoins).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				myDialog.setVisible(MyDialog.SHOWSTOREDIALOG, true);
			}
		});
		contentView.findViewById(R.id.shopClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				GameView.setPaused(false);
			}
		});
	}

	/** Buys one HP (0) or MP (1) bottle with gold. */
	private void buyBottle(int index) {
		if (Hero.gold >= BOTTLE_PRICE) {
			Hero.gold -= BOTTLE_PRICE;
			GameView.addCount(index, 1);
			showShopCounts();
		} else {
			Toast.makeText(mActivity, R.string.not_enough_gold, Toast.LENGTH_SHORT).show();
		}
	}

	private void showShopCounts() {
		shopGold.setText(mActivity.getString(R.string.shop_gold, Hero.gold));
		shopBottles.setText(mActivity.getString(R.string.shop_bottles, GameView.gold2[0], GameView.gold2[1]));
	}

}
