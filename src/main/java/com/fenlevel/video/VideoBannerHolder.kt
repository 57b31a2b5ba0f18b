package com.fenlevel.video

import com.fenlevel.video.holder.VideoFloatEarnCashHolder

/** The player's banner (ViewFactory kind 3): the floating earn-cash holder in its stub. */
fun VideoBannerHolder(holder: VideoActivityViewHolder): VideoFloatEarnCashHolder =
    VideoFloatEarnCashHolder(holder.activity, holder.layout.floatEarnCash)
