/*
 * Pairs the settings screen binding with notification permission state read once at construction.
 */
package com.fenlevel.home

import com.fenlevel.common.CommonUtils
import com.fenlevel.databinding.ActivitySettingBinding

class SettingViewHolder(layout: ActivitySettingBinding) {

    val binding: ActivitySettingBinding = layout
    var isSwitchOn: Boolean = CommonUtils.isNotificationEnabled()
}
