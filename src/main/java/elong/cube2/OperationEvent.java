/*
 * Event object carrying an OperationType and the parent Cube from a source to OperationListener
 * implementations; the operation is fixed at construction.
 */
package elong.cube2;

import java.util.EventObject;

public final class OperationEvent extends EventObject
{
    final Cube parent;

    private OperationType operation;

    public OperationEvent(Cube parent, Object source, OperationType operation)
    {
        super (source);

        this.parent = parent;

        this.operation = operation;
    }

    public final OperationType getOperation()
    {
        return operation;
    }
}
