package elong.cube2;

import java.util.EventListener;

public interface SelectionListener extends EventListener
{
    /**
     * The event carries a Selection holding a Move and its symbol.
     */
    public void selectionChanged(SelectionEvent event);
}
