package dispatch

import java.lang.ref.WeakReference

/** Holds the analytics service that an install-referrer answer goes to, without keeping it alive. */
class AnalyticsRefHolder(@JvmField val reference: WeakReference<*>)
