/*
 * Callback interface notified through onMove with a MoveEvent and its MoveInfo.
 */
package elong.cube;

import java.util.EventListener;

public interface MoveListener extends EventListener
{
    public void onMove(MoveEvent event);
}
