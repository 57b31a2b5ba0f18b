/*
 * AdRequest2 that adds a raw Pair, a retry counter and a start time beginning at 0.
 */
package app.ads;

import android.util.Pair;

import advertise.AdRequest2;

public final class StrategyItem extends AdRequest2 {
    public Pair info;
    public int retryCount;
    public long startTime = 0L;
}
