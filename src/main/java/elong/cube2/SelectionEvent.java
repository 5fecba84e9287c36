/*
 * Event object carrying a Selection and the parent Cube from a source to listeners; the Selection
 * reference is stored as given at construction.
 */
package elong.cube2;

import java.util.EventObject;

public final class SelectionEvent extends EventObject
{
    final Cube parent;

    private Selection selection;

    public SelectionEvent(Cube parent, Object source, Selection selection)
    {
        super (source);

        this.parent = parent;

        this.selection = selection;
    }

    public final Selection getSelection()
    {
        return selection;
    }
}
