package app.callback

import com.fenlevel.common.CommonCallback

/**
 * Hands the answer of a follow change (FollowStateManager) on to the view's callback: kind 23 a
 * follow, kind 25 a removal.
 */
class CollectResultAdapter(val callback: CommonCallback, val kind: Int) : CommonCallback {
    override fun onResult(msg: String?, reload: Boolean) {
        callback.onResult(msg, reload)
    }
}
