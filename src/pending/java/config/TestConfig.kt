package config

/**
 * The QA switches, read from TEST_CONFIG.json under the storage root (TaskDispatcher.loadTestConfig);
 * all are off unless that file turns them on. The ad, order and cache switches that no key of the
 * file sets stay off.
 */
class TestConfig {
    @JvmField var debugFlag = false
    @JvmField var debugCount = 0
    @JvmField var debugSwitch = false
    @JvmField var localPushToastDebug = false
    @JvmField var forceRetry = false
    @JvmField var advertisePlaySuccess = false
    @JvmField var forceUrlRetry = false
    @JvmField var forceNotConsume = false
    /** Logging follows the file's writeLog. */
    var writeLog = false
        set(value) {
            field = value
            logEnabled = value
        }
    @JvmField var logEnabled = false
    @JvmField var maxAdShowTime = 0L
    /** Debug mode is the file's isDebug. */
    var isDebug = false
        set(value) {
            field = value
            debugMode = value
        }
    @JvmField var debugMode = false
    @JvmField var payRefreshDelay = 0
    @JvmField var userCancelPay = false
    @JvmField var ignoreDowngrade = false
    @JvmField var openNewAdLogic = false
    @JvmField var simulateAdError = false
    @JvmField var forceOrderException = false
    @JvmField var showAdCacheToast = false

}
