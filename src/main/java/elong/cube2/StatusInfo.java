/*
 * Holds one CompletionStatus value, which stays null until assigned.
 */
package elong.cube2;

public final class StatusInfo
{
    final Cube parent;

    public CompletionStatus state;

    public StatusInfo(Cube parent)
    {
        this.parent = parent;
    }
}
