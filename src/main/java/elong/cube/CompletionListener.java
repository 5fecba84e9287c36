/*
 * Callback interface with a single no-argument notification that carries no event data.
 */
package elong.cube;

import java.util.EventListener;

public interface CompletionListener extends EventListener
{
    public void onComplete();
}
