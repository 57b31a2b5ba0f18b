/*
 * Weak reference to the browse-task page that opened a link, handed along with the link so that
 * the browser launch can report back to that page.
 */
package com.fenlevel.task

import callback.TaskCallback
import java.lang.ref.WeakReference

class TaskRef(@JvmField val ref: WeakReference<*>) : TaskCallback
