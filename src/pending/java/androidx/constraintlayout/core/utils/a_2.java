/*
 * The order of the instrument reports before they are sent, under the name the code calls (kind 7 the
 * ANR reports, kind 8 the crash reports): newest first by timestamp; a report without one goes first.
 */
package androidx.constraintlayout.core.utils;

import java.util.Comparator;

import crashreport.AnrLogInfo;

public final class a_2 implements Comparator<AnrLogInfo> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(AnrLogInfo first, AnrLogInfo second) {
        Long time = first.data;
        if (time == null) {
            return -1;
        }
        Long otherTime = second.data;
        if (otherTime == null) {
            return 1;
        }
        return otherTime.compareTo(time);
    }
}
