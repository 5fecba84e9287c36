package elong.cube;

import java.util.EventObject;

/**
 * Carries the MoveInfo given to it to MoveListener implementations.
 */
public final class MoveEvent extends EventObject
{
	public MoveInfo info;
    public MoveEvent(Animator animator, Object source, MoveInfo info)
    {
        super(source);
        owner = animator;
        // The argument overwrites this placeholder, so getInfo returns the caller's info, null
        // included.
        this.info = new MoveInfo(animator);
        this.info = info;
    }
    
    public final MoveInfo getInfo() {
    	return info;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
