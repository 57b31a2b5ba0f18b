package com.fenlevel.talvotec

import app.recommend.RecommendData
import app.recommend.SeriesRecommendListHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/** The recommended series (SeriesRecommendListHolder) that ActionRouter's dialog factory shows. */
class SeriesRecommendDialog : BaseDialogFragmentWithViewHolder<RecommendData, SeriesRecommendListHolder>()
