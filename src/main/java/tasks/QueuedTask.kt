package tasks

import app.lanrovel.ResultCallback
import com.fenlevel.network.data.LangInfo
import org.json.JSONObject
import java.net.URL
import java.util.Locale

/**
 * A language-pack step run off the main thread, chosen by kind:
 * 15 the pack of the language that i.changeLanguage switches to (locale, langInfo): it is fetched
 *    from the pack's url and handed to the callback, then the callback finishes.
 */
class QueuedTask(
    @JvmField val kind: Int,
    @JvmField val locale: Locale?,
    @JvmField val langInfo: LangInfo?,
    @JvmField val callback: ResultCallback?
) : Runnable {

    override fun run() {
        when (kind) {
            15 -> {
                val strings = langInfo?.let { fetchPack(it) }
                callback?.onResult(strings ?: HashMap<String, String>(), strings != null)
                callback?.onFinish()
            }
        }
    }

    companion object {
        /**
         * The strings of a language pack: a JSON object of string names and texts at the pack's
         * resourceUrl. Null when there is no url or the pack can't be read.
         */
        @JvmStatic
        fun fetchPack(info: LangInfo): MutableMap<String, String>? {
            if (info.resourceUrl.isEmpty()) return null
            return try {
                val json = JSONObject(URL(info.resourceUrl).readText())
                val strings = HashMap<String, String>()
                for (key in json.keys()) {
                    strings[key] = json.optString(key)
                }
                strings
            } catch (e: Exception) {
                null
            }
        }
    }
}
