/*
 * Keeps SettingsDialogs.settings in step with an options dialog's checkboxes and two method
 * radios. Every change rereads all fourteen checkboxes, so the stored settings do not depend on
 * which control fired. It then calls owner.showOptionHelp with that control's id and its new
 * state.
 */
package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * On any change, copies every checkbox and the method radios into owner.settings, then lets
 * showOptionHelp react to the changed button.
 */
final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	/**
	 * Target of every write in onCheckedChanged: its settings object receives the values and its
	 * showOptionHelp receives the event.
	 */
	final SettingsDialogs owner;
	private final Context context;
	private final Resources resources;
	/**
	 * All fourteen checkboxes are read on every event without null checks, so each must be
	 * non-null, unlike the two radios.
	 */
	private final CheckBox chkShake;
	private final CheckBox chk180Degree;
	private final CheckBox chkCenterPlate;
	private final CheckBox chkShowButton;
	private final CheckBox chkShowUnseen;
	private final CheckBox chkShowTime;
	private final CheckBox chkShowStep;
	private final CheckBox chkSoundRotate;	
	private final CheckBox chkShowStudy;
	private final CheckBox chkIntelligentTip;
	private final CheckBox chkIntelligentText;
	private final CheckBox chkShowStar;
	private final CheckBox chkTipGraph;
	private final CheckBox chkShowTip;
	private final RadioButton rdMethod1;
	private final RadioButton rdMethod2;
	
	OptionCheckListener(SettingsDialogs owner, CheckBox chkShake, CheckBox chk180Degree, CheckBox chkCenterPlate, CheckBox chkShowButton, CheckBox chkShowUnseen, CheckBox chkShowTime, CheckBox chkShowStep, CheckBox chkSoundRotate,
			CheckBox chkShowStudy, CheckBox chkIntelligentTip, CheckBox chkIntelligentText, CheckBox chkShowStar, CheckBox chkTipGraph, CheckBox chkShowTip,
			RadioButton rdMethod1, RadioButton rdMethod2, Context context, Resources resources){
		super();
		this.owner = owner;
		this.chkShake = chkShake;
		this.chk180Degree = chk180Degree;
		this.chkCenterPlate = chkCenterPlate;
		this.chkShowButton = chkShowButton;
		this.chkShowUnseen = chkShowUnseen;
		this.chkShowTime = chkShowTime;
		this.chkShowStep = chkShowStep;
		this.chkSoundRotate = chkSoundRotate;
		this.chkShowStudy = chkShowStudy;
		this.chkIntelligentTip = chkIntelligentTip;
		this.chkIntelligentText = chkIntelligentText;
		this.chkShowStar = chkShowStar;
		this.chkTipGraph = chkTipGraph;
		this.chkShowTip = chkShowTip;
		this.rdMethod1 = rdMethod1;
		this.rdMethod2 = rdMethod2;
		this.context = context;
		this.resources = resources;		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking chkShowTime alone still rewrites all fourteen fields: showTimer becomes false
		// and the other thirteen take their current states.
		owner.settings.shake = chkShake.isChecked();
		owner.settings.support180 = chk180Degree.isChecked();
		owner.settings.centerPlate = chkCenterPlate.isChecked();
		owner.settings.showDesktopButton = chkShowButton.isChecked();
		owner.settings.showUnseenPlate = chkShowUnseen.isChecked();
		owner.settings.showTimer = chkShowTime.isChecked();
		owner.settings.showStep = chkShowStep.isChecked();
		owner.settings.rotateSound = chkSoundRotate.isChecked();
		owner.settings.showStar = chkShowStar.isChecked();
		owner.settings.tipGraph = chkTipGraph.isChecked();
		owner.settings.showTip = chkShowTip.isChecked();
		owner.settings.showStudy = chkShowStudy.isChecked();
		owner.settings.intelligentTip = chkIntelligentTip.isChecked();
		owner.settings.intelligentText = chkIntelligentText.isChecked();
		
		// The method radios are optional. When either is null, or neither is checked,
		// settings.cubeMethod keeps its old value.
		if (rdMethod1 != null && rdMethod2 != null){			
			// rdMethod1 is tested first, so whenever it is checked cubeMethod becomes 1 whatever
			// rdMethod2 shows.
			if (rdMethod1.isChecked()) {
				owner.settings.cubeMethod = 1;
			} else if (rdMethod2.isChecked()) {
				owner.settings.cubeMethod = 2;			
			}
		}		
		
		// All settings are written before showOptionHelp runs, so it sees the state that already
		// includes this change.
		owner.showOptionHelp(context, resources, buttonView.getId(), isChecked);
	}
	
}
