/*
 * Confirms the study-level dialog. onClick finds which step radio in the given view is checked for
 * the current solve method and stores that step in owner.studyMode. It then passes studyMode's
 * ordinal to the MessageDialog's setResult, so the blocked show call returns it.
 */
package elong.cube;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.cube2.SolveMethod;
import elong.cube2.StudyStep;

final class StudyLevelListener implements DialogInterface.OnClickListener{
	
	final SettingsDialogs owner;
	/**
	 * Content view holding the rdStep radios; each click searches it again with findViewById.
	 */
	private final View view;
	/**
	 * The MessageDialog that receives the result, distinct from the DialogInterface passed to
	 * onClick as dialog1.
	 */
	private final MessageDialog dialog;
	
	StudyLevelListener(SettingsDialogs owner, View view, MessageDialog dialog){
		super();
		this.owner = owner;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog1, int which) {
		// STUDY_NONE marks that no checked radio was found, and this method never stores it.
		StudyStep newLevel = StudyStep.STUDY_NONE;
		
	    // LAYER_FIRST reads seven radios and BRIDGE four; any other method leaves newLevel as
	    // STUDY_NONE.
	    if (CrazyCubeMain.solveMethod == SolveMethod.LAYER_FIRST) {
	    	RadioButton step1 = (RadioButton) view.findViewById(R.id.rdStep1);
	    	RadioButton step2 = (RadioButton) view.findViewById(R.id.rdStep2);
	    	RadioButton step3 = (RadioButton) view.findViewById(R.id.rdStep3);
	    	RadioButton step4 = (RadioButton) view.findViewById(R.id.rdStep4);
	    	RadioButton step5 = (RadioButton) view.findViewById(R.id.rdStep5);
	    	RadioButton step6 = (RadioButton) view.findViewById(R.id.rdStep6);
	    	RadioButton step7 = (RadioButton) view.findViewById(R.id.rdStep7);
	    	// Checks run from step 1 upward, so the lowest checked step wins if more than one is
	    	// checked.
	    	if(step1.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP1;
	    	}else if(step2.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP2;
	    	}else if(step3.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP3;
	    	}else if(step4.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP4;
	    	}else if(step5.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP5;
	    	}else if(step6.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP6;
	    	}else if(step7.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP7;
	    	}else{
	    		System.out.println("Error Study Level");
	    	}	    	 
	    } else if (CrazyCubeMain.solveMethod == SolveMethod.BRIDGE) {
	    	RadioButton step1 = (RadioButton) view.findViewById(R.id.rdStep1);
	    	RadioButton step2 = (RadioButton) view.findViewById(R.id.rdStep2);
	    	RadioButton step3 = (RadioButton) view.findViewById(R.id.rdStep3);
	    	RadioButton step4 = (RadioButton) view.findViewById(R.id.rdStep4);
	    	if(step1.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP1;
	    	}else if(step2.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP2;
	    	}else if(step3.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP3;
	    	}else if(step4.isChecked()){
	    		newLevel = StudyStep.STUDY_STEP4;
	    	}else{
	    		System.out.println("Error Study Level");
	    	}
	    	
	    }
	    
	    if(newLevel != StudyStep.STUDY_NONE){
	    	owner.studyMode = newLevel;
	    }
	    // With nothing checked the previous studyMode is kept, so the dialog returns the earlier
	    // level. For example, if studyMode was STUDY_STEP3 and no radio is checked, the result is
	    // STUDY_STEP3's ordinal.
	    dialog.setResult(owner.studyMode.ordinal());
		
	}

}
