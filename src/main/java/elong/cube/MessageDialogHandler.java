package elong.cube;

import android.os.Handler;
import android.os.Message;

/**
 * Android Handler bound to the creating thread's Looper, keeping the MessageDialog passed at
 * construction as owner.
 */
final class MessageDialogHandler extends Handler
{
    MessageDialogHandler(MessageDialog owner)
    {
        this.owner = owner;
    }

    public final void handleMessage(Message message)
    {
        throw new RuntimeException();
    }

    final MessageDialog owner;
}
