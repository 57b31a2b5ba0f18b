package com.fenlevel.talvotec

/**
 * The coin recharge offer shown when leaving the player.
 */
class CoinRecommendDialog2 : RecommendParamDialog()
