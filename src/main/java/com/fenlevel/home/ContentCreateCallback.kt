/*
 * Background work that the settings page starts from a confirm dialog, chosen by kind. Kind 1
 * deletes the account: TaskDispatcher's kind 17 sends account/app/account/logOff (and logs out
 * locally on success); the answer's message is shown, and on success the home screen opens on its
 * first tab next time and the page closes.
 */
package com.fenlevel.home

import android.widget.Toast
import app.router.TaskDispatcher
import callback.CacheListener
import com.fenlevel.network.data.BaseData
import com.tormelin.common.CommonUtils
import storage.kv.KeyValueStore

class ContentCreateCallback(val activity: SettingActivity, val kind: Int) : CacheListener {

    override fun doInBackground(): Any? = when (kind) {
        1 -> TaskDispatcher(activity, 17).fetchPopUpData()
        else -> null
    }

    override fun onResult(result: Any?) {
        when (kind) {
            1 -> {
                val resp = result as BaseData?
                CommonUtils.showToast(resp?.message, Toast.LENGTH_LONG)
                if (resp != null && resp.isSuccess()) {
                    KeyValueStore.getStore("setting").putInt("auto_switch_fragment_main", 3)
                    activity.finish()
                }
            }
        }
    }
}
