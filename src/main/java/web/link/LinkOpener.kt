/*
 * Holds one url and serves it to three callbacks. It opens the url externally from a web view,
 * cancels its video preload when a cache task ends or fails, and copies it to the clipboard,
 * showing a toast on success. The one-argument constructor stores a key built from the url by
 * ResourceKeyHelper. The two-argument one stores the url as given, and the empty one leaves it
 * null.
 */
package web.link

import analytics.Logger
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.view.cache.EventBus
import app.webview4.WebViewCallback
import callback.CacheListener
import com.tormelin.common.CommonUtils
import com.ralmetix.app.WebViewActivity
import com.fenlevel.R
import com.fenlevel.common.VideoPreloader
import com.tencent.rtmp.downloader.ITXVodPreloadListener
import util.ResourceKeyHelper

class LinkOpener : CacheListener, ITXVodPreloadListener, WebViewCallback {
    @JvmField var url : String? = null

    constructor(url: String) {
        this.url = ResourceKeyHelper.buildKey("UnityScar", url)
    }

    constructor(url: String, ignore: Boolean) {
        this.url = url
    }

    constructor()

    override fun onWebViewReady(webview: WebViewActivity) {
        val url = this.url
        webview.run {
            runCatching {
                // The link is opened by an ACTION_VIEW intent started from the web view activity,
                // and exceptions from building or starting it are caught by runCatching.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }.getOrElse {
                Logger.log(5, Exception(it))
                url?.startsWith("alipays")
            }
        }
    }

    override fun onComplete(code: Int, msg: String?) {
        VideoPreloader.cancelPreload(url ?: return)
    }

    /**
     * The url argument is not used; the preload cancelled is always the one for this object's url.
     */
    override fun onError(code: Int, msg: String?, id: Int, url: String?) {
        VideoPreloader.cancelPreload(this.url ?: return)
    }

    override fun onResult(result: Any?) {
        // Only a Boolean true shows the toast; null or false do nothing, and a non-Boolean result
        // fails the cast.
        val b = result as Boolean? ?: return
        if (b)
            CommonUtils.showLongToast(R.string.copy_suc)
    }

    override fun doInBackground(): Any? {
        return try {
            val clipboardManager = EventBus.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Any exception here is passed to Logger.log with 5 and returned as false instead of
            // being thrown.
            var clipData = ClipData.newPlainText(null, url)
            clipboardManager.setPrimaryClip(clipData)
            true
        } catch (e:Exception){
            Logger.log(5, e)
            false
        }
    }
}
