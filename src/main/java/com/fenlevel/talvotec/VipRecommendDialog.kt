package com.fenlevel.talvotec

/**
 * The VIP subscription offer shown when leaving the player.
 */
class VipRecommendDialog : RecommendParamDialog()
