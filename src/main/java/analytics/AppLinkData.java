/*
 * Plain mutable holder of a link, its source and an int type; for an install, also the Play
 * install referrer and its details as JSON.
 */
package analytics;

public final class AppLinkData {
    public String link;
    public String source;
    public int type;
    public String installReferrer;
    public String referrerDetail;
}
