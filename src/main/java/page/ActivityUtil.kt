package page

/**
 * Marks an activity group that hosts pages; the pages reach their host through it.
 */
interface ActivityUtil
