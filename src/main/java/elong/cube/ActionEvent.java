/*
 * Event object passed to ActionListener.onAction, carrying an ActionInfo readable through getInfo
 * and the Animator given at construction.
 */
package elong.cube;

import java.util.EventObject;

public final class ActionEvent extends EventObject
{
	private ActionInfo info;
    public ActionEvent(Animator animator, Object source, ActionInfo info)
    {
        super(source);
        owner = animator;
        this.info = info;
    }
    public final ActionInfo getInfo() {
    	return info;
    }

    @SuppressWarnings("unused")
	final Animator owner;
}
