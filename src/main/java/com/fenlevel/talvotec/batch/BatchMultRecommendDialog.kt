package com.fenlevel.talvotec.batch

import com.fenlevel.talvotec.RecommendParamDialog

/**
 * The batch unlock offer of several plans shown when leaving the player.
 */
class BatchMultRecommendDialog : RecommendParamDialog()
