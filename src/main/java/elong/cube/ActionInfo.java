/*
 * Mutable holder for an action's MouseArea and DragDirection, bound at construction to one
 * Animator.
 */
package elong.cube;

import elong.cube2.DragDirection;
import elong.cube2.MouseArea;

public final class ActionInfo
{
	public MouseArea area;
	public DragDirection direction;
    public ActionInfo(Animator animator)
    {
        owner = animator;
    }
    
    final Animator owner;
}
