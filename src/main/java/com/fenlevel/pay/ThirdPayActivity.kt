/*
 * Pays through a third-party pay channel (CommonUtils.startThirdPay starts it for result 99): the
 * channel's H5 page (jumpH5Url) is shown, and its ndaction:result link reports the outcome
 * (DispatchRunnable 10): a result closes the screen as paid, an empty one as failed.
 */
package com.fenlevel.pay

import android.os.Bundle
import com.ralmetix.app.WebViewActivity

class ThirdPayActivity : WebViewActivity() {
    /** The client of a pay channel's own SDK, which finishes the pay; none is bundled, so none is set. */
    @JvmField
    var payClient: PayClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra("jumpH5Url")
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    fun onPayResult(result: String) {
        setResult(RESULT_OK)
        finish()
    }

    fun onPayFailed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    interface PayClient {
        fun process()
    }

    companion object {
        const val PAY_REQUEST_CODE = 99

        /** When the screen was last started; a second start within a second is dropped. */
        @JvmField
        var lastStartTime = 0L
    }
}
