/*
 * Shared networking helpers in one singleton: XML parsing of response streams, a one-shot lookup
 * of data parsed ahead of time, and a process-wide coroutine scope. The XML parser is built lazily
 * and reused, and both its creation and each parse are held under the class lock. The scope is
 * rebuilt whenever the previous one is no longer active, and runOnIo dispatches background work
 * onto it. Debug logging is gated on the DEBUG configuration being exactly true, and a lookup that
 * throws counts as off.
 */
package com.tormelin.extend

import android.text.TextUtils
import android.util.Log
import android.util.LruCache
import com.tormelin.extend.data.CacheKeys
import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.tormelin.extend.NetSupport.Logger
import okhttp3.Response
import org.w3c.dom.Document
import java.io.InputStream
import java.util.concurrent.ConcurrentLinkedQueue
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory

object HttpUtils {

    /**
     * Lazily created and shared by every parseDocument call; it stays null after a failed
     * creation, so the next call tries again.
     */
    private var documentBuilder: DocumentBuilder? = null

    /**
     * Each call returns a new HttpClientHolder with its own empty queue.
     */
    @JvmStatic
    fun createPendingQueue(): HttpClientHolder {
        return HttpClientHolder().apply {
            pending = ConcurrentLinkedQueue()
        }
    }

    /** The shared client that requests are made on. */
    @JvmStatic
    fun getClient(): HttpClientHolder = HttpClientHolder.getInstance()

    fun parseDocument(inputStream: InputStream?): Document? {
        var d: Document? = null
        try {
            if (inputStream != null) {
                val builder = synchronized(HttpUtils::class.java) {
                    if (documentBuilder == null) {
                        try {
                            val factory = DocumentBuilderFactory.newInstance()
                            // external entities are not resolved where the parser supports it
                            try {
                                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                            } catch (e: Exception) {
                            }
                            documentBuilder = factory.newDocumentBuilder()
                        } catch (e: Exception) {
                            Log.e("DownloadFactory getD", e.message, e)
                        }
                    }
                    documentBuilder
                }
                if (builder != null) {
                    // A DocumentBuilder is not safe for concurrent use, so each parse is
                    // serialized on the same lock; the stream is not closed here and stays the
                    // caller's to close.
                    d = synchronized(HttpUtils::class.java) { builder.parse(inputStream) }
                }
            }
        } catch (e: Exception) {
            // Any setup or parse failure is logged and yields null rather than propagating.
            Log.e("DownloadUtilsImpl getD", e.message, e)
        }
        return d
    }

    /**
     * Returns data stored under the key carried in the PARSE_DATA_CACHE_KEY_HEADER header, or null
     * when the response is null, has no headers, lacks the key or has nothing stored under it.
     */
    fun getParseDataFromCache(response: Response?): Any? {
        if (response == null) {
            return null
        }

        val headers = response.headers
        if (headers.size <= 0) {
            return null
        }

        val cacheKey = headers["PARSE_DATA_CACHE_KEY_HEADER"]
        var result: Any?
        // the parsed data is taken out of the cache, so it is handed out only once
        synchronized(CacheKeys.cacheLock) {
            result = if (TextUtils.isEmpty(cacheKey)) null else (CacheKeys.dataCache.value as LruCache<String, Any>).remove(cacheKey)
        }
        if (((try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }) as Boolean?) == true
        ) {
            try {
                Logger.log(
                    ">>>>>>>>>>>>>result>>>>>>>>>getParseDataFromCache=== cacheKey:$cacheKey, data:$result, Thread:${Thread.currentThread().name}"
                )
            } catch (e: Exception) {
            }
        }
        return result
    }

    private var globalScope: CoroutineScope? = null

    @JvmStatic
    fun getGlobalScope(): CoroutineScope {
            // Under this object's lock, an active scope is reused as is; a cancelled or failed one
            // is cancelled again, with errors ignored, and replaced.
            return synchronized(this) { if (globalScope != null && globalScope!!.isActive) {
                globalScope!!
            } else {
                try {
                    globalScope?.cancel()
                } catch (e: Exception) {
                }

                if (((try {
                        ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                    } catch (e: Exception) {
                        null
                    }) as Boolean?) == true
                )
                    Logger.logWithTag("Http Utils", "mGlobalScope resetValue")

                // Uncaught coroutine failures are only logged when DEBUG is true and are otherwise
                // dropped.
                val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
                    if (((try {
                            ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                        } catch (e: Exception) {
                            null
                        }) as Boolean?) == true
                    )
                        Logger.logWithTag(
                            "Http Utils",
                            "NetSupport Coroutine Error: $throwable"
                        )
                }

                globalScope = try {
                    // SupervisorJob keeps one failing child from cancelling the scope and its
                    // siblings; Main.immediate runs launched work at once when already on the main
                    // thread.
                    CoroutineScope(
                        SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler
                    )
                } catch (e: Throwable) {
                    if (((try {
                            ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
                        } catch (ex: Exception) {
                            null
                        }) as Boolean?) == true
                    )
                        Logger.logWithTag("Http Utils", "CoroutineScope init error: $e")
                    // The fallback scope gets a plain Job from the CoroutineScope factory, so a
                    // failing child cancels it and the next call builds a fresh scope.
                    CoroutineScope(Dispatchers.Main.immediate + exceptionHandler)
                }
                globalScope!!
            }
            }
        }

    /**
     * Returns at once while the runnable runs on the IO dispatcher; any throwable is caught and
     * logged inside the coroutine, so it never reaches the scope's handler or cancels the scope.
     */
    fun runOnIo(runnable: Runnable) {
        getGlobalScope().launch(Dispatchers.IO) {
            try {
                runnable.run()
            } catch (e: Throwable) {
                Log.e("CD_Novel", e.message, e)
            }
        }
    }


}
