package com.waps;

/**
 * Test side only: raises the offer-wall stand-in's balance, as a user who earned credits.
 */
public final class Credits
{
    public static void set(int points)
    {
        AppConnect.points = points;
    }
}
