/*
 * Reads the notification permission again off the main thread when the settings page syncs its
 * switches (the user may have changed it in the system settings). When it differs from the shown
 * state, the page's switch takes the new state.
 */
package com.fenlevel.home

import callback.CacheListener
import com.fenlevel.common.CommonUtils
import java.lang.ref.WeakReference

class SwitchStateTask(val shownOn: Boolean, val ref: WeakReference<SettingActivity>) : CacheListener {

    override fun doInBackground(): Any? = CommonUtils.isNotificationEnabled()

    override fun onResult(result: Any?) {
        val enabled = result as Boolean
        if (enabled == shownOn) return
        val holder = ref.get()?.viewHolder ?: return
        holder.isSwitchOn = enabled
        holder.binding.iconSwitch.setImageResource(if (enabled) 2131689561 else 2131689560)
    }
}
