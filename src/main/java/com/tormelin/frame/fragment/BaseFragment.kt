/*
 * The base of the app's fragments: their layout (getLayoutId, layoutRes), page id and title, and
 * a content holder that hears the fragment's start, show and stop. When the holder is set the
 * fragment hears onHolderCreated, then loads its data (loadData); refresh reloads on demand.
 */
package com.tormelin.frame.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tormelin.analytics.saanalytics.PageTrackable

abstract class BaseFragment<VH : ContentHolder> : Fragment(), PageTrackable {
    var contentHolder: VH? = null
        set(value) {
            field = value
            if (value != null) {
                onHolderCreated()
                loadData()
            }
        }

    val attachedActivity: FragmentActivity
        get() = requireActivity()

    open fun getLayoutId(): Int = 0

    open val layoutRes: Int
        get() = getLayoutId()

    val inflatedLayoutId: Int
        get() = layoutRes

    override fun getPageId(): String? = null

    override fun getTitle(): CharSequence? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view)
    }

    open fun onViewReady(view: View) {
    }

    open fun onHolderCreated() {
    }

    open fun loadData() {
    }

    open fun refresh() {
    }

    override fun onStart() {
        super.onStart()
        contentHolder?.onStart()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) contentHolder?.onShow()
    }

    override fun onStop() {
        super.onStop()
        contentHolder?.onStop()
    }
}
