/*
 * Bundles six key/value StringSlot holders, each created at construction and tied to the same
 * SettingsDialogs owner, so all six are non-null right after construction.
 */
package elong.cube;

final class SlotGroup {
	
	final SettingsDialogs owner;
	StringSlot slot1;
	StringSlot slot2;
	StringSlot slot3;
	StringSlot slot4;
	StringSlot slot5;
	StringSlot slot6;
	
	SlotGroup(SettingsDialogs owner){
		super();
		this.owner = owner;
		this.slot1 = new StringSlot(owner);
		this.slot2 = new StringSlot(owner);
		this.slot3 = new StringSlot(owner);
		this.slot4 = new StringSlot(owner);
		this.slot5 = new StringSlot(owner);
		this.slot6 = new StringSlot(owner);
	}

}
