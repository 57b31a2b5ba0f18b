package com.fenlevel.zone.ndaction

import java.lang.ref.WeakReference

/**
 * One ad-config request: its version (AdConfigManager drops answers to older ones) and the
 * context that asked, held weakly.
 */
class AdConfigRequest(@JvmField val version: Int, @JvmField val contextRef: WeakReference<*>)
