/*
 * Stand-in for Google Mobile Ads (play-services-ads), mediation adapter API: the SDK is not served
 * here and no ad network can be reached; no adapter is ever started by the stand-in.
 */
package com.google.android.gms.ads.mediation;

public final class VersionInfo {
    private final int majorVersion;
    private final int minorVersion;
    private final int microVersion;

    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }

    @Override
    public String toString() {
        return majorVersion + "." + minorVersion + "." + microVersion;
    }
}
