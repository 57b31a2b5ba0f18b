/*
 * The base of the objects that tie one Google ad of Unity's Google-ads bridge (SCAR) to its Unity
 * handler: BannerAdHolder, InterstitialScarHandler, RewardedScarHandler and the Legacy handlers. A
 * ScarAdapter keeps it in its listener field; each subclass holds its own handler, adapter and the
 * Google listeners that pass the ad's events on.
 */
package app.ads2;

public abstract class ScarHandler {
}
