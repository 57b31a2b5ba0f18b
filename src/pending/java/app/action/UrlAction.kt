/*
 * A URL that the pay web page does not load but acts on, in the page's activity.
 */
package app.action

import android.app.Activity

abstract class UrlAction {
    abstract fun execute(activity: Activity)
}
