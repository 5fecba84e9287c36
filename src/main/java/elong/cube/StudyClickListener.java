package elong.cube;

import android.content.DialogInterface;

final class StudyClickListener implements android.content.DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	StudyClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// this.dialog is the MessageDialog, not the parameter; its blocking show returns 2.
		this.dialog.setResult(2);
	}

}
