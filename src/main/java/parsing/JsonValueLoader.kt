package parsing

import org.json.JSONException
import org.json.JSONObject

/**
 * Parses a JSON text when first asked ([kind] 1: an object; text that is no JSON object gives an
 * empty one).
 */
class JsonValueLoader(private val json: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return try {
            JSONObject(json ?: "")
        } catch (e: JSONException) {
            JSONObject()
        }
    }
}
