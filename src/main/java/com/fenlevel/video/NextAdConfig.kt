package com.fenlevel.video

import com.fenlevel.network.data.NextInterScreenAdsConfigVO

/** The inter-screen ads to show between episodes, with the ad scene they are shown in. */
class NextAdConfig(val config: NextInterScreenAdsConfigVO, val scene: String?)
