/*
 * A listener that names the ad type its paid events are logged under.
 */
package com.tormelin.advertise.admob

import com.tormelin.advertise.AdType

interface ASplashAdLoader {
    fun logAdType(adType: AdType): String
}
