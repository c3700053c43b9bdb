/*
 * Builds and shows a full-screen offer dialog whose text, button background and buy action all
 * depend on GameView.focusTarget, which is expected to be 7 to 10. showDialog pauses the game,
 * inflates the layout, fills in the description, then wires the back and buy buttons. Both
 * handlers read and write static state in GameView and MyDialog. A buy click does one of four
 * things: it shows a toast when the item is already held, spends coins and calls
 * EngineActivity.purchase with a fixed code, falls back to PayHelper.pay or a toast when coins are
 * short, or just dismisses when purchasing is off. Every dismiss resets prevFocus and the MyDialog
 * buy-before flags.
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

public class BuyBeforeDialog extends GameShowDialog {
	/**
	 * Set from the constructor argument, which MyDialog.getInstanceDialog supplies through
	 * reflection.
	 */
	final MyDialog myDialog;
	/**
	 * Rebuilt on every showDialog call and null until the first one, which is why closeDialog
	 * checks for null.
	 */
	Dialog buybeforeDialog = null;

	/**
	 * MyDialog.getInstanceDialog looks up this exact one-argument constructor by reflection, so
	 * its signature must not change.
	 */
	public BuyBeforeDialog(MyDialog myDialog) {
		this.myDialog = myDialog;
	}

	@Override
	public void closeDialog() {
		// Does nothing before the first showDialog or when the dialog is already hidden.
		if (buybeforeDialog != null) {
			if (buybeforeDialog.isShowing()) {
				buybeforeDialog.dismiss();
			}
		}
	}

	@Override
	public void showDialog(Object obj) {
		// mActivity comes from the GameShowDialog base, filled by setContent in
		// MyDialog.initDialogList, so this must only run after that setup.
		buybeforeDialog = new Dialog(mActivity, R.style.Dialog_Fullscreen_CL);
		buybeforeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		buybeforeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Android requires requestFeature before content is added, and setContentView only runs
		// near the end of this method.
		buybeforeDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		View contentView = inflater.inflate(R.layout.mybuybefore, null);
		// The game stays paused while the dialog is up; only the back button can resume it, and
		// only when pauseSource is 1.
		GameView.setPaused(true);
		LinearLayout buybeforeBuy = (LinearLayout) contentView.findViewById(R.id.buybeforeBuy);
		TextView buybeforedesc = (TextView) contentView.findViewById(R.id.buybeforedesc);

		// A focusTarget outside 7 to 10 leaves the layout's default text and background, and the
		// buy button then does nothing.
		if (GameView.focusTarget == 7) {
			if (!GameView.getLanguage().equals("zh-CN")) {
				buybeforedesc.setText("  Hãy mua vũ khí tối tân nhất\nĐể tiêu diệt được nhiều kẻ thù hơn");
			} else {
				buybeforedesc.setText("  Hãy mua vũ khí tối tân nhất\nĐể tiêu diệt được nhiều kẻ thù hơn");
			}
			buybeforeBuy.setBackgroundResource(R.drawable.buybefore_07_7);
		} else if (GameView.focusTarget == 8) {
			if (!GameView.getLanguage().equals("zh-CN")) {
				buybeforedesc.setText("  Hãy mua đạn  vĩnh viễn \ncho vũ khí tối tân của mình");
			} else {
				buybeforedesc.setText("  怎能停止？获取无限子弹，让你的枪火永不停歇。");
			}
			buybeforeBuy.setBackgroundResource(R.drawable.buybefore_07_8);
		} else if (GameView.focusTarget == 9) {
			if (!GameView.getLanguage().equals("zh-CN")) {
				buybeforedesc.setText("  Bạn không có đủ chai màu xanh \nNhấn vào Mua phía dưới để được nhiều chai màu xanh.");
			} else {
				buybeforedesc.setText("  蓝瓶不足。点击下方获取海量蓝瓶。");
			}
			buybeforeBuy.setBackgroundResource(R.drawable.buybefore_07_9);
		} else if (GameView.focusTarget == 10) {
			if (!GameView.getLanguage().equals("zh-CN")) {
				buybeforedesc.setText("  Hãy đến và trải nghiệm về những loại chết chóc!");
			} else {
				buybeforedesc.setText("  立刻获得无敌，体验各种虐杀的快感。");
			}
			buybeforeBuy.setBackgroundResource(R.drawable.buybefore_07_10);
		}

		LinearLayout buybeforeBack = (LinearLayout) contentView.findViewById(R.id.buybeforeBack);
		buybeforeBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buybeforeDialog.dismiss();
				// Play resumes only for pauseSource 1, but pauseSource is reset to -1 in every
				// case.
				if (GameView.pauseSource == 1) {
					GameView.setPaused(false);
				}
				GameView.pauseSource = -1;
				// When a saved value exists and weaponsOwned[2] is not 1, selectedWeapon is restored from
				// it and the saved value is cleared.
				if (GameView.savedWeapon != -1) {
					if (GameView.weaponsOwned[2] != 1) {
						GameView.selectedWeapon = GameView.savedWeapon;
						GameView.savedWeapon = -1;
						return;
					}
				}
			}
		});
		buybeforeBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Targets 7, 8 and 10 first check an ownership flag and show a toast instead of
				// charging; target 9 has no such check.
				if (GameView.focusTarget == 7) {
					if (GameView.weaponsOwned[2] == 1) {
						if (!GameView.getLanguage().equals("zh-CN")) {
							Toast.makeText(EngineActivity.instance, " ", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (GameView.purchaseEnabled) {
							// Coins are deducted before purchase is called. For example, 7000
							// coins leaves 2000 and closes the dialog, while 4999 deducts nothing
							// and, outside zh-CN, goes to PayHelper.pay(2).
							if (GameView.player.getCoins() >= 5000) {
								GameView.player.addCoins(-5000);
								buybeforeDialog.dismiss();
								EngineActivity.purchase("005");
							} else {
								if (!GameView.getLanguage().equals("zh-CN")) {
									PayHelper.pay(2);
								} else {
									Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
								}
							}
						} else {
							// With purchasing disabled the click only dismisses, which still runs
							// the dismiss listener.
							buybeforeDialog.dismiss();
						}
					}
				} else if (GameView.focusTarget == 8) {
					// Ownership for target 8 means ammoCounts[3] equals 1.
					if (GameView.ammoCounts[3] == 1) {
						if (!GameView.getLanguage().equals("zh-CN")) {
							Toast.makeText(EngineActivity.instance, " ", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (GameView.purchaseEnabled) {
							if (GameView.player.getCoins() >= 6000) {
								GameView.player.addCoins(-6000);
								buybeforeDialog.dismiss();
								EngineActivity.purchase("004");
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
				} else if (GameView.focusTarget == 9) {
					// Target 9 costs 3000 coins and is charged on every click that has enough
					// coins.
					if (GameView.purchaseEnabled) {
						if (GameView.player.getCoins() >= 3000) {
							GameView.player.addCoins(-3000);
							buybeforeDialog.dismiss();
							EngineActivity.purchase("006");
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
				} else if (GameView.focusTarget == 10) {
					// Ownership for target 10 is read per level via levelId.
					if (GameView.invincibleLevels[GameView.levelId] == 1) {
						if (!GameView.getLanguage().equals("zh-CN")) {
							Toast.makeText(EngineActivity.instance, " Thanh Toán", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(EngineActivity.instance, "", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (GameView.purchaseEnabled) {
							// Same flow as target 7: 5000 coins, but a different purchase code.
							if (GameView.player.getCoins() >= 5000) {
								GameView.player.addCoins(-5000);
								buybeforeDialog.dismiss();
								EngineActivity.purchase("007");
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
				}
			}
		});

		buybeforeDialog.setContentView(contentView);
		buybeforeDialog.setCanceledOnTouchOutside(true);
		buybeforeDialog.show();
		// Because setCancelable(false) comes last, Dialog's own cancelable check blocks both the
		// back key and outside touches, leaving the on-screen buttons as the way out.
		buybeforeDialog.setCancelable(false);

		// Attached after show(), yet it runs on every later dismiss, whether from the back button,
		// a buy path or closeDialog.
		buybeforeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				GameView.prevFocus = -1;
				MyDialog.BuyBeforeFlg = false;
				MyDialog.ShowBuyBefore = false;
			}
		});

	}

}
