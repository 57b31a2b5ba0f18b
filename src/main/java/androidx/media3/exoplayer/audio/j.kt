/*
 * A background step under the name the code calls (kind 6, the only one callers make): reads the
 * OpenID signing keys that url serves (a JSON object of keys by id), puts the key of kid into result
 * (left unset when there is none or the read fails) and then signals condition under lock, so that
 * the waiting caller goes on.
 */
package androidx.media3.exoplayer.audio

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

class j(
    private val url: URL,
    private val result: Ref.ObjectRef<String>,
    private val kid: String,
    private val lock: ReentrantLock,
    private val condition: Condition,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val keys = JSONObject(connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
            if (keys.has(kid)) result.element = keys.getString(kid)
        } catch (e: Exception) {
        } finally {
            connection.disconnect()
            lock.withLock { condition.signal() }
        }
    }
}
