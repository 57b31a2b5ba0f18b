/*
 * Binds an async view stub through ActivityViewStubHolder and does nothing when the view is
 * inflated or bound.
 */
package com.fenlevel.common

import android.view.View
import com.tormelin.frame.inflate.ActivityViewStubHolder
import com.tormelin.frame.inflate.AsyncViewStub

class EmptyStateView : ActivityViewStubHolder {
    override fun onViewInflated(view: View) {

    }

    override fun onBindView(contentView: View?, data: Any?) {

    }

    constructor(stub: AsyncViewStub?) : super(stub)
}
