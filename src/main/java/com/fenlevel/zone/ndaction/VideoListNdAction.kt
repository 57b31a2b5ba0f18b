/*
 * Opens VideoListActivity with all of the action's params packed into a PersistableBundle under
 * data_key. A null entity or null params returns -1. Otherwise it returns 0 even if building the
 * intent or starting the activity throws, since runCatching discards the failure.
 */
package com.fenlevel.zone.ndaction

import android.content.Intent
import android.webkit.WebView
import androidx.core.os.toPersistableBundle
import com.fenlevel.home.vidoelist.VideoListActivity
import callback.TaskCallback

class VideoListNdAction : NdAction2() {
    override fun getActionType(): String {
        return "videolist"
    }

    override fun shouldUrlLoading(
        view: WebView?,
        entity: NdActionEntity?,
        ndActionHandler: TaskCallback?
    ): Int {
        if (entity != null) {
            val nonnullArguments = entity.params
            if (nonnullArguments != null) {
                runCatching {
                    //启动VideoListActivity
                    val activity = activity
                    val intent = Intent(activity, VideoListActivity::class.java)
                    // toPersistableBundle rejects value types that PersistableBundle cannot hold
                    // by throwing, which runCatching absorbs.
                    intent.putExtra("data_key", nonnullArguments.toPersistableBundle())
                    activity.startActivity(intent)
                }
                return 0
            }
        }
        //非法参数
        return -1
    }

}
