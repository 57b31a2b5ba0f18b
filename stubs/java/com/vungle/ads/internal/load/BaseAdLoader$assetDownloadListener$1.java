/*
 * Stand-in for the Vungle (Liftoff) SDK (com.vungle.ads): the SDK is not served here and no ad network can be
 * reached, so only the members that the app calls are held.
 */
package com.vungle.ads.internal.load;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void a(java.io.File file, BaseAdLoader$assetDownloadListener$1 listener,
            com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader) {
    }

    public static void c(com.vungle.ads.internal.downloader.DownloadRequest request, BaseAdLoader loader,
            BaseAdLoader$assetDownloadListener$1 listener, com.vungle.ads.internal.downloader.AssetDownloadListener.DownloadError error) {
    }
}
