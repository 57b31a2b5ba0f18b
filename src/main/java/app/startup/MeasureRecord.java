/*
 * Plain mutable record pairing a timestamp with a width and a height.
 */
package app.startup;

public final class MeasureRecord {
    public long timestamp;

    public int width, height;
}
