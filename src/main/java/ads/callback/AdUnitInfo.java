/*
 * Immutable description of one ad unit: its id, name, placement, source and priority. Priority is
 * boxed, so it may be null.
 */
package ads.callback;

public final class AdUnitInfo {
    public final String adId;
    public final String name;
    public final String placement;
    public final String source;
    public final Integer priority;

    public AdUnitInfo(String adId, String name, String placement, String source, Integer priority) {
        this.adId = adId;
        this.name = name;
        this.placement = placement;
        this.source = source;
        this.priority = priority;
    }
}
