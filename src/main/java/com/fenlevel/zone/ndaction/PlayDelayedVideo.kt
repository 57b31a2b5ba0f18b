package com.fenlevel.zone.ndaction

import android.app.Activity
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * The play-video flow that DelayedPlayerVideoRunnable (which nothing makes) runs after its delay; it
 * does nothing.
 */
internal fun playDelayedVideo(activityRef: WeakReference<Activity?>, startTime: Ref.LongRef, retryRef: Ref.IntRef, adId: String?) {
}
