package com.fenlevel.zone.ndaction

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * The play-video flow that DelayedPlayerVideoRunnable runs after its delay. Nothing in the app
 * makes that runnable or shows the flow's steps, so this is the plainest body: it does nothing.
 */
internal fun playDelayedVideo(activityRef: WeakReference<Activity?>, startTime: Ref.LongRef, retryRef: Ref.IntRef, adId: String?) {
}
