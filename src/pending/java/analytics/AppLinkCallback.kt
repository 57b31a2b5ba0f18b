package analytics

/** Receives the deep link that an analytics SDK resolved (null when there is none). */
interface AppLinkCallback {
    fun onAppLink(appLinkData: AppLinkData?)

    /** An install's link data (with its referrer) arrives the same way. */
    fun onInstall(appLinkData: AppLinkData?) {
        onAppLink(appLinkData)
    }
}
