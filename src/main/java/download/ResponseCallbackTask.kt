/*
 * Runs work chosen by type. For type 0 it reports a finished download to its callbacks; for types
 * 1, 2, 3 and any other value it forwards six untyped slots, in order, to static methods of the
 * mediation classes. The slots are Any? so that each type can store different objects, and run()
 * casts them back by type. For type 0, a holder Ref whose element is null means failure and the
 * FailureCallback receives an IOException; otherwise the ResponseCallback receives the file path.
 * CallListener.onEnd follows in both cases unless a callback threw. DownloadHelper posts type 0
 * tasks through the seven-argument File constructor.
 */
package download

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.net.client.ResponseCallback
import net.melsatia.CallListener
import net.melsatia.FailureCallback
import com.applovin.impl.d5
import com.applovin.impl.mediation.MaxAdapterParametersImpl
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.mediation.h
import com.applovin.impl.s4_2
import com.applovin.impl.sdk.k_2
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxSignalProvider
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters
import kotlin.jvm.internal.Ref
import retrofit2.Call
import java.io.File
import java.io.IOException

/* 0 下载后回调任务*/
class ResponseCallbackTask : Runnable {

    /**
     * For type 0, holder is a Ref whose element is set only after a successful download, and file
     * is the destination File.
     */
    val holder: Any?
    val callback: Any?
    val fileHandler: Any?
    val file: Any?
    val listener: Any?
    val call: Any?

    val type : Int
    /**
     * The caller picks the type; what each slot means depends on which branch of run() that type
     * selects.
     */
    constructor(
        holder: Any?,
        callback: Any?,
        fileHandler: Any?,
        file: Any?,
        listener: Any?,
        call: Any?,
        type: Int
    ) {
        this.holder = holder
        this.callback = callback
        this.fileHandler = fileHandler
        this.file = file
        this.listener = listener
        this.call = call
        this.type = type
    }

    /**
     * Download-result constructor; it always produces type 0.
     */
    constructor(
        holder: Ref.ObjectRef<File?>,
        callback: FailureCallback?,
        fileHandler: ResponseCallback?,
        file : File,
        time: Long,
        listener: CallListener?,
        call: Call<*>
    ) : this(holder, callback, fileHandler, file, listener, call,0)

    override fun run() {
        when (type) {
            0 -> {
                try {
                    // If holder is not a Ref, the cast throws, and the outer catch only logs the
                    // error.
                    if ((holder as Ref.ObjectRef<*>).element == null) { // 文件处理错误
                        try {
                            (callback as FailureCallback?)?.onFailure(IOException())
                        } catch (er: Exception) {
                            Log.e(TAG, er.message, er)
                            // Returning here skips onEnd when the failure callback
                            // throws.
                            return
                        }
                    } else {
                        // With no handler set, a finished file goes straight to onEnd.
                        if (fileHandler != null) { // 有文件后续处理
                            // The path is taken from the destination File, whether or not the
                            // rename path or the copy path produced it.
                            try {
                                (fileHandler as ResponseCallback?)?.handleResult((file as File).path)
                            } catch (er: Exception) {
                                Log.e(TAG, er.message, er)
                                // As above, a throwing handler means onEnd is never
                                // called.
                                return
                            }
                        }
                    }
                    (listener as CallListener?)?.onEnd((call as Call<*>))
                } catch (e: Exception) {
                    // Cast failures and errors from onEnd are only logged.
                    Log.e(TAG, e.message, e)
                }
            }
            // Type 1: the call slot is cast to a non-null Activity, so a null there throws out of
            // run(); this branch has no catch.
            1 -> {
                MediationServiceImpl.g(
                    this.holder as MediationServiceImpl?,
                    this.callback as s4_2?,
                    this.fileHandler as h?,
                    this.file as MaxAdapterParametersImpl,
                    this.listener as d5?,
                    this.call as Activity
                )
            }
            // Type 2: the call slot must be a non-null Lifecycle; the other slots may be null.
            2 -> {
                MaxFullscreenAdImpl.o(
                    this.holder as MaxFullscreenAdImpl?,
                    this.callback as String?,
                    this.fileHandler as String?,
                    this.file as Activity?,
                    this.listener as ViewGroup?,
                    this.call as Lifecycle
                )
            }
            // Type 3: each slot is cast to a nullable type, so only a wrong type makes a cast
            // throw.
            3 -> {
                com.applovin.impl.mediation.ads.a_2.b(
                    this.holder as String?,
                    this.callback as String?,
                    this.fileHandler as MaxAdFormat?,
                    this.file as String?,
                    this.listener as k_2?,
                    this.call as String?
                )
            }
            else -> {
                // Every type value not matched above, including negative values, ends up in this
                // branch.
                h.d(
                    this.holder as h?,
                    this.callback as MaxSignalProvider?,
                    this.fileHandler as MaxAdapterSignalCollectionParameters?,
                    this.file as Activity?,
                    this.listener as d5?,
                    this.call as s4_2?
                )
            }
        }
    }

    companion object {
        /**
         * Tag for every log written by the type 0 branch.
         */
        private const val TAG = "CD_Novel"
    }
}
