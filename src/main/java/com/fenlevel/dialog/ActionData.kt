package com.fenlevel.dialog

import com.fenlevel.network.data.AdsUnLockItem

/**
 * What the return push-ad dialog offers beside the series: the ad unlock item of the return
 * recommendation, and its kind (0: unlock by ads).
 */
class ActionData(@JvmField val item: AdsUnLockItem?, @JvmField val kind: Int)
