/*
 * The answer to a sent batch of crash or ANR reports (a renamed class): once the server took them,
 * their files are deleted, so they are not sent again. Kind 1 is the crash reports' batch.
 */
package l2

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import crashreport.AnrLogInfo

class b(private val reports: List<AnrLogInfo>, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
            reports.forEach { InstrumentUtility.deleteFile(it.filename) }
        }
    }
}
