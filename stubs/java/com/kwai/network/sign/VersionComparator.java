/*
 * Stand-in for an internal of the Kwai ads SDK (com.kwai.network), called by the SDK files that the
 * project holds in its package. The SDK is not served here and no ad network can be reached: only
 * the called members are held.
 */
package com.kwai.network.sign;

public final class VersionComparator {
    private VersionComparator() {
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers: 1.10 > 1.9. */
    public static int compare(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int result;
            try {
                result = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                result = x.compareTo(y);
            }
            if (result != 0) {
                return result < 0 ? -1 : 1;
            }
        }
        return 0;
    }
}
