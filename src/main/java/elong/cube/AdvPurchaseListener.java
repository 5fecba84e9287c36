/*
 * Handles the purchase buttons of four advanced features. onClick picks the item name, cost, label
 * and button for the tapped id and checks the balance from CreditsManager. It then spends the
 * cost, derives a key from the item name and the device id through the owner, saves it, and marks
 * the button and label as activated. Toasts report each outcome, and the owner's advanced config
 * is reloaded after every spend attempt.
 */
package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elong.Bridge.R;

final class AdvPurchaseListener implements View.OnClickListener{

	final SettingsDialogs owner;	
	private final Button methodButton;
	private final TextView methodLabel;
	private final Button clockButton;
	private final TextView clockLabel;
	private final Button stepButton;
	private final TextView stepLabel;
	private final Button shakeButton;
	private final TextView shakeLabel;
	private final Context context;
	private final Resources resources;
	private final CreditsManager credits;
	
	AdvPurchaseListener(SettingsDialogs owner, Button clockButton, TextView clockLabel, Button stepButton, TextView stepLabel, Button shakeButton, TextView shakeLabel, Button methodButton, TextView methodLabel, CreditsManager credits, Context context, Resources resources){
		super();
		this.owner = owner;	
		this.clockButton = clockButton;
		this.clockLabel = clockLabel;
		this.stepButton = stepButton;
		this.stepLabel = stepLabel;
		this.shakeButton = shakeButton;
		this.shakeLabel = shakeLabel;
		this.methodButton = methodButton;
		this.methodLabel = methodLabel;
		this.credits = credits;
		this.context = context;
		this.resources = resources;
	}

	@Override
	public void onClick(View view) {
		String item = "";
		int costCredits = 0;
		TextView label = null;
		Button button = null;
		
		int viewId = view.getId();
		
		// The clock and step items cost 50 credits, the shake item 80 and the method item 200.
		switch (viewId) {					
		case  R.id.advBtnClock:
			item = "RUBIK_CLOCK";
			costCredits = 50;
			label = clockLabel;
			button = clockButton;
			break;
		
		case  R.id.advBtnStep:
			item = "STEP_COUNTER";
			costCredits = 50;
			label = stepLabel;
			button = stepButton;
			break;
		
		case  R.id.advBtnShake:
			item = "GRAVITY_CUBE";
			costCredits = 80;
			label = shakeLabel;
			button = shakeButton;
			break;
		
		case  R.id.advBtnMethod1:
			item = "METHOD1_SOLVES";
			costCredits = 200;
			label = methodLabel;
			button = methodButton;
			break;
		}
		
		int credits_took = 500;
		int credits_left = credits.queryCredits();
		// The balance must exceed the cost by credits_took as well. With 120 credits left, the
		// shake item needs 80 + 500 - 120 = 500 more, so the toast reports 500; only a balance of
		// 580 or more reaches the spend branch.
		int credits_need = + costCredits + credits_took - credits_left;
		
		if (credits_need > 0){
			String message = String.format(resources.getString(R.string.szCreditsNotEnough), credits_need);
			owner.showToastMessage(context, message, 0xFF00FF00);			
		}else{
			// The button stays disabled while the blocking calls below run, and each failure path
			// turns it back on.
			button.setEnabled(false);
			
			String deviceId = owner.getDeviceId2(context);
			if (deviceId == null) {
				button.setEnabled(true);
				owner.showToastMessage(context, resources.getString(R.string.szCanGetKey), 0xFF00FF00);			
				return;	
			}
			
			boolean resultSpend = credits.spendCredits(costCredits);
			
			String message = "";
			if (resultSpend) {
				String key = owner.computeKey(item,	deviceId);
				// The value saved is owner.md5 applied to the computeKey result, not the computed
				// key itself.
				key = owner.md5(key);
				String entry = item + "\r\n" + key;
				owner.saveAdvanceValue(context, item, key);
				button.setText(R.string.szAdvBtnActived);
				label.setText(R.string.szAdvActived);				
				message = String.format(resources.getString(R.string.szSpendSuccess), credits_need);
			}else{
				button.setEnabled(true);
				message = String.format(resources.getString(R.string.szSpendFailure), credits_need);
			}
			owner.showToastMessage(context, message, 0xFFFFFFFF);
			
			// Runs after both a successful and a failed spend.
			owner.loadAdvanceConfig(context);
			
		}		
	}

}
