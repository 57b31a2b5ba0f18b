package com.fenlevel.video

/** The return-recommend dialogs' name for the player's callbacks, which they tell of a dismiss. */
typealias RecommendDismissListener = VideoActivityCallbacks

/** The player's name for the same callbacks as the player view's and the refresh layout's listener. */
typealias HolderEventListener = VideoActivityCallbacks

/**
 * The episode-detail and tip-and-subscribe sheets' name for the player's callbacks that they hand
 * the chosen episode or recharge (as EpisDetailDialog2 and VipPayDialog take them).
 */
typealias EpisodeSource = VideoActivityCallbacks
typealias TipAndSubSource = VideoActivityCallbacks
