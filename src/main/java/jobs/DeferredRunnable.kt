package jobs

import app.lanrovel.ResultCallback
import app.locale2.LocaleUtils
import com.facebook.appevents.i
import tasks.QueuedTask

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
                val strings = info?.let { QueuedTask.fetchPack(it) }
                callback.onResult(strings ?: HashMap<String, String>(), strings != null)
                callback.onFinish()
            }
        }
    }
}
