package com.fenlevel.video

/** The return-recommend dialogs' name for the player's callbacks, which they tell of a dismiss. */
typealias RecommendDismissListener = VideoActivityCallbacks
