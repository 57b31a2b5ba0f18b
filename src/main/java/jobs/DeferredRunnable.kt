package jobs

import app.lanrovel.ResultCallback
import app.locale2.LocaleUtils
import com.facebook.appevents.i
import com.fenlevel.network.data.LangInfo
import org.json.JSONObject
import java.net.URL

/**
 * A step that i's loaders queue on a background thread, chosen by kind:
 * 22 i.loadLanguage: the server's language list is read, the pack of the current language fetched
 *    and handed to the target (a ResultCallback), which then finishes.
 */
class DeferredRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            22 -> {
                val callback = target as ResultCallback
                val langId = LocaleUtils.findLangId(LocaleUtils.getCurrentLocale())
                val info = i.fetchLangList()?.data?.list?.firstOrNull { it.langId == langId }
                val strings = info?.let { fetchPack(it) }
                callback.onResult(strings ?: HashMap<String, String>(), strings != null)
                callback.onFinish()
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
