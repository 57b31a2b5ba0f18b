package settings

import com.tormelin.ump.UmpFactory

/**
 * The app's settings as the player reads them; [privacy] tells whether the user's consent lets
 * ads be requested (the consent platform's own answer).
 */
class AppSettings private constructor() {
    @JvmField
    val privacy = Privacy()

    class Privacy {
        val consentGranted: Boolean
            get() = UmpFactory.getInstance().canRequestAds()
    }

    companion object {
        private val instance = AppSettings()

        @JvmStatic
        fun getInstance(): AppSettings = instance
    }
}
