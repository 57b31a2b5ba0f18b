/*
 * Holds the for-you feed's list items together with whether ads are shown and their optional
 * config.
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.network.data.ForyouAdsConfigVO

class ForYouFeedData(val listData: ArrayList<*>, val showAds: Boolean, val adsConfig: ForyouAdsConfigVO?)
