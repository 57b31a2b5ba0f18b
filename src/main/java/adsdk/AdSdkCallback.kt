package adsdk

import com.tormelin.advertise.AdSdkType

/** Told which ad SDK was selected. */
interface AdSdkCallback {
    fun onAdSdkSelected(type: AdSdkType?)
}
