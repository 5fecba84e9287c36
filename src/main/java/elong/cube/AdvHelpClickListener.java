/*
 * Turns a tap on an advanced feature's image or its label into a help alert. Both views of each
 * feature share one case, and the owner's showAlert gets that feature's title and help text from
 * resources and a fixed icon.
 */
package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import elong.Bridge.R;

final class AdvHelpClickListener implements View.OnClickListener{
	
	final SettingsDialogs owner;
	private final Context context;
	private final Resources resources;
	
	AdvHelpClickListener(SettingsDialogs owner, Context context, Resources resources){
		super();
		this.owner = owner;
		this.context = context;
		this.resources = resources;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		
		// Views outside the six handled ids fall through the switch and show nothing.
		switch (viewId) {		
		case  R.id.advImgClock:					
		case  R.id.advClock:
			owner.showAlert(context, resources.getString(R.string.titleTimer), resources.getString(R.string.helpTimer), R.drawable.time1);
			break;
		
		case  R.id.advImgStep:					
		case  R.id.advStep:
			owner.showAlert(context, resources.getString(R.string.titleStep), resources.getString(R.string.helpStep), R.drawable.icon);
			break;
			
			
		case  R.id.advImgShake:					
		case  R.id.advShake:
			owner.showAlert(context, resources.getString(R.string.titleShake), resources.getString(R.string.helpShake), R.drawable.icon);
			break;
		}
		
	}


}
