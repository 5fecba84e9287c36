/*
 * When the dialog is cancelled, calls the owner's saveConfig and then loadConfig with the stored
 * context, in that order.
 */
package elong.cube;

import android.content.Context;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener{
		
	final SettingsDialogs owner;
	private final Context context;
	
	DialogCancelListener(SettingsDialogs owner, Context context){
		super();
		this.owner = owner;
		this.context = context;
	}
		
	@Override
	public void onCancel(DialogInterface dialog) {
        owner.saveConfig(context);
        owner.loadConfig(context);

	}

}
