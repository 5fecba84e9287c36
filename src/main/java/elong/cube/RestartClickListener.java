/*
 * Button listener that sets result 2 on its MessageDialog, the same code StudyClickListener sets,
 * so a caller sees both buttons as 2.
 */
package elong.cube;

import android.content.DialogInterface;

final class RestartClickListener implements android.content.DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	RestartClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(2);
	}

}
