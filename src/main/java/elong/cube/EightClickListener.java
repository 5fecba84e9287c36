/*
 * Button listener that hands result 8 to the MessageDialog given at construction, not to the
 * clicked DialogInterface, so its blocked show call returns 8.
 */
package elong.cube;

import android.content.DialogInterface;

final class EightClickListener implements android.content.DialogInterface.OnClickListener{
		
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	EightClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(8);
	}

}
