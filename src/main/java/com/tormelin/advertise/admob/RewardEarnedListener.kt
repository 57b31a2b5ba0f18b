/*
 * Handles the SDK's reward event for a shown rewarded ad: it calls c_2.m with the extras, ad unit
 * and response info, then notifies the delegate through onRewardEarned with the AdInfo created for
 * that showing. RewardedAdSlot.show passes kind 0 for rewarded interstitials and 1 for rewarded
 * ads, and both branches run the same steps.
 */
package com.tormelin.advertise.admob

import android.os.Bundle
import advertise.AdInfo
import advertise.DelegateAdListener
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem

class RewardEarnedListener(
    private val extras: Bundle?,
    private val adUnitId: String?,
    private val responseInfo: ResponseInfo?,
    private val callback: DelegateAdListener,
    private val listener: AdInfo,
    private val kind: Int
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        when(kind) {
            0 -> {
                c_2.m(extras, adUnitId, responseInfo, callback)
                rewardItem.amount
                rewardItem.type
                callback.onRewardEarned(listener)
            }
            else -> {
                c_2.m(extras, adUnitId, responseInfo, callback)
                rewardItem.amount
                rewardItem.type
                callback.onRewardEarned(listener)
            }
        }
    }
}
