/*
 * Marker interface: an AdLoadResult is a LoadedAd and declares no members.
 */
package app.adresult;

import ads.LoadedAd;

public interface AdLoadResult extends LoadedAd {
}
