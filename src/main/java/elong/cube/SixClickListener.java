/*
 * Button listener that sets result 6 on its MessageDialog; promptAppOffer uses it as the second
 * button and opens the suggest dialog on 6.
 */
package elong.cube;

import android.content.DialogInterface;

final class SixClickListener implements android.content.DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	SixClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(6);
	}

}
