/*
 * Android Handler bound to the Looper of the thread that creates it, keeping the CreditsManager
 * supplied at construction.
 */
package elong.cube;

import android.os.Handler;
import android.os.Message;

final class CreditsCallbackHandler extends Handler
{

    CreditsCallbackHandler(CreditsManager owner)
    {
        this.owner = owner;
    }

    public final void handleMessage(Message message)
    {
        throw new RuntimeException();
    }

    final CreditsManager owner;
}
