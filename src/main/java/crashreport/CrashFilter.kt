package crashreport

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** The instrument reports on disk and their upload, handed on to the Facebook SDK's instrument utility. */
object CrashFilter {
    /** The directory that the reports are written to (null when it cannot be made). */
    @JvmStatic
    fun getReportDir(): File? = InstrumentUtility.getInstrumentReportDir()

    /** The JSON of the named report file; an unreadable file is deleted and gives null. */
    @JvmStatic
    fun readLogJson(filename: String?): JSONObject? = filename?.let { InstrumentUtility.readFile(it, true) }

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback?) {
        InstrumentUtility.sendReports(key, reports, callback)
    }
}
