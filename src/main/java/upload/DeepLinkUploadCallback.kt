/*
 * Runs once a handled deep link has been reported (DeepLinkHandler.uploadDeepLink); source is the
 * code the link was credited to (DeepLinkHandler.mapSdkToCode, or the record's resultCode).
 */
package upload

import android.util.Log

class DeepLinkUploadCallback(@JvmField val source: Int) : Runnable {
    override fun run() {
        Log.d("DeepLink", "deep link reported, source $source")
    }
}
