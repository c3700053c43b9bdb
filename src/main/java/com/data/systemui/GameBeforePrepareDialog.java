/*
 * Shows one skill row's stars, the total gold needed for its unbought levels and the hero's gold.
 * It then either buys the rest of the row or sends the player to the coin exchange. The row and
 * level come from GameView statics at show time, and the cost is computed once and captured by the
 * upgrade listener. Buying runs GameBeforeDialog.totopskill_xc and then saves through
 * EngineActivity.instance.
 */
package com.data.systemui;

import app.game.GameView;
import app.game.actor.Hero;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melredor.gameEngine.Form.GameBeforeDialog;
import com.melredor.gameEngine.Form.SkillItemHolder;
import com.mts.ongtrum.EngineActivity;
import com.mts.ongtrum.R;

/**
 * One-key upgrade of the skill row GameView.upgradeAllRow: buys all its remaining levels at once.
 * Without enough gold it offers to change coins into gold instead.
 */
public class GameBeforePrepareDialog extends GameShowDialog {
	/**
	 * String ids indexed by row, so GameView.upgradeAllRow must be 0 to 3 or the lookup below
	 * throws.
	 */
	static final int[] SKILL_NAMES = { R.string.skill_attack, R.string.skill_mp, R.string.skill_power,
			R.string.skill_gun };

	final MyDialog myDialog;
	Dialog prepareDialog = null;

	public GameBeforePrepareDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		if (prepareDialog != null) {
			if (prepareDialog.isShowing()) {
				prepareDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		// Read once; both listeners use this captured value even if upgradeAllRow changes while
		// the dialog is open.
		final int row = GameView.upgradeAllRow;
		prepareDialog = newDialog();
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.dialog_prepare, null);

		SkillItemHolder holder = new SkillItemHolder();
		holder.skillname = (TextView) contentView.findViewById(R.id.skillname);
		holder.needmoney = (TextView) contentView.findViewById(R.id.needmoney);
		holder.xin1 = (LinearLayout) contentView.findViewById(R.id.xin1);
		holder.xin2 = (LinearLayout) contentView.findViewById(R.id.xin2);
		holder.xin3 = (LinearLayout) contentView.findViewById(R.id.xin3);
		holder.skillupdate = (LinearLayout) contentView.findViewById(R.id.skillupdate);

		// The levels already bought are filled.
		int level = GameView.skillLevels[row];
		holder.skillname.setText(SKILL_NAMES[row]);
		// Each star is on once the row's level reaches it: level 2 gives on, on, off, and level 0
		// gives all three off.
		holder.xin1.setBackgroundResource(level >= 1 ? R.drawable.star_on : R.drawable.star_off);
		holder.xin2.setBackgroundResource(level >= 2 ? R.drawable.star_on : R.drawable.star_off);
		holder.xin3.setBackgroundResource(level >= 3 ? R.drawable.star_on : R.drawable.star_off);
		// At level 3 this is 0, so the upgrade button then passes the gold check with any gold of
		// 0 or more.
		final int cost = upgradeCost(row);
		holder.needmoney.setText(mActivity.getString(R.string.prepare_cost, cost));
		TextView gold = (TextView) contentView.findViewById(R.id.prepareGold);
		gold.setText(mActivity.getString(R.string.shop_gold, Hero.gold));

		holder.skillupdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed before either branch, so after a purchase the dialog is not shown again
				// with the new stars.
				closeDialog();
				// Compared with the cost captured at show time, not a fresh upgradeCost.
				if (Hero.gold >= cost) {
					GameBeforeDialog.totopskill_xc(row);
					EngineActivity.instance.saveGameData();
				} else {
					// This dialog stays closed, so buying after the exchange needs a new
					// showDialog.
					myDialog.setVisible(MyDialog.GAMEBUYCOIN, true);
				}
			}
		});
		contentView.findViewById(R.id.prepareBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		prepareDialog.setContentView(contentView);
		prepareDialog.setCancelable(false);
		prepareDialog.show();
	}

	/** The gold for the levels of the row not bought yet. */
	private int upgradeCost(int row) {
		int cost = 0;
		// Sums the cost of each level from the current one up to 3: at level 1 it is
		// skillCosts[row][1] + skillCosts[row][2]; at level 3 or above the loop does not run and
		// the result is 0. skillCosts[row] needs three entries.
		for (int level = GameView.skillLevels[row]; level < 3; level++) {
			cost += GameView.skillCosts[row][level];
		}
		return cost;
	}

}
