/*
 * Event object passed to MoveListener.onMove, exposing its MoveInfo through both the public field
 * and getInfo.
 */
package elong.cube;

import java.util.EventObject;

public final class MoveEvent extends EventObject
{
	public MoveInfo info;
    public MoveEvent(Animator animator, Object source, MoveInfo info)
    {
        super(source);
        owner = animator;
        this.info = info;
    }
    
    public final MoveInfo getInfo() {
    	return info;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
