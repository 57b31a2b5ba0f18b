/*
 * The two latest billing statistics records, read together as one snapshot (under the helper's
 * lock) when a billing failure is reported.
 */
package app.statis;

public final class StatisHelper {

    public static final StatisHelper instance = new StatisHelper();

    public Object primaryRecord;

    public Object secondaryRecord;
}
