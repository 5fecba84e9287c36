/*
 * Listener interface with a single no-argument refresh callback.
 */
package elong.cube2;

import java.util.EventListener;

public interface RefreshListener extends EventListener
{
    public void refresh();
}
