/*
 * Stand-in for a renamed (R8) internal of the Facebook SDK that the code calls under this name (no
 * artifact holds it; the served facebook-core 17.0.0 has only the public names): the
 * attribution identifiers of the device, handed on to the served AttributionIdentifiers: a() reads
 * them (a(): the advertiser id, e: whether ad tracking is limited).
 */
package com.facebook.internal

import android.content.Context

object b {
    @JvmStatic
    fun a(context: Context): Identifiers? =
        AttributionIdentifiers.getAttributionIdentifiers(context)?.let { Identifiers(it) }

    class Identifiers(@JvmField val identifiers: AttributionIdentifiers) {
        val e: Boolean get() = identifiers.isTrackingLimited

        fun a(): String? = identifiers.androidAdvertiserId
    }
}
