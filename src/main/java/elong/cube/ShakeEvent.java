package elong.cube;

import java.util.EventObject;

public final class ShakeEvent extends EventObject
{
	public ShakeInfo info;
	
    public ShakeEvent(Animator animator, Object source, ShakeInfo info)
    {
        super(source);
        owner = animator;
        // The argument overwrites this placeholder, so getInfo returns exactly what was passed,
        // even null.
        this.info = new ShakeInfo(animator);
        this.info = info;
    }
    
    public final ShakeInfo getInfo() {
    	return info;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
