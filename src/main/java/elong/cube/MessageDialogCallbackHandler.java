package elong.cube;

import android.os.Handler;
import android.os.Message;

/**
 * Android Handler bound to the Looper of the creating thread, holding the MessageDialog supplied
 * at construction as its owner.
 */
final class MessageDialogCallbackHandler extends Handler
{
    MessageDialogCallbackHandler(MessageDialog owner)
    {
        this.owner = owner;
    }

    public final void handleMessage(Message message)
    {
        throw new RuntimeException();
    }

    final MessageDialog owner;
}
