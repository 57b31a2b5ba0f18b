package com.fenlevel.talvotec

/**
 * The card (episode pack) offer shown when leaving the player.
 */
class CardRecommendDialog : RecommendParamDialog()
