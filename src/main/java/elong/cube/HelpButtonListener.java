/*
 * Opens a help dialog for one step of the current solve method. onClick maps the tapped help
 * button to a title string and a layout, choosing among seven steps for LAYER_FIRST or four for
 * BRIDGE. It then inflates that layout and shows it in a MessageDialog, whose showBlocking keeps
 * onClick from returning until the dialog's result is set.
 */
package elong.cube;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.cube2.SolveMethod;

final class HelpButtonListener implements View.OnClickListener{
	
	final SettingsDialogs owner;
	private final Context context;
	
	HelpButtonListener(SettingsDialogs owner, Context context){
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
    	int titleId = 0;
    	int layoutId = 0;
    	int viewId = view.getId();
    	
    	// The method is read from CrazyCubeMain at click time, so the same button opens a
    	// different step's help once the method changes.
    	if(CrazyCubeMain.solveMethod == SolveMethod.LAYER_FIRST){
    		switch (viewId){
    		case R.id.helpBtn1:
    			titleId = R.string.method1_step1;
    			layoutId = R.layout.layerfirst_step1;
    			break;
    		case R.id.helpBtn2:
    			titleId = R.string.method1_step2;
    			layoutId = R.layout.layerfirst_step2;
    			break;
    		case R.id.helpBtn3:
    			titleId = R.string.method1_step3;
    			layoutId = R.layout.layerfirst_step3;
    			break;
    		case R.id.helpBtn4:
    			titleId = R.string.method1_step4;
    			layoutId = R.layout.layerfirst_step4;
    			break;
    		case R.id.helpBtn5:
    			titleId = R.string.method1_step5;
    			layoutId = R.layout.layerfirst_step5;
    			break;
    		case R.id.helpBtn6:
    			titleId = R.string.method1_step6;
    			layoutId = R.layout.layerfirst_step6;
    			break;
    		case R.id.helpBtn7:
    			titleId = R.string.method1_step7;
    			layoutId = R.layout.layerfirst_step7;
    			break;
    		// Ids with no step for the current method return without a dialog; for BRIDGE that
    		// includes helpBtn5 through helpBtn7.
    		default:
    			return;
    		}
    		
    	}else if(CrazyCubeMain.solveMethod == SolveMethod.BRIDGE){
    		switch (viewId){
    		case R.id.helpBtn1:
    			titleId = R.string.method2_step1;
    			layoutId = R.layout.bridge_step1;
    			break;
    		case R.id.helpBtn2:
    			titleId = R.string.method2_step2;
    			layoutId = R.layout.bridge_step2;
    			break;
    		case R.id.helpBtn3:
    			titleId = R.string.method2_step3;
    			layoutId = R.layout.bridge_step3;    			
    			break;
    		case R.id.helpBtn4:
    			titleId = R.string.method2_step4;
    			layoutId = R.layout.bridge_step4;    			
    			break;   
    		default:
    			return;
    		}
    	}
    	
    	
    	
    	MessageDialog mDlg = new MessageDialog(owner, context);

        mDlg.setTitle(titleId);
		mDlg.setIcon(R.drawable.icon); 
		
		// Define View and add it to dialog.
		View mView = LayoutInflater.from(context).inflate(layoutId, null);       
		
		mDlg.setView(mView); 
        // showBlocking returns only after its nested loop ends, so onClick waits here.
        mDlg.showBlocking();
        
	}

}
