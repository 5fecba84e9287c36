/*
 * Event object carrying a StatusInfo and the parent Cube from a source to StatusListener
 * implementations.
 */
package elong.cube2;

import java.util.EventObject;

public final class StatusEvent extends EventObject
{
    final Cube parent;

    private StatusInfo status;

    public StatusEvent(Cube parent, Object source, StatusInfo status)
    {
        super (source);

        this.parent = parent;

        this.status = status;
    }

    public final StatusInfo getStatus()
    {
        return status;
    }
}
