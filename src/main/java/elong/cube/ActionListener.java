/*
 * Callback interface invoked with an ActionEvent, whose ActionInfo is read through getInfo.
 */
package elong.cube;

import java.util.EventListener;

public interface ActionListener extends EventListener
{
    public void onAction(ActionEvent event);
}
