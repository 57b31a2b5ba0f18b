/*
 * Parses an HTML string with Html.fromHtml and posts the result, boxed in an ObjectRef, through
 * EventBus as a TextViewUpdater for the weakly held TextView. Parse failures are logged at warning
 * level and dropped, and nothing is posted if the view is gone.
 */
package com.fenlevel.shop

import android.text.Html
import android.util.Log
import android.widget.TextView
import analytics.Logger
import app.view.cache.EventBus
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class HtmlLoadTask(
    private val viewRef: WeakReference<TextView>,
    private val htmlSource: String
) : Runnable {

    override fun run() {
        val text = Ref.ObjectRef<Any?>().apply {
            element = try {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlSource, null, null)
            } catch (e: Exception) {
                Logger.log(Log.WARN, e)
                null
            }
        }

        // A failed parse leaves element null, so there is nothing to show.
        if (text.element == null) {
            return
        }
        val textView = viewRef.get()
        // 检查View是否有效
        if (com.facebook.appevents.i.isViewDead(textView)) {
            return
        }
        EventBus.post(textView, TextViewUpdater(viewRef, text))
    }
}
