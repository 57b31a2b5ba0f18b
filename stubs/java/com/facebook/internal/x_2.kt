/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the feature
 * switches, handed on to the served FeatureManager: a() asks whether a feature is on and answers
 * the callback, b() tells it at once.
 */
package com.facebook.internal

object x_2 {
    @JvmStatic
    fun a(callback: FeatureManager.Callback, feature: FeatureManager.Feature) =
        FeatureManager.checkFeature(feature, callback)

    @JvmStatic
    fun b(feature: FeatureManager.Feature): Boolean = FeatureManager.isEnabled(feature)
}
