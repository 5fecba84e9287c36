/*
 * Listener whose cursorMoved method receives a SelectionEvent carrying a Selection.
 */
package elong.cube2;

import java.util.EventListener;

public interface SelectionChangeListener extends EventListener
{
    public void cursorMoved(SelectionEvent event);
}
