/*
 * Plain mutable holder of a link, its source and an int type.
 */
package analytics;

public final class AppLinkData {
    public String link;
    public String source;
    public int type;
}
