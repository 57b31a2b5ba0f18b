package com.fenlevel.zone.ndaction

import callback.TaskCallback

/**
 * Base of the handlers that only act with a page at hand: the call without a WebView hands on to
 * the one with it, with no view.
 */
abstract class NdAction2 : NdAction() {
    override fun shouldUrlLoading(request: NdActionEntity?, callback: TaskCallback?): Int {
        return shouldUrlLoading(null, request, callback)
    }
}
