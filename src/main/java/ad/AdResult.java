package ad;

/**
 * A loaded ad waiting to be shown: its ad source, type and id (what cached results are matched
 * by) and the time after which it may no longer be shown.
 */
public abstract class AdResult {
    public int sourceType;
    public int adType;
    public String adId;
    /** Epoch milliseconds after which the ad is stale; 0 means it does not expire. */
    public long expireAt;

    public boolean isExpired() {
        return expireAt > 0 && System.currentTimeMillis() > expireAt;
    }

    /** Frees what the ad holds once it is dropped. */
    public void destroy() {
    }
}
