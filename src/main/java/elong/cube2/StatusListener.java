/*
 * Listener whose statusChanged method receives a StatusEvent.
 */
package elong.cube2;

import java.util.EventListener;

public interface StatusListener extends EventListener
{
    public void statusChanged(StatusEvent event);
}
