package com.tormelin.frame.inflate

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tormelin.extend.HttpUtils
import kotlinx.coroutines.CoroutineScope

abstract class ActivityViewStubHolder(stub: AsyncViewStub?) : BaseViewStubHolder(stub) {
    /**
     * Uses the FragmentActivity's lifecycleScope when one is found for view; otherwise the global
     * scope, throwing if that is null.
     */
    val coroutineScope: CoroutineScope
        get() = com.facebook.appevents.g_2.getActivityFromView(view)?.let { (it as? FragmentActivity)?.lifecycleScope } ?: HttpUtils.getGlobalScope()!!

    /** The activity that shows the part, null while it has no view or no activity. */
    val activity: Activity? get() = context as? Activity

    /** The part is shown to the user or tapped: parts that track their data report it here. */
    open fun trackExposure() {
    }

    /** The inflated content; null until the stub has inflated. */
    fun contentView(): View? = view

    /** Called once the content has been inflated and its views found. */
    open fun onViewReady() {
    }

    override fun onViewInflated(view: View) {
        onViewReady()
    }
}
