package com.fenlevel.talvotec

/**
 * The batch unlock offer of one plan shown when leaving the player.
 */
class BatchSingleRecommendDialog : RecommendParamDialog()
