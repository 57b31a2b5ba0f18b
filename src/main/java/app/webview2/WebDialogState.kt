/*
 * The served Facebook WebDialog's own state under the short names that WebClientDelegate's dialog
 * branch (kind 1) reads and sets. The served class keeps these fields private, so they are reached
 * by reflection; the listener, the response parser and the listener's completion hand on to its
 * public API.
 */
package app.webview2

import android.app.ProgressDialog
import android.os.Bundle
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.FacebookException
import com.facebook.internal.WebDialog

private fun WebDialog.field(name: String) =
    WebDialog::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The redirect that ends the dialog. */
internal val WebDialog.b: String get() = field("expectedRedirectUrl").get(this) as String

internal val WebDialog.c: WebDialog.OnCompleteListener? get() = onCompleteListener

internal fun WebDialog.c(url: String): Bundle = parseResponseUri(url)

internal val WebDialog.d: WebView? get() = field("webView").get(this) as WebView?

internal val WebDialog.e: ProgressDialog? get() = field("spinner").get(this) as ProgressDialog?

/** Reports the error to the dialog's listener (once) and dismisses the dialog. */
internal fun WebDialog.e(error: Throwable) {
    WebDialog::class.java.getDeclaredMethod("sendErrorToListener", Throwable::class.java)
        .apply { isAccessible = true }.invoke(this, error)
}

internal val WebDialog.f: ImageView? get() = field("crossImageView").get(this) as ImageView?

internal val WebDialog.g: FrameLayout? get() = field("contentFrameLayout").get(this) as FrameLayout?

/** Whether the listener has been called. */
internal var WebDialog.i: Boolean
    get() = field("isListenerCalled").getBoolean(this)
    set(value) = field("isListenerCalled").setBoolean(this, value)

/** Whether the dialog has left its window. */
internal val WebDialog.j: Boolean get() = field("isDetached").getBoolean(this)

/** Whether the page has finished loading. */
internal var WebDialog.k: Boolean
    get() = field("isPageFinished").getBoolean(this)
    set(value) = field("isPageFinished").setBoolean(this, value)

internal fun WebDialog.OnCompleteListener.j(values: Bundle?, error: FacebookException?) =
    onComplete(values, error)
