/*
 * Holds the ShakeType of one shake and the Animator given at construction.
 */
package elong.cube;

public final class ShakeInfo
{
    public ShakeInfo(Animator animator)
    {
        owner = animator;
    }
    public ShakeType type;
    @SuppressWarnings("unused")
	final Animator owner;
}
