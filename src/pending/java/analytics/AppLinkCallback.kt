package analytics

/** Receives the deep link that an analytics SDK resolved (null when there is none). */
interface AppLinkCallback {
    fun onAppLink(appLinkData: AppLinkData?)
}
