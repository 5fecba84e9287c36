package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * On any change, copies every checkbox and the mode radios into owner.settings, then lets
 * showOptionHelp react to the changed button.
 */
final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final SettingsDialogs owner;
	private final Context context;
	private final Resources resources;
	private final CheckBox checkBox1;
	private final CheckBox checkBox2;
	private final CheckBox checkBox3;
	private final CheckBox checkBox4;
	private final CheckBox checkBox5;
	private final CheckBox checkBox6;
	private final CheckBox checkBox7;
	private final CheckBox checkBox8;	
	private final CheckBox checkBox9;
	private final CheckBox checkBox10;
	private final CheckBox checkBox11;
	private final CheckBox checkBox12;
	private final CheckBox checkBox13;
	private final CheckBox checkBox14;
	private final RadioButton modeRadio1;
	private final RadioButton modeRadio2;
	
	OptionCheckListener(SettingsDialogs owner, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8,
			CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, CheckBox checkBox13, CheckBox checkBox14,
			RadioButton modeRadio1, RadioButton modeRadio2, Context context, Resources resources){
		super();
		this.owner = owner;
		this.checkBox1 = checkBox1;
		this.checkBox2 = checkBox2;
		this.checkBox3 = checkBox3;
		this.checkBox4 = checkBox4;
		this.checkBox5 = checkBox5;
		this.checkBox6 = checkBox6;
		this.checkBox7 = checkBox7;
		this.checkBox8 = checkBox8;
		this.checkBox9 = checkBox9;
		this.checkBox10 = checkBox10;
		this.checkBox11 = checkBox11;
		this.checkBox12 = checkBox12;
		this.checkBox13 = checkBox13;
		this.checkBox14 = checkBox14;
		this.modeRadio1 = modeRadio1;
		this.modeRadio2 = modeRadio2;
		this.context = context;
		this.resources = resources;		
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A full copy rather than only the changed box, so one listener instance can serve every
		// box.
		owner.settings.shake = checkBox1.isChecked();
		owner.settings.support180 = checkBox2.isChecked();
		owner.settings.centerPlate = checkBox3.isChecked();
		owner.settings.showDesktopButton = checkBox4.isChecked();
		owner.settings.showUnseenPlate = checkBox5.isChecked();
		owner.settings.showTimer = checkBox6.isChecked();
		owner.settings.showStep = checkBox7.isChecked();
		owner.settings.rotateSound = checkBox8.isChecked();
		// The last six settings come from checkboxes 12 to 14 and then 9 to 11, as the setup dialog
		// hands the boxes over. Keep this crossing when reordering.
		owner.settings.showStar = checkBox12.isChecked();
		owner.settings.tipGraph = checkBox13.isChecked();
		owner.settings.showTip = checkBox14.isChecked();
		owner.settings.showStudy = checkBox9.isChecked();
		owner.settings.intelligentTip = checkBox10.isChecked();
		owner.settings.intelligentText = checkBox11.isChecked();
		
		// The mode radios are optional. When either is null, or neither is checked,
		// settings.cubeMethod keeps its old value.
		if (modeRadio1 != null && modeRadio2 != null){			
			if (modeRadio1.isChecked()) {
				owner.settings.cubeMethod = 1;
			} else if (modeRadio2.isChecked()) {
				owner.settings.cubeMethod = 2;			
			}
		}		
		
		// All settings are written before showOptionHelp runs, so it sees the state that already
		// includes this change.
		owner.showOptionHelp(context, resources, buttonView.getId(), isChecked);
	}
	
}
