/*
 * Every request form ends in one of two paths. execute hands the method, URL, options and either a
 * parameter map or a body to a single HttpRequestExecutor. download runs the shared ApiService's
 * call itself and streams it through FileDownloader. Each overload that takes a track lambda wraps
 * it with tracker and calls the matching CallHandler form, so both styles share the same path. On
 * the async download path the method returns null at once, and the result reaches the callback
 * later.
 */
package com.tormelin.extend

import app.net.client.CallDispatcher
import app.net.client.HttpRequestExecutor
import app.net.client.ResponseCallback
import app.net.result.CallHandler
import app.net.result.CallWrapperBase
import app.net.result.SynResponseData
import app.network.body.RequestBodyProvider
import app.net.client.ApiServiceHolder
import com.tormelin.net.ResultCode
import com.tormelin.net.retrofit.RequestMethod
import download.FileDownloader
import java.io.File

/**
 * Sends RequestBuilder's requests through HttpRequestExecutor and the shared ApiService. The
 * options become the request's headers (control headers, timeouts and the app's headers, which the
 * interceptors read); a sync request returns its answer, an async one gives it to the callback.
 */
object ErrorReporter {
    /**
     * get and post differ only in the RequestMethod they give execute; both send params and no
     * body.
     */
    fun get(url: String, options: HashMap<String, String>, params: HashMap<String, Any>?, sync: Boolean,
            callback: ResponseHandler?, calls: CallHandler): SynResponseData? =
        execute(RequestMethod.GET, url, options, params, null, sync, callback, calls)

    fun post(url: String, options: HashMap<String, String>, params: HashMap<String, Any>?, sync: Boolean,
             callback: ResponseHandler?, calls: CallHandler): SynResponseData? =
        execute(RequestMethod.POST, url, options, params, null, sync, callback, calls)

    /** The call-style forms: the calls in flight are told to [track] as (call, added, extra). */
    fun get(url: String, options: HashMap<String, String>, params: HashMap<String, Any>?, sync: Boolean,
            callback: ResponseHandler?, track: (CallWrapperBase, Boolean, Any?) -> Unit): SynResponseData? =
        get(url, options, params, sync, callback, tracker(track))

    fun post(url: String, options: HashMap<String, String>, params: HashMap<String, Any>?, sync: Boolean,
             callback: ResponseHandler?, track: (CallWrapperBase, Boolean, Any?) -> Unit): SynResponseData? =
        post(url, options, params, sync, callback, tracker(track))

    fun postJson(url: String, options: HashMap<String, String>, body: RequestBodyProvider, sync: Boolean,
                 callback: ResponseHandler?, track: (CallWrapperBase, Boolean, Any?) -> Unit): SynResponseData? =
        postJson(url, options, body, sync, callback, tracker(track))

    fun download(url: String, options: HashMap<String, String>, filePath: String, sync: Boolean,
                 callback: ResponseHandler?, track: (CallWrapperBase, Boolean, Any?) -> Unit): SynResponseData? =
        download(url, options, filePath, sync, callback, tracker(track))

    /**
     * Bridges a lambda to CallHandler: added calls are reported with true, removed ones with
     * false, and the third argument is always null.
     */
    private fun tracker(track: (CallWrapperBase, Boolean, Any?) -> Unit) = object : CallHandler {
        override fun onCallAdded(call: CallWrapperBase) = track(call, true, null)

        override fun onCallRemoved(call: CallWrapperBase) = track(call, false, null)
    }

    /**
     * Here params is null and the body provider carries the content, sent as POST_BODY.
     */
    fun postJson(url: String, options: HashMap<String, String>, body: RequestBodyProvider, sync: Boolean,
                 callback: ResponseHandler?, calls: CallHandler): SynResponseData? =
        execute(RequestMethod.POST_BODY, url, options, null, body, sync, callback, calls)

    fun postByteArray(url: String, options: HashMap<String, String>, body: RequestBodyProvider, sync: Boolean,
                      callback: ResponseHandler?, calls: CallHandler): SynResponseData? =
        execute(RequestMethod.POST_BODY, url, options, null, body, sync, callback, calls)

    private fun execute(method: RequestMethod, url: String, options: HashMap<String, String>,
                        params: HashMap<String, Any>?, body: RequestBodyProvider?, sync: Boolean,
                        callback: ResponseHandler?, calls: CallHandler): SynResponseData? {
        // The same ResponseCallback goes into two of the executor's arguments, beside a
        // CallDispatcher built on the same calls and callback.
        val answer = ResponseCallback(callback, 0)
        return HttpRequestExecutor(params, options, url, CallDispatcher(calls, callback, 0), answer, null,
            answer, null, sync, body, null).execute(method)
    }

    /**
     * Streams the answer into [filePath] (through a "_temp" file). Async, it runs on an IO thread
     * and the callback gets the path, or -108 when the download failed.
     */
    fun download(url: String, options: HashMap<String, String>, filePath: String, sync: Boolean,
                 callback: ResponseHandler?, calls: CallHandler): SynResponseData? {
        val answer = ResponseCallback(callback, 0)
        // Async, the method reruns itself with sync true on an IO thread and returns null at once;
        // the inner run gets a null callback, so the caller's callback is told only through
        // answer.
        if (!sync) {
            HttpUtils.runOnIo {
                val result = download(url, options, filePath, true, null, calls)
                // Only a result whose code equals OK_0's hands on the path; any other code, or a
                // null result, gives handleResult(null).
                answer.handleResult(filePath.takeIf { result?.code == ResultCode.OK_0.code })
            }
            return null
        }
        // call.execute() below blocks the calling thread, which is why the async path moves this
        // work onto an IO thread.
        val call = ApiServiceHolder.restService.downloadFile(url, options, HashMap())
        val listener = CallDispatcher(calls, callback, 0)
        // onStart comes before the call runs and onEnd sits in finally, so the listener's end
        // always follows its start, whether the download returns or throws.
        listener.onStart(call)
        return try {
            FileDownloader(options, null, null, listener, null, answer, answer, filePath, false)
                .download(call.execute().body(), File(filePath))
        } catch (e: Exception) {
            // Any exception from the call or the streaming becomes an UNKNOWN result that carries
            // it, instead of propagating to the caller.
            SynResponseData(ResultCode.UNKNOWN.code, null, e)
        } finally {
            listener.onEnd(call)
        }
    }
}
