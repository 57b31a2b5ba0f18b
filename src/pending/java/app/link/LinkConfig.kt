/*
 * The activity link (campaign) that the app was last opened through; event parameters carry it.
 */
package app.link

object LinkConfig {
    @JvmField
    var activityLink: String = ""
}
