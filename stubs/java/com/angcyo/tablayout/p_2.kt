/*
 * Stand-in for DslTabLayout (com.github.angcyo.DslTablayout, served only by JitPack, which is not
 * reachable here; renamed members keep the names the code calls): the listener that
 * waits for a finished load-more's spinner animation to end. What the finish then does lies with
 * its target (the app's own task), which this stand-in keeps but cannot act for.
 */
package com.angcyo.tablayout

import android.animation.AnimatorListenerAdapter

class p_2(@JvmField val target: Any?, @JvmField val kind: Int) : AnimatorListenerAdapter()
