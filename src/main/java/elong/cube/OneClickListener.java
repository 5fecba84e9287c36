/*
 * Button listener that sets result 1 on its MessageDialog; promptAppOffer uses it as the first
 * button, and result 1 leads to no follow-up there.
 */
package elong.cube;

import android.content.DialogInterface;

final class OneClickListener implements android.content.DialogInterface.OnClickListener{
		
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	OneClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(1);
	}

}
