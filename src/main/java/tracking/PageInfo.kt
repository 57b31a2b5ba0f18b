package tracking

/**
 * Names the tracking page id of the activity it marks; the page id lookup reads it at run time.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageInfo(val pageId: String)
