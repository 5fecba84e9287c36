/*
 * Plays a sound for each cube operation while rotateSound is on. The operation's ordinal indexes
 * soundIds, so that list needs one entry per OperationType in declaration order. Playback uses the
 * manager's volume on both channels, at priority 1, with no loop and at normal rate.
 */
package elong.cube;

import elong.cube2.OperationEvent;
import elong.cube2.OperationListener;
import elong.cube2.OperationType;

/**
 * Sound handler
 */
final class SoundHandler implements OperationListener
{	
	final CubeScene outer;
	
	SoundHandler(CubeScene s)
	{
		outer = s;
	}
	
	// Response move operation event, play the operation sound
	@Override
	public void operationPerformed(OperationEvent e)
	{
		OperationType ot = e.getOperation();
		
		if (outer.activity.dialogs.settings.rotateSound)
		{
			SoundManager sounds = outer.activity.soundManager;
			sounds.soundPool.play(sounds.soundIds.get(ot.ordinal()), sounds.volume, sounds.volume, 1, 0, 1.0F);
		}
	}
}
