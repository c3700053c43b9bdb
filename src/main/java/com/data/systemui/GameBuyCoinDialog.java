/*
 * Offers two fixed coin-to-gold exchanges and stays open after each one, so several can be made in
 * a row. Each button checks Hero.getCoins against its price, moves coins and gold on Hero, saves,
 * and rewrites the count text. haveText is set in showDialog before showCounts first runs, and
 * showCounts needs it to be set.
 */
package com.data.systemui;

import app.game.actor.Hero;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.R;

/**
 * Changes coins into gold: 1000 coins for 2000 gold, or 3000 coins for 7000 gold.
 */
public class GameBuyCoinDialog extends GameShowDialog {
	final MyDialog myDialog;
	Dialog buyCoinDialog = null;
	/**
	 * Set again on each showDialog; the click handlers refresh it through showCounts.
	 */
	TextView haveText;

	public GameBuyCoinDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (buyCoinDialog != null) {
			if (buyCoinDialog.isShowing()) {
				buyCoinDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		buyCoinDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_buycoin, null);

		haveText = (TextView) contentView.findViewById(R.id.buycoinHave);
		showCounts();
		setExchangeButton(contentView.findViewById(R.id.buycoinOne), 1000, 2000);
		setExchangeButton(contentView.findViewById(R.id.buycoinTwo), 3000, 7000);
		contentView.findViewById(R.id.buycoinBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		buyCoinDialog.setContentView(contentView);
		buyCoinDialog.setCancelable(false);
		buyCoinDialog.show();
	}

	/**
	 * Price and gold are captured per button: the first button pays 1000 coins for 2000 gold, the
	 * second 3000 for 7000.
	 */
	private void setExchangeButton(View button, final int price, final int gold) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With exactly the price in coins the exchange goes through and leaves 0 coins;
				// with fewer, only a toast shows and nothing changes.
				if (Hero.getCoins() >= price) {
					Hero.addCoins(-price);
					Hero.gold += gold;
					// Saved right after each exchange, before the counts are redrawn.
					EngineActivity.instance.saveGameData();
					showCounts();
				} else {
					Toast.makeText(mActivity, R.string.not_enough_coins, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void showCounts() {
		haveText.setText(mActivity.getString(R.string.buycoin_have, Hero.gold, Hero.getCoins()));
	}

}
