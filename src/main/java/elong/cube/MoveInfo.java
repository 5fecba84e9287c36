package elong.cube;


/**
 * selection holds the Selection for the move; owner is fixed at construction.
 */
public final class MoveInfo
{
	public Selection selection;
    public MoveInfo(Animator animator)
    {
        owner = animator;
    }
    final Animator owner;
    
    
}
