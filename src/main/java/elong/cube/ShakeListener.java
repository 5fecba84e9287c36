/*
 * Callback interface that receives ShakeEvent notifications through onShake.
 */
package elong.cube;

import java.util.EventListener;

public interface ShakeListener extends EventListener
{
    public void onShake(ShakeEvent event);
}
