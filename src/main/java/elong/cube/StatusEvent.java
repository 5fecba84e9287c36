/*
 * Event object pairing a source with a StatusInfo and the Animator passed in at construction.
 */
package elong.cube;

import java.util.EventObject;

public final class StatusEvent extends EventObject
{
	private StatusInfo status;
    public StatusEvent(Animator animator, Object source, StatusInfo status)
    {
        super(source);
        owner = animator;
        this.status = status;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
