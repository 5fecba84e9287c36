package elong.cube;

import elong.cube2.Selection;

/**
 * move holds the Selection for the move; owner is fixed at construction.
 */
public final class MoveInfo
{
	public Selection move;
    public MoveInfo(Animator animator)
    {
        owner = animator;
    }
    final Animator owner;
    
    
}
