@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/*
 * Connects many unrelated callback interfaces to one adapter class, c_2. Each instance holds a
 * target object and an integer kind. Every callback casts the target to the type it needs and
 * forwards the call to it, and the kind picks the branch where one callback serves several
 * targets. The largest method reads a binary weights file into named tensors and renames their
 * keys through Model.keyMapping. It then builds a Model and, for each rule spec, either passes a
 * local rule file straight to a callback or hands the spec's URL, the file and the callback to i.
 */
package com.google.firebase.crashlytics.internal.concurrency

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.tormelin.frame.dialogfragment.DismissListener
import com.facebook.appevents.internal.h
import com.facebook.appevents.internal.i
import com.facebook.z_2
import com.google.android.datatransport.Transformer
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.SessionEvent
import com.fenlevel.dialog.SimpleDialog
import com.fenlevel.search.SearchActivity
import com.fenlevel.search.SearchResultView
import com.fenlevel.search.SearchViewModel
import com.kwai.network.sign.Y
import com.kwai.network.sign.d0_2
import com.kwai.network.sign.e8
import com.kwai.network.sign.fq
import com.kwai.network.sign.fr
import com.kwai.network.sign.hp
import com.kwai.network.sign.s7
import com.kwai.network.sign.sw
import com.kwai.network.sign.vq
import com.kwai.network.sign.ww
import com.kwai.network.sign.xq
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform
import app.fensatix.ErrorLogger as CrashGuard
import model.Model
import com.facebook.appevents.ml.Utils as ModelFiles
import com.facebook.appevents.ml.ModelManager.TaskHandler as ModelSpec
import com.facebook.appevents.ml.MTensor as Tensor
import org.json.JSONObject
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import util.StringUtil
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Instances are built with a target and a kind that must match the callback the instance is
 * registered as, because each override casts the target without checking it.
 */
@Suppress("UNCHECKED_CAST")
class c_2(target: Any?, kind: Int) : Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>, DismissListener, OnRefreshListener, d0_2.a_2.a_3, d0_2.a_2.d_2, e8, hp, s7,
    fq.b, OnApplyWindowInsetsListener, OnSuccessListener<Any?>, h {

    /**
     * Selects the branch in callbacks that dispatch on it: 13 for window insets, 4 and 5 for
     * dismissal, 0 for the task continuation; every other value takes the fallback branch.
     */
    @JvmField
    val a: Int = kind

    /**
     * Every override casts this to its own expected type, so a target of the wrong type fails with
     * ClassCastException only when that callback fires.
     */
    @JvmField
    val b_3: Any? = target

    override fun a() {
        ww.a(b_3 as sw)
    }

    override fun apply(o: Any?): Any? {
        // The session logger's encoder: the event as the JSON bytes that the transport sends.
        return com.google.firebase.sessions.SessionEvents.SESSION_EVENT_ENCODER.encode(o as SessionEvent).toByteArray()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kind 13 routes the insets to AndroidWebViewContainer.b; any other kind, for example 12,
        // treats the target as a WebView.
        return when (a) {
            13 -> AndroidWebViewContainer.b(b_3 as AndroidWebViewContainer, view, insets)
            else -> WebView.a(b_3 as WebView, view, insets)
        }
    }

    override fun onDismiss() {
        // Kind 4 dismisses a SimpleDialog, kind 5 finishes the activity itself, and every other
        // kind forwards to z_2.onDismiss.
        when (a) {
            4 -> (b_3 as SimpleDialog).onDismiss()
            5 -> (b_3 as FragmentActivity).finish()
            else -> (b_3 as z_2).onDismiss()
        }
    }

    override fun onSuccess(o: Any?) {
        AndroidPlatform.a(b_3 as AndroidPlatform, o as AppSetIdInfo)
    }

    override fun onRefresh(it: RefreshLayout) {
        // The search activity is looked up through the result view's holder; when that lookup
        // yields null, the refresh does nothing.
        val activity = (b_3 as SearchResultView).searchResultCallback.activityRef.get()
        if (activity != null) {
            val model: SearchViewModel = activity.getViewModel()
            model.doSearchImpl(model.keyWord, false)
        }
    }

    /**
     * This overload takes the successful value and returns a Task; the then(Task) overload below
     * takes the finished Task itself.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(b_3 as ConfigFetchHandler.FetchResponse) as Task<Any?>
    }

    override fun a(index: Int, values: FloatArray?) {
        vq.f(b_3 as vq, index, values)
    }

    override fun then(task: Task<Any?>): Any? {
        // With kind 0 the target is a SuccessContinuation run on a successful task (a failed or
        // cancelled one passes on as such); otherwise the target is a Task whose result, the
        // remote config's info, is returned.
        return when (a) {
            0 -> if (task.isSuccessful) (b_3 as SuccessContinuation<Any?, Any?>).then(task.result) else task.exception?.let { Tasks.forException<Any?>(it) } ?: Tasks.forCanceled<Any?>()
            else -> (b_3 as Task<Any?>).result as FirebaseRemoteConfigInfo
        }
    }

    override fun a(first: Long, second: Long, third: Long) {
        xq.f(b_3 as xq, first, second, third)
    }

    override fun a(o: Any?) {
        (b_3 as fr).a(o as AllianceSwitchModel)
    }

    /**
     * The target must be a list of ModelSpec; rule files are resolved for them only if every
     * parsing step below succeeds.
     */
    override fun a(file: File) {
        val slaves = b_3 as ArrayList<ModelSpec>
        // File layout: 4-byte little-endian JSON length, a JSON object of tensor shapes, then the float data.
        val weights: HashMap<String, Tensor>? = run parse@{
            // While CrashGuard marks ModelFiles as crashing, parsing is skipped and the weights
            // stay null.
            if (CrashGuard.isCrashing(ModelFiles::class.java)) {
                return@parse null
            }
            try {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The whole file is read into memory, with its length taken from available().
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Fewer than 4 bytes cannot hold the length header, so the result is null.
                    if (available < 4) {
                        return@parse null
                    }
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // Example: a header decoding to 20 means the JSON fills bytes 4 to 23 and
                    // float data starts at offset 24; a file shorter than 24 bytes gives null.
                    val jsonLength = header.int
                    var offset = jsonLength + 4
                    if (available < offset) {
                        return@parse null
                    }
                    val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                    val names = json.names()
                    val length = names.length()
                    val keys = arrayOfNulls<String>(length)
                    for (index in 0 until length) {
                        keys[index] = names.getString(index)
                    }
                    // Sorting fixes the read order, so the data blocks must appear in
                    // lexicographic key order whatever order the JSON lists them in.
                    keys.sort()
                    val result = HashMap<String, Tensor>()
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val shapeJson = json.getJSONArray(key)
                        val dims = shapeJson.length()
                        val shape = IntArray(dims)
                        // The element count is the product of the dimensions. Shape [2,3] gives 6
                        // floats, or 24 bytes, and an empty shape array gives 1.
                        var size = 1
                        for (index in 0 until dims) {
                            shape[index] = shapeJson.getInt(index)
                            size *= shape[index]
                        }
                        val byteCount = size * 4
                        val end = offset + byteCount
                        // One tensor running past the file's end discards every tensor, so the
                        // result is null rather than partial.
                        if (end > available) {
                            return@parse null
                        }
                        val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = Tensor(shape)
                        buffer.asFloatBuffer().get(tensor.data, 0, size)
                        result[key] = tensor
                        // Moving the offset makes the next key read the following block; any bytes
                        // left after the last tensor are ignored.
                        offset = end
                    }
                    result
                } catch (e: Exception) {
                    null
                }
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(ModelFiles::class.java, e)
                null
            }
        }

        val renamedWeights: HashMap<String, Tensor>? = run rename@{
            if (weights == null) {
                return@rename null
            }
            val result = HashMap<String, Tensor>()
            // The mapping is read only while Model is not flagged by CrashGuard; a throwable while
            // reading it is reported and the mapping becomes null.
            val keyMapping: Map<String, String>? = if (!CrashGuard.isCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(Model::class.java, e)
                    null
                }
            } else {
                null
            }
            for ((entryKey, value) in weights) {
                var key = entryKey
                // Keys found in the mapping are replaced by their mapped name and other keys are
                // kept as they are; a key mapped to null makes the whole renamed result null.
                if ((keyMapping ?: return@rename null).containsKey(entryKey)) {
                    key = keyMapping[entryKey] ?: return@rename null
                }
                result[key] = value
            }
            result
        }

        // A failed Model construction leaves model null, and then no rule file is handled at all.
        val model: Model? = if (renamedWeights != null) {
            try {
                Model(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (spec in slaves) {
                // The file name joins the spec name, an underscore, the "_rule" text and the
                // version through StringHelper.concat, so each version gets its own file.
                val fileName = StringUtil.concat(StringBuilder().append(spec.useCase).append('_'), "_rule", spec.versionId)
                val callback = Y(spec, model)
                val ruleFile = File(ModelFiles.getMlDir(), fileName)
                val url = spec.ruleUri
                // Only a spec with a URL whose rule file is absent goes to i; otherwise the
                // callback gets the file directly, even when the file is absent and the URL is
                // null.
                if (url != null && !ruleFile.exists()) {
                    i(url, ruleFile, callback).execute()
                    continue
                }
                callback.a(ruleFile)
            }
        }
    }
}
