/*
 * Button listener that sets result 0 on its MessageDialog; 0 is also the value result holds before
 * any setResult.
 */
package elong.cube;

import android.content.DialogInterface;

final class ResetClickListener implements android.content.DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	ResetClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(0);
	}

}
