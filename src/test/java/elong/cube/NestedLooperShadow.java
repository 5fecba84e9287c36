package elong.cube;

import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyLooper;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The nested message loops of MessageDialog and CreditsManager: on the main looper, loop() runs
 * the queued tasks one by one until one throws (the exception goes to the caller, as on Android)
 * or none is left.
 */
@Implements(value = Looper.class, isInAndroidSdk = false)
public class NestedLooperShadow extends ShadowLegacyLooper
{
    @Implementation
    protected static void loop()
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (main.getScheduler().size() > 0)
        {
            main.runOneTask();
        }
    }
}
