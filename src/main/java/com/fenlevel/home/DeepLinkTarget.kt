/*
 * Where queued deep links are opened: the activity (held weakly) and the time it took to get
 * there, reported with each link.
 */
package com.fenlevel.home

import android.app.Activity
import java.lang.ref.WeakReference

class DeepLinkTarget(@JvmField val activityRef: WeakReference<Activity>, @JvmField val timeoutMillis: Long)
