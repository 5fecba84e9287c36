// Stand-in for the offer-wall SDK's connection, which cannot be had. It keeps a credit balance of
// its own that starts at 0 (the user has earned nothing); only test code raises it.
package com.waps;

import android.content.Context;

public final class AppConnect
{
    private static AppConnect instance;
    static int points;

    /** The connection of the app. */
    public static AppConnect a(Context context)
    {
        if (instance == null)
        {
            instance = new AppConnect();
        }
        return instance;
    }

    /** Asks for the balance; answers at once. */
    public static void a(UpdatePointsNotifier notifier)
    {
        notifier.a(points);
    }

    /** Spends credits when the balance covers them, else answers a failure. */
    public void a(int value, UpdatePointsNotifier notifier)
    {
        if (value <= points)
        {
            points -= value;
            notifier.a(points);
        }
        else
        {
            notifier.a();
        }
    }

    /** Shows the offer wall. */
    public void showOffers(Context context)
    {
        System.out.println("waps offers: " + points + " credits");
    }

    /** Releases the connection. */
    @Override
    public void finalize()
    {
        instance = null;
    }
}
