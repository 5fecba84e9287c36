/*
 * Mutable key and value string pair, both null until assigned.
 */
package elong.cube;

final class StringSlot {
	
	final SettingsDialogs owner;
	String key;
	String value;
	
	StringSlot(SettingsDialogs owner){
		super();
		this.owner = owner;
	}
	
}
