/*
 * Android Handler bound to the creating thread's Looper, holding the CreditsManager passed at
 * construction as its owner.
 */
package elong.cube;

import android.os.Handler;
import android.os.Message;

final class CreditsHandler extends Handler
{

    CreditsHandler(CreditsManager owner)
    {
        this.owner = owner;
    }

    public final void handleMessage(Message message)
    {
        throw new RuntimeException();
    }

    final CreditsManager owner;
}
