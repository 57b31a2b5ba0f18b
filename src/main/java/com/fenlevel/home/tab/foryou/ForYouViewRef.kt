/*
 * Weak link from a feed page's light sweep back to its series panel, which redoes its highlight
 * when the sweep finishes.
 */
package com.fenlevel.home.tab.foryou

import java.lang.ref.WeakReference

class ForYouViewRef(@JvmField val reference: WeakReference<ForYouSeriesHolder>)
