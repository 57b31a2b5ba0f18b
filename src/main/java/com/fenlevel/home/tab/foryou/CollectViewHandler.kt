/*
 * The answer to a follow (mode 0) or unfollow (mode 1) from a for-you page's follow button; the
 * page is held weakly. On success FollowStateManager has already changed the series, and the
 * page's button and count show it; a refusal shows its message.
 */
package com.fenlevel.home.tab.foryou

import android.widget.Toast
import com.fenlevel.common.CommonCallback
import com.tormelin.common.CommonUtils
import java.lang.ref.WeakReference

class CollectViewHandler(val mode: Int, val ref: WeakReference<ForYouSeriesHolder>) : CommonCallback {
    override fun onResult(msg: String?, reload: Boolean) {
        if (!reload) {
            CommonUtils.showToast(msg, Toast.LENGTH_SHORT)
            return
        }
        ref.get()?.refreshState()
    }
}
