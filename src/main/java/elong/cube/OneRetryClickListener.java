/*
 * Button listener that sets result 1 on the MessageDialog passed at construction, the same code
 * OneClickListener sets.
 */
package elong.cube;

import android.content.DialogInterface;

final class OneRetryClickListener implements android.content.DialogInterface.OnClickListener{
		
	final SettingsDialogs owner;
	private final MessageDialog dialog;
	
	OneRetryClickListener(SettingsDialogs owner, MessageDialog dialog){
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.setResult(1);
	}

}
