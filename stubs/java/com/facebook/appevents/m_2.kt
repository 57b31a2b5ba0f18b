/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the callback
 * that starts the app-event features once the app settings are loaded. The served SDK starts them
 * itself when it initializes (its AppEventsManager), so nothing is left for this one to do.
 */
package com.facebook.appevents

import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager

class m_2 : FetchedAppSettingsManager.FetchedAppSettingsCallback {
    override fun onSuccess(fetchedAppSettings: FetchedAppSettings?) {
    }

    override fun onError() {
    }
}
