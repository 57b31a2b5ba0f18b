/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): a pending
 * feature check: its callback (a) and its feature (b).
 */
package com.facebook.internal

class w_2(@JvmField val a: s_2, @JvmField val b: FeatureManager.Feature)
