/*
 * The test and debug switches that TaskDispatcher.getInstance() holds as its target: the values
 * read from TEST_CONFIG.json in the storage root (TaskDispatcher.loadTestConfig), and the debug
 * flags that the ad, log, pay and settings code checks. Every switch is off unless that file
 * turns it on, as in a release build; its isDebug (debugMode) opens the debug screens' entries.
 */
package app.locale2

import app.router.TaskDispatcher

open class AdConfig2 {
    @JvmField var debugFlag = false
    @JvmField var debugCount = 0
    @JvmField var debugSwitch = false
    @JvmField var localPushToastDebug = false
    @JvmField var forceRetry = false
    @JvmField var advertisePlaySuccess = false
    @JvmField var forceUrlRetry = false
    @JvmField var forceNotConsume = false
    @JvmField var maxAdShowTime = 0L
    @JvmField var payRefreshDelay = 0
    @JvmField var userCancelPay = false
    @JvmField var ignoreDowngrade = false
    @JvmField var settingEnabled = false
    @JvmField var debugLogEnabled = false
    /** The debug screens' entries (the app log in the settings, the test centre on the personal tab) show in debug mode. */
    val appLogEnabled get() = debugMode
    val centerEnabled get() = debugMode
    @JvmField var adsDisabled = false
    @JvmField var debugEnabled = false
    @JvmField var enabled = false
    @JvmField var debugMode = false
    @JvmField var logEnabled = false
    @JvmField var forceExit = false
    @JvmField var openNewAdLogic = false
    @JvmField var simulateAdError = false
    @JvmField var forceOrderException = false
    @JvmField var showAdCacheToast = false

    companion object {
        @JvmStatic
        fun getInstance(): AdConfig2 = TaskDispatcher.getInstance().target as AdConfig2
    }
}
