/*
 * An activity group whose pages stand on a stack; a page that finishes inside a group of several
 * pages is popped instead (BaseActivity.finish).
 */
package com.tormelin

import android.app.ActivityGroup
import java.util.Stack

@Suppress("DEPRECATION")
abstract class AbstractActivityGroup : ActivityGroup() {
    private val activityStack = Stack<String>()

    fun getActivityStack(): Stack<String> = activityStack
}
