/*
 * One page of the for-you feed: a series (type 0) or an ad card (type 1) with the ad strategy that
 * fills it and whether the feed stops on it (forceStop).
 */
package com.fenlevel.home.tab.foryou

import com.fenlevel.network.data.Series
import com.fenlevel.zone.ndaction.AdStrategy

class VideoActivityViewHolder {
    var type: Int = 0
    var series: Series? = null
    var advertiseData: AdStrategy? = null
    var forceStop: Int = 1
}
