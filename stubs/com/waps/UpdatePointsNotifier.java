// Stand-in for the offer-wall SDK's points callback, which cannot be had: the calls this project makes.
package com.waps;

public interface UpdatePointsNotifier
{
    /** The request failed. */
    void a();

    /** The request answered with the balance. */
    void a(int points);
}
