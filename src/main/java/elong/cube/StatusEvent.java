package elong.cube;

import java.util.EventObject;

public final class StatusEvent extends EventObject
{
	private StatusInfo status;
    public StatusEvent(Animator animator, Object source, StatusInfo status)
    {
        super(source);
        owner = animator;
        // The passed status overwrites this placeholder, so a null argument is kept.
        this.status = new StatusInfo(animator);
        this.status = status;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
