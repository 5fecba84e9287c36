/*
 * Event object passed to ShakeListener.onShake, carrying a ShakeInfo that can be read by field or
 * by getInfo, plus the given Animator.
 */
package elong.cube;

import java.util.EventObject;

public final class ShakeEvent extends EventObject
{
	public ShakeInfo info;
	
    public ShakeEvent(Animator animator, Object source, ShakeInfo info)
    {
        super(source);
        owner = animator;
        this.info = info;
    }
    
    public final ShakeInfo getInfo() {
    	return info;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
