/*
 * The order in which crash (kind 8) and ANR (kind 7) reports are sent (a renamed class): newest
 * first, reports without a time last.
 */
package androidx.constraintlayout.core.utils

import crashreport.AnrLogInfo

class a_2(private val kind: Int) : Comparator<AnrLogInfo> {
    override fun compare(o1: AnrLogInfo, o2: AnrLogInfo): Int {
        val t1 = o1.data ?: return if (o2.data == null) 0 else 1
        val t2 = o2.data ?: return -1
        return t2.compareTo(t1)
    }
}
