/*
 * Button listener that sets result 7 on the MessageDialog given at construction rather than on the
 * clicked DialogInterface passed to onClick.
 */
package elong.cube;

import android.content.DialogInterface;

final class SevenClickListener implements android.content.DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	SevenClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(7);
	}

}
