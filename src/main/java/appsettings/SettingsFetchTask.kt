package appsettings

import com.facebook.internal.FetchedAppSettingsManager

/** Fetches the Facebook app settings of [appId] (kind 0), through the SDK's settings manager. */
class SettingsFetchTask(private val appId: String?, private val kind: Int) : Runnable {
    override fun run() {
        val id = appId ?: return
        FetchedAppSettingsManager.queryAppSettings(id, true)
    }
}
