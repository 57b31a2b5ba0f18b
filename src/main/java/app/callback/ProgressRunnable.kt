/*
 * A step that a background job or callback hands back to the main thread, chosen by kind:
 * 0 the watch-task coins were claimed: the detail dialog's cash card shows the new result;
 * 19 the sign-in list scrolls to today's entry;
 * 23 the web page's ndaction runs on its activity.
 */
package app.callback

import android.app.Activity
import app.startup.ResourceUtils
import app.webview2.WebViewJsBridge
import com.fenlevel.databinding.WelfareSignItemLayoutBinding
import com.fenlevel.network.data.RestResultRewardProcessResult
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class ProgressRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> (target as WeakReference<EpisDetailDialog2>).get()?.cashView
                ?.bindData((payload as RestResultRewardProcessResult?)?.data)
            19 -> (target as Ref.ObjectRef<WelfareSignItemLayoutBinding>).element.signItemList
                .scrollToPosition((payload as Ref.IntRef).element)
            23 -> ResourceUtils.sendEvent((target as WebViewJsBridge).activityRef.get() as Activity?, payload as String?)
        }
    }
}
