package com.fenlevel.splash

import advertise.NativeAdViews

/**
 * The splash screen's native ad: the views it is rendered into, which a native ad factory reuses.
 */
class SplashAdManager(val nativeAdViews: NativeAdViews)
