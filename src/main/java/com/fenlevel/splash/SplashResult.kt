/*
 * What the splash screen acts on: the open-screen ad strategy, the activity item to track when
 * there is no ad, and the fallback strategy handed to OpenScreenAdHelper.
 */
package com.fenlevel.splash

import com.fenlevel.zone.ndaction.AdStrategy
import track.activity.ActivityElementTrackData

class SplashResult(
    val adStrategy: AdStrategy?,
    val activityData: ActivityElementTrackData?,
    val errorStrategy: AdStrategy?
)
