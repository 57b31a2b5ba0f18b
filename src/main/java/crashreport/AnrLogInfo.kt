package crashreport

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONObject

/**
 * One instrument report: its file name and type, the app version, the reason and call stack, the
 * time in seconds and, for analysis reports, the feature names. Its JSON (toString) is what the
 * file holds and what is uploaded.
 */
class AnrLogInfo {
    @JvmField var filename: String = ""
    @JvmField var type: InstrumentData.Type? = null
    @JvmField var appVersion: String? = null
    @JvmField var reason: String? = null
    @JvmField var callstack: String? = null
    @JvmField var data: Long? = null
    @JvmField var featureNames: org.json.JSONArray? = null

    /** A report is sent only when it carries what its type needs. */
    fun isValid(): Boolean = when (type) {
        InstrumentData.Type.Analysis -> featureNames != null && data != null
        InstrumentData.Type.AnrReport -> callstack != null && reason != null && data != null
        null, InstrumentData.Type.Unknown -> false
        else -> callstack != null && data != null
    }

    /** Writes the report to its file in the instrument report directory, when it is valid. */
    fun save() {
        if (isValid()) InstrumentUtility.writeFile(filename, toString())
    }

    override fun toString(): String {
        val json = JSONObject()
        if (type == InstrumentData.Type.Analysis) {
            json.put("feature_names", featureNames)
        } else {
            json.put("app_version", appVersion)
            json.put("reason", reason)
            json.put("callstack", callstack)
            json.put("type", type?.toString())
        }
        json.put("timestamp", data)
        return json.toString()
    }
}
