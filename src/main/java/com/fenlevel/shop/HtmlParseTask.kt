/*
 * Parses the builder's plain text as HTML and posts the Spanned result through EventBus as a
 * TextViewSetter for the weakly held TextView. Any spans already in the builder are lost, because
 * only toString() is parsed. Errors are logged and end the task, and the view is checked before
 * posting.
 */
package com.fenlevel.shop

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.widget.TextView
import analytics.Logger
import app.view.cache.EventBus
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class HtmlParseTask(
    private val viewRef: WeakReference<TextView>,
    private val htmlSource: SpannableStringBuilder
) : Runnable {

    override fun run() {
        val text = Ref.ObjectRef<Spanned?>().apply {
            element = try {
                @Suppress("DEPRECATION")
                Html.fromHtml(htmlSource.toString(), null, null)
            } catch (e: Exception) {
                Logger.log(Log.WARN, e)
                null
            }
        }

        if (text.element == null) {
            return
        }
        val textView = viewRef.get()
        // 检查View是否有效
        if (com.facebook.appevents.i.isViewDead(textView)) {
            return
        }
        EventBus.post(textView, TextViewSetter(viewRef, text))
    }
}
