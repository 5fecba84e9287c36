/*
 * Callback interface with one method that receives an OperationEvent.
 */
package elong.cube2;

import java.util.EventListener;

public interface OperationListener extends EventListener
{
    public void operationPerformed(OperationEvent event);
}
