package com.fenlevel.talvotec

import app.recommend.RecommendData
import app.recommend.SeriesRecommendHolder
import com.tormelin.frame.dialogfragment.BaseDialogFragmentWithViewHolder

/** The recommended series (SeriesRecommendHolder) that ActionRouter's dialog factory shows. */
class SeriesRecommendDialog : BaseDialogFragmentWithViewHolder<RecommendData, SeriesRecommendHolder>()
