/*
 * Routes to the home screen: start brings it (back) to the front on its first tab, refreshHome
 * reloads its tabs when the app returns from the background.
 */
package com.fenlevel.home

import android.app.Activity
import android.content.Intent
import com.fenlevel.home.tab.HomeTabData
import storage.kv.KeyValueStore

object HomeRouter {

    @JvmStatic
    fun start(activity: Activity) {
        KeyValueStore.getStore("setting").putInt("auto_switch_fragment_main", HomeTabData.FOR_YOU)
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun refreshHome(activity: Activity, keepAction: Boolean) {
        (activity as? MainActivity)?.tabHolder?.refreshTabs(keepAction)
    }
}
