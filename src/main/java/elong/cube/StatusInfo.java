/*
 * Status payload that holds only the Animator it was created for.
 */
package elong.cube;

public final class StatusInfo
{
    public StatusInfo(Animator animator)
    {
        owner = animator;
    }
    final Animator owner;
}
