/*
 * Forwards Google Mobile Ads listener callbacks to one of three owners, picked by kind. For kinds
 * 0 and 1, each handled callback first calls the base AdListener method and then passes the same
 * event to the owner's handler. On a failed load, those kinds first take the ad view out of the
 * owner's banner container. Any other kind reacts only to load and failure: it records response
 * details on the AdmobAdLoader and reports through c_2 with the loader's event params and ad unit
 * id.
 */
package app.ads2

import advertise.AdInfo
import app.ads.scar.BannerAdHolder
import com.tormelin.advertise.admob.AdmobAdLoader
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * One listener serves three owners. kind decides what target must be: 0 is a LegacyBannerHandler, 1 is a
 * BannerAdHolder, and any other value is an AdmobAdLoader. A mismatched pair throws
 * ClassCastException on the first callback that casts.
 */
class ForwardingAdListener(
    val target: Any,
    val kind: Int
) : AdListener() {

    override fun onAdClicked() {
        // Only kinds 0 and 1 have branches, so clicks for an AdmobAdLoader are dropped; closed,
        // impression and opened below follow the same pattern.
        when (kind) {
            0 -> {
                super.onAdClicked()
                val holder = target as LegacyBannerHandler
                holder.handler.onAdClicked()
            }
            1 -> {
                super.onAdClicked()
                val holder = target as BannerAdHolder
                holder.handler.onAdClicked()
            }
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
                (target as LegacyBannerHandler).handler.onAdClosed()
            }
            1 -> {
                super.onAdClosed()
                (target as BannerAdHolder).handler.onAdClosed()
            }
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                super.onAdFailedToLoad(error)
                val holder = target as LegacyBannerHandler
                val state = holder.adapter
                val container = state.bannerView
                // The view is removed only when both the container and the ad view are non-null,
                // and this happens before the handler hears of the failure.
                if (container != null) {
                    val adView = state.adView
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                // The error is passed on as its code and message, not as the LoadAdError object.
                holder.handler.onAdFailedToLoad(error.code, error.message)
                return
            }
            1 -> {
                super.onAdFailedToLoad(error)
                val holder = target as BannerAdHolder
                val state = holder.adapter
                // This is the same detach-then-report sequence as kind 0, but it reads the
                // container from unityBannerView instead of bannerView.
                val container = state.unityBannerView
                if (container != null) {
                    val adView = state.adView
                    if (adView != null) {
                        container.removeView(adView)
                    }
                }
                holder.handler.onAdFailedToLoad(error.getCode(), error.getMessage())
                return
            }
            else -> {
                // Unlike kinds 0 and 1, this branch skips super and leaves the ad view attached;
                // it only reports the failure.
                val loader = target as AdmobAdLoader
                c_2.i(loader.eventParams, error, loader.adUnitId, null)
                return
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                (target as LegacyBannerHandler).handler.onAdImpression()
            }
            1 -> {
                super.onAdImpression()
                (target as BannerAdHolder).handler.onAdImpression()
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            0 -> {
                super.onAdLoaded()
                val holder = target as LegacyBannerHandler
                holder.handler.onAdLoaded()
            }
            1 -> {
                super.onAdLoaded()
                val holder = target as BannerAdHolder
                holder.handler.onAdLoaded()
            }
            else -> {
                val loader = target as AdmobAdLoader
                val adView = loader.adView
                // If the loader has no ad view when the load completes, nothing is recorded or
                // reported.
                if (adView != null) {
                    val responseInfo = adView.responseInfo
                    // The adapter class name becomes null when the ad view has no response info.
                    loader.adapterClassName = responseInfo?.mediationAdapterClassName
                    // adapterClassName is assigned before AdInfo is built from the loader.
                    loader.adInfo = AdInfo(loader)
                    val bundle = loader.eventParams
                    val adKey = loader.adUnitId
                    // Response info is read again from loader.adView instead of reusing the value
                    // read above.
                    val responseInfo2 = loader.adView?.responseInfo
                    c_2.j(bundle, adKey, responseInfo2, null)
                }
                return
            }
        }
    }

    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                (target as LegacyBannerHandler).handler.onAdOpened()
            }
            1 -> {
                super.onAdOpened()
                (target as BannerAdHolder).handler.onAdOpened()
            }
        }
    }
}
