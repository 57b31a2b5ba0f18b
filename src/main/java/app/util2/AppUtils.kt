/*
 * Groups unrelated static helpers for the rest of the app, each reachable from Java through
 * @JvmStatic or @JvmField. The largest path is the tag-driven view styling: applyStyleRecursively
 * walks a view tree, applyViewModeStyle parses each view's style string, and getColorStateList,
 * getDrawableByName and applyDrawableAroundText resolve and apply each value. Other helpers parse
 * JSON configs (ML model entries, feature lists, event mappings), build serialization descriptors,
 * compute code challenges, wrap reflection behind ErrorLogger checks, launch the video player and
 * handle file paths, writes and pixel scaling. The shared state is the cached screenDimens array,
 * the adapterListener field and VideoPlayerActivity.pendingSeries, which startVideoPlayer sets
 * before starting that screen.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.util.Base64
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.tormelin.libframe.R
import com.facebook.FacebookException
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.login.CodeChallengeMethod
import com.facebook.share.internal.ShareInternalUtility
import com.facebook.share.model.SharePhotoContent
import com.fenlevel.network.data.Series
import com.fenlevel.player.VideoPlayerView
import com.fenlevel.video.VideoPlayerActivity

import analytics.Logger
import app.startup.ResourceUtils
import app.codec.AbstractDecoder
import app.view.cache.EventBus
import storage.kv.KeyValueStore
import codeless.EventMapping
import codeless.ParameterComponent
import codeless.PathComponent
import app.fensatix.ErrorLogger
import ignite.IgniteVersionResult
import ignitelog.IgniteLog
import layout.ItemPosition
import com.facebook.appevents.ml.ModelManager.TaskHandler as MlModel
import com.facebook.appevents.ml.Utils as ModelFiles
import com.facebook.appevents.ml.ModelManager
import kotlinx.serialization.descriptors.SerialKind
import app.router.RouterRequest
import router.RouterTask
import routerconfig.RouterConfig
import scale.ScaleConfig
import serialization.ClassKind
import serialization.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import serialization.SerialDescriptorImpl
import serializers.BuilderActions

import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.Locale
import java.util.PriorityQueue
import java.util.UUID

import kotlin.math.roundToInt
import kotlin.text.Charsets

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {
    @JvmStatic
    fun parseModelConfig(json: JSONObject?): MlModel? {
        if (json == null) return null
        return try {
            val useCase = json.getString("use_case")
            val assetUri = json.getString("asset_uri")
            val rulesUri = json.optString("rules_uri", null)
            val versionId = json.getInt("version_id")
            val manager = ModelManager
            // getJSONArray throws when "thresholds" is absent, so a config without that key yields
            // no model at all rather than a model without thresholds.
            val thresholdsJson: JSONArray? = json.getJSONArray("thresholds")
            // When ErrorLogger reports ModelManager as crashing, the model is still built, only
            // with null thresholds.
            val thresholds: FloatArray? = if (ErrorLogger.isCrashing(ModelManager::class.java)) {
                null
            } else {
                try {
                    if (ErrorLogger.isCrashing(manager) || thresholdsJson == null) {
                        null
                    } else {
                        try {
                            val values = FloatArray(thresholdsJson.length())
                            for (i in 0 until thresholdsJson.length()) {
                                try {
                                    // getString turns a numeric entry into its text form; a
                                    // non-numeric entry makes toFloat throw NumberFormatException,
                                    // which the inner JSONException catch doesn't take, so the
                                    // Throwable handler below reports it and thresholds become
                                    // null.
                                    values[i] = thresholdsJson.getString(i).toFloat()
                                } catch (e: JSONException) {
                                }
                            }
                            values
                        } catch (t: Throwable) {
                            ErrorLogger.handleThrowable(manager, t)
                            null
                        }
                    }
                } catch (t: Throwable) {
                    ErrorLogger.handleThrowable(ModelManager::class.java, t)
                    null
                }
            }
            MlModel(useCase, assetUri, rulesUri, versionId, thresholds)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun parseIgniteVersion(json: JSONObject): IgniteVersionResult {
        var igniteVersion = ""
        val hasGetProperty = try {
            val data = if (json.has("data")) json.optJSONObject("data") else null
            if (data == null) {
                false
            } else {
                igniteVersion = data.optString("igniteVersion", "")

                if (data.has("features")) {
                    val features = data.optJSONArray("features")

                    features?.let {
                        // Scans feature indices from last to first and stops at the first match;
                        // for three features the order is 2, 1, 0.
                        generateSequence(it.length() - 1) { i -> i - 1 }
                            .takeWhile { it >= 0 }
                            .any {
                                // An element that isn't a JSON object makes !! throw, which the
                                // catch below logs, turning the whole flag false.
                                val type = features.optJSONObject(it)!!
                                // The type comparison ignores case, so "get_property" also counts.
                                type.has("type") && "GET_PROPERTY".equals(type.optString("type", ""), true)
                            }
                    } ?: false

                } else {
                    false
                }
            }
        } catch (e: Exception) {
            IgniteLog.log("IgniteVersionParser: exception on parse: %s", e.message)
            false
        }

        return IgniteVersionResult(hasGetProperty, igniteVersion)
    }


    @JvmStatic
    fun buildClassSerialDescriptor(
        serialName: String,
        typeParameters: Array<SerialDescriptor>,
        builderAction: ClassSerialDescriptorBuilder.() -> Unit
    ): SerialDescriptorImpl {
        // The builder action runs before the element count is read, so the count reflects every
        // element the action added.
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val builder = ClassSerialDescriptorBuilder(serialName)
        builderAction(builder)
        return SerialDescriptorImpl(serialName, ClassKind.INSTANCE, builder.elementNames.size, typeParameters.toList(), builder)
    }


    @JvmStatic
    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: ClassSerialDescriptorBuilder.() -> Unit
    ): SerialDescriptorImpl {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        // Class kinds must go through buildClassSerialDescriptor; this one takes every other kind.
        require(kind != ClassKind.INSTANCE) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
        val sdBuilder = ClassSerialDescriptorBuilder(serialName)
        builder(sdBuilder)
        return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
    }

    @JvmStatic
    fun createSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>
    ): SerialDescriptorImpl {
        return buildSerialDescriptor(serialName, kind, typeParameters, BuilderActions(2))
    }

    @JvmStatic
    fun syncModelFiles(master: MlModel, slaves: ArrayList<*>) {
        val baseName = master.useCase
        val dir = ModelFiles.getMlDir()
        val validName = "${master.useCase}_${master.versionId}"

        dir?.listFiles()?.takeIf { it.isNotEmpty() }
            ?.forEach { file ->
                val name = file.name
                // Files starting with the use case but not with "useCase_versionId" are removed:
                // for use case SUGGEST at version 3, "SUGGEST_2" is deleted while "SUGGEST_3" and
                // "SUGGEST_3_rules" stay.
                if (name.startsWith(baseName) && !name.startsWith(validName)) {
                    file.delete()
                }
            }
        val validName2 = "${master.useCase}_${master.versionId}"
        val callback = com.google.firebase.crashlytics.internal.concurrency.c_2(slaves, 16)
        val assetUri = master.assetUri
        val destFile = File(ModelFiles.getMlDir(), validName2)
        // Only when an asset uri exists and the versioned file isn't on disk yet is the task run;
        // otherwise the callback receives destFile right away.
        if (assetUri != null && !destFile.exists()) {
            com.facebook.appevents.internal.i(assetUri, destFile, callback).execute()
        } else {
            callback.a(destFile)
        }
    }

    @JvmField
    var screenDimens: IntArray? = null

    @JvmStatic
    fun getScreenDimens(activity: Activity): IntArray? {
        if (screenDimens == null) {
            screenDimens = IntArray(2)
        }
        val dimen = Point()
        try {
            activity.windowManager.defaultDisplay.getRealSize(dimen)
            val dimens = screenDimens!!
            dimens[0] = dimen.x
            dimens[1] = dimen.y
        } catch (e: NoSuchMethodError) {
            Log.e("Utils getScreenDimens", e.message, e)
        }
        return screenDimens
    }

    @JvmStatic
    fun passRequestInterceptors(
        interceptors: PriorityQueue<*>,
        request: RouterRequest,
        uiTask: RouterTask
    ) {
        // 队列中取出的任何元素都按类型错误处理
        if (interceptors.poll() != null) {
            throw ClassCastException()
        }
        // The pass is logged only while RouterConfig.debug is on; the request's serial number
        // identifies it in the log.
        if (RouterConfig.debug) Log.d(
            "DRouterCore",
            String.format("<< Pass request \"%s\" interceptors", *arrayOf<Any?>(request.serialNumber)))
        uiTask.proceed()
    }

    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean {
        return if (codeVerifier == null || codeVerifier.isEmpty()) {
            false
        } else if (codeVerifier.length < 43 || codeVerifier.length > 128) {
            false
        } else {
            val regex = Regex("^[-._~A-Za-z0-9]+$")
            codeVerifier.matches(regex)
        }
    }

    /**
     * 创建 CodeChallenge
     *
     * @param codeVerifier code verifier
     * @param codeChallengeMethod code challenge method
     */
    @JvmStatic
    fun createCodeChallenge(codeVerifier: String, codeChallengeMethod: CodeChallengeMethod): String {
        // The same validation as isValidCodeVerifier runs first, so an invalid verifier fails even
        // for the PLAIN method.
        if (!isValidCodeVerifier(codeVerifier)) {
            throw FacebookException("Invalid Code Verifier.")
        }
        if (codeChallengeMethod == CodeChallengeMethod.PLAIN) {
            return codeVerifier
        }
        return try {
            // The SHA-256 digest is 32 bytes, which URL-safe Base64 without padding turns into 43
            // characters; NO_WRAP keeps the result on one line.
            val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(bytes, 0, bytes.size)
            val digest = messageDigest.digest()
            Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        } catch (e: Exception) {
            // Any failure, such as the digest algorithm being unavailable, is rethrown as
            // FacebookException so callers handle one exception type.
            throw FacebookException(e)
        }
    }

    /**
     * 尝试加载一个 Class
     *
     * @param className 类名
     */
    @JvmStatic
    fun loadClass(className: String?): Class<*>? = try {
        // While ErrorLogger reports this class as crashing, no lookup is tried; a class that isn't
        // found gives null, and any other throwable is reported and also gives null.
        if (ErrorLogger.isCrashing(AppUtils::class.java)) null else try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
    } catch (t: Throwable) {
        ErrorLogger.handleThrowable(AppUtils::class.java, t)
        null
    }

    /**
     * 安全地调用 [Class.getDeclaredMethod]
     *
     * @param clazz clazz
     * @param methodName method name
     * @param parameterTypes parameter types
     */
    @JvmStatic
    fun getDeclaredMethodSafely(
        clazz: Class<*>, methodName: String?, vararg parameterTypes: Class<*>?
    ): Method? = try {
        if (ErrorLogger.isCrashing(AppUtils::class.java)) null else try {
            // A null methodName makes !! throw a NullPointerException, which the outer catch
            // reports to ErrorLogger before returning null.
            clazz.getDeclaredMethod(methodName!!, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (t: Throwable) {
        ErrorLogger.handleThrowable(AppUtils::class.java, t)
        null
    }

    /**
     * 安全地调用 [Class.getMethod]
     *
     * @param clazz clazz
     * @param methodName method name
     * @param parameterTypes parameter types
     */
    @JvmStatic
    fun getMethodSafely(
        clazz: Class<*>, methodName: String?, vararg parameterTypes: Class<*>?
    ): Method? = try {
        if (ErrorLogger.isCrashing(AppUtils::class.java)) null else try {
            // Unlike getDeclaredMethodSafely, getMethod finds only public members, including
            // inherited ones.
            clazz.getMethod(methodName!!, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (t: Throwable) {
        ErrorLogger.handleThrowable(AppUtils::class.java, t)
        null
    }

    /**
     * 安全地调用 [Method.invoke], 这个方法本身不抛出任何异常.
     *
     * @param method method
     * @param receiverType receiver type
     * @param receiver receiver. Null for static methods
     * @param args arguments
     */
    @JvmStatic
    fun invokeMethodSafely(
        method: Method,
        receiverType: Class<*>,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        if (ErrorLogger.isCrashing(AppUtils::class.java)) {
            return null
        } else {
            try {
                try {
                    // A non-null receiver is cast to receiverType first; a mismatch throws
                    // ClassCastException, which the outer handler reports, while a null receiver
                    // passes through for static methods.
                    return method.invoke(receiver?.let { receiverType.cast(it) }, *args)
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }
                // Access errors and exceptions thrown by the invoked method are dropped without a
                // report; both give null, as does a method returning null.
                return null
            } catch (t: Throwable) {
                ErrorLogger.handleThrowable(AppUtils::class.java, t)
                return null
            }
        }
    }

    /*
        应用 View 的特定模式下的样式
    */
    @JvmStatic
    fun applyViewModeStyle(view: View?, mode: Int) {
        // The style string in the view's plain tag has the form "attr:style0,style1;attr2:...",
        // and mode picks the value by index: with
        // "textColor:#000000,#FFFFFF;background:bg_day,bg_night" and mode 1 the text turns #FFFFFF
        // and the background becomes bg_night.
        if (view == null) return
        val indexKey = R.id.style_view_mode_index
        // The last applied mode is kept under its own tag key, so calling again with the same mode
        // does nothing.
        if ((view.getTag(indexKey) as? Int) == mode) return
        // The mode is recorded before the style string is checked, so a view without one is still
        // marked as done for this mode.
        view.setTag(indexKey, mode)
        val tag = view.tag
        val styleString = (tag as? String)?.takeIf { !c_2.g(it) } ?: return
        // dropLastWhile removes only trailing empty pieces, so "a;b;" yields two entries.
        val entries = styleString.split(";").dropLastWhile { it.isEmpty() }
        for (entry in entries) {
            if (c_2.g(entry)) continue
            val parts = entry.split(":").dropLastWhile { it.isEmpty() }
            if (parts.size > 1 && !c_2.g(parts[0]) && !c_2.g(parts[1])) {
                val attr = parts[0]
                val styles = parts[1].split(",").dropLastWhile { it.isEmpty() }
                // An attribute with fewer values than mode + 1 is left unchanged for this mode.
                if (styles.size <= mode) continue
                when (attr) {
                    "backgroundColor" -> {
                        // Only the default color of the resolved list is used as the background.
                        getColorStateList(styles[mode])?.let { view.setBackgroundColor(it.defaultColor) }
                    }
                    "background" -> {
                        getDrawableByName(styles[mode])?.let { ViewCompat.setBackground(view, it) }
                    }
                    "src" -> (view as? ImageView)?.let {
                        getDrawableByName(styles[mode])?.let { it1 -> it.setImageDrawable(it1) }
                    }
                    "textColor" -> (view as? TextView)?.let { tv ->
                        getColorStateList(styles[mode])?.let { tv.setTextColor(it) }
                    }
                    "drawableLeft" -> applyDrawableAroundText(view, styles[mode]) { tv, drawable ->
                        val right = tv.compoundDrawables[2]
                        val bottom = tv.compoundDrawables[3]
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            drawable, tv.compoundDrawables[1], right, bottom
                        )
                    }

                    "drawableTop" -> applyDrawableAroundText(view, styles[mode]) { tv, drawable ->
                        val right = tv.compoundDrawables[2]
                        val bottom = tv.compoundDrawables[3]
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            tv.compoundDrawables[0], drawable, right, bottom
                        )
                    }

                    "drawableRight" -> applyDrawableAroundText(view, styles[mode]) { tv, drawable ->
                        val left = tv.compoundDrawables[0]
                        val bottom = tv.compoundDrawables[3]
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            left, tv.compoundDrawables[1], drawable, bottom
                        )
                    }

                    "drawableBottom" -> applyDrawableAroundText(view, styles[mode]) { tv, drawable ->
                        val left = tv.compoundDrawables[0]
                        val right = tv.compoundDrawables[2]
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            left, tv.compoundDrawables[1], right, drawable
                        )
                    }
                }
            }
        }
    }

    /*
        利用资源名获取 Drawable
    */
    @JvmStatic
    fun getDrawableByName(name: String?): Drawable? {
        // Looks the name up as a drawable first and falls back to mipmap; 0 means no such
        // resource, giving null.
        val context = EventBus.appContext
        var resID = context.resources.getIdentifier(name, "drawable", context.packageName)
        if (resID == 0) resID = context.resources.getIdentifier(name, "mipmap", context.packageName)
        return if (resID == 0) null else ResourceUtils.getDrawable(resID)
    }

    /*
        利用资源名获取 ColorStateList
    */
    @JvmStatic
    fun getColorStateList(str: String): ColorStateList? = try {
        // A value starting with "#" is parsed as a literal color; anything else is taken as a
        // color resource name.
        if (str.startsWith("#")) {
            ColorStateList.valueOf(Color.parseColor(str))
        } else {
            val context = EventBus.appContext
            val resID: Int = context.resources.getIdentifier(str, "color", context.packageName)
            try {
                // An unknown name yields resource id 0, and the failing lookup is reported through
                // ResourceUtils with that id.
                ContextCompat.getColorStateList(context, resID)
            } catch (t: Exception) {
                ResourceUtils.reportResourceError(resID, t)
                null
            }
        }
    } catch (t: Exception) {
        Log.e("ViewModeWorker getColor", "$str:${t.message}", t)
        null
    }

    /*
        应用 drawable 属性
    */
    inline fun applyDrawableAroundText(
        view: View,
        name: String?,
        block: (TextView, Drawable) -> Unit
    ) {
        // Non-TextViews and names without a matching drawable are skipped, so block always
        // receives a resolved drawable.
        if (view !is TextView) return
        val drawable = getDrawableByName(name) ?: return
        block(view, drawable)
    }

    @JvmStatic
    inline fun startVideoPlayer(context: Activity,
                                seriesId: Long,
                                epIndex: Int,
                                imageView: VideoPlayerView?,
                                series: Series?,
                                activityLink:String?,
                                useAnim:Boolean) {
        // With a player view, the launch uses a shared-element transition named
        // "player_transition"; without one, the options are null and the screen opens normally.
        val options = if (imageView == null) {
            null
        } else ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            Pair.create(imageView as View, "player_transition")
        ).toBundle()
        val intent = Intent(context, VideoPlayerActivity::class.java)
        // When activityLink fails the check and a series is given, the series's own link is used
        // instead.
        val activityLink1: String? =
            if (c_2.g(activityLink) && series != null) series.activityLink else activityLink
        if (!c_2.g(activityLink1)) {
            intent.putExtra("activity_link", activityLink1)
        }
        intent.putExtra("seriesId", seriesId)
        intent.putExtra("ep_index", epIndex)
        intent.putExtra("ep_use_anim", useAnim)
        // The series goes through this static field rather than the intent, and it is set before
        // startActivity so the new screen finds it.
        VideoPlayerActivity.pendingSeries = series
        context.startActivity(intent, options)
    }

    @JvmStatic
    fun applyStyleRecursively(view: View?, mode: Int) {
        if (view == null) return
        // Lists, adapters and pagers are not descended into, since they manage their own children,
        // but the container itself is still styled below.
        if ((view is ViewGroup) && (view as? RecyclerView == null) && (view as? ViewPager2 == null) && (view as? AdapterView<*> == null) && (view as? ViewPager == null)) {
            val group = view as ViewGroup
            val count = group.childCount
            for (i in 0 until count) applyStyleRecursively(group.getChildAt(i), mode)
        }
        try {
            // A failure on one view is logged and doesn't stop the rest of the tree.
            applyViewModeStyle(view, mode)
        } catch (throwable: Exception) {
            Logger.log(5, throwable)
        }
    }

    /**
     * 越界的索引以首项或末项为基准, 按步长外推
     */
    @JvmStatic
    fun getItemExtrapolated(points: ArrayList<ItemPosition>, index: Int): ItemPosition {
        if (index in 0..(points.size - 1)) {
            return points[index]
        }

        val basePoint = when {
            // Negative indexes extrapolate back from the first item.
            index < 0 -> points[0]
            else -> androidx.concurrent.futures.a_2.e(points, 1) as ItemPosition
        }

        val p = ItemPosition()
        // 创建连续坐标序列
        var multiplier = 0
        when {
            index < 0 -> {
                // A negative index is itself the number of steps back: index -2 from a first item
                // with start 100 and step 50 gives start 0.
                multiplier = index
            }

            else -> {
                // Past the end the multiplier counts steps beyond the base item: with 5 items,
                // index 7 gives 7 - 5 + 1 = 3 steps.
                multiplier = index - points.size + 1
            }
        }
        p.start = basePoint.start + basePoint.getStep() * multiplier
        // type is copied unchanged; every position field moves by the same step times multiplier.
        p.type = basePoint.type
        p.center = basePoint.center + basePoint.getStep() * multiplier
        p.end = basePoint.end + basePoint.getStep() * multiplier
        p.offset = basePoint.offset + basePoint.getStep() * multiplier
        return p
    }

    /*
        解析事件映射数据
    */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseEventMapping(mapping: JSONObject): EventMapping {
        // event_name, method, event_type, app_version and path are required; a missing one throws
        // JSONException out of this method.
        val eventName = mapping.getString("event_name")
        // Uppercasing with Locale.ENGLISH keeps the enum names stable on devices whose locale maps
        // letters differently; an unknown name makes valueOf throw IllegalArgumentException.
        val method = EventBinding.MappingMethod.valueOf(mapping.getString("method").uppercase(Locale.ENGLISH))
        val actionType = EventBinding.ActionType.valueOf(mapping.getString("event_type").uppercase(Locale.ENGLISH))
        val appVersion = mapping.getString("app_version")
        val pathArray = mapping.getJSONArray("path")
        val pathList = ArrayList<PathComponent>()
        for (i in 0 until pathArray.length()) {
            pathList.add(PathComponent(pathArray.getJSONObject(i)))
        }
        // Without path_type the path counts as absolute.
        val pathType = mapping.optString("path_type", "absolute")
        // parameters is optional; when absent the mapping gets an empty list.
        val parameterArray = mapping.optJSONArray("parameters")
        val parameters = ArrayList<ParameterComponent>()
        if (parameterArray != null) {
            for (i in 0 until parameterArray.length()) {
                parameters.add(ParameterComponent(parameterArray.getJSONObject(i)))
            }
        }
        // optString returns an empty string for a missing component_id or activity_name.
        val componentId = mapping.optString("component_id")
        val activityName = mapping.optString("activity_name")
        return EventMapping(
            eventName,
            method,
            actionType,
            appVersion,
            pathList,
            parameters,
            componentId,
            pathType,
            activityName,
        )
    }

    /** The root folder of the app's own files (test and QA configs, caches): external files first. */
    @JvmStatic
    fun getBasePath(): String =
        (EventBus.appContext.getExternalFilesDir(null) ?: EventBus.appContext.filesDir).absolutePath

    /** The absolute path of a folder or file under the app's root folder. */
    @JvmStatic
    fun getAbsolutePathOrDefault(relativePath: String): String? = File(getBasePath(), relativePath).absolutePath

    /** The file extension of the uri's path, or null when it has none. */
    @JvmStatic
    fun getUriExtension(uri: Uri?): String? {
        // Only the last path segment is examined, so a dot in an earlier folder name doesn't
        // count.
        val path = uri?.lastPathSegment ?: return null
        val dot = path.lastIndexOf('.')
        // The text after the last dot is returned: "a.tar.gz" gives "gz", and "photo." gives an
        // empty string.
        return if (dot < 0) null else path.substring(dot + 1)
    }

    @JvmStatic
    fun logError(error: Throwable?) {
        // A null error or message is logged with an empty message rather than skipped.
        Log.e("AppUtils", error?.message.orEmpty(), error)
    }

    @JvmStatic
    fun printThrowable(error: Throwable?) = logError(error)

    /** Set by a host that wants the IO and key-value failures logged; nothing is logged while null. */
    @JvmField
    var adapterListener: Any? = null

    @JvmStatic
    fun readFileBytes(path: String?): ByteArray? = if (path.isNullOrEmpty()) null else AbstractDecoder.readFileBytes(File(path))

    /**
     * Writes the bytes answered for url into file (making its folder), whole or not at all: they
     * go to a temporary file first, which then replaces file. A failure is logged and dropped.
     */
    @JvmStatic
    fun writeFileSafely(url: String?, bytes: ByteArray?, file: File?) {
        // A null byte array or file does nothing and logs nothing.
        if (bytes == null || file == null) return
        try {
            file.parentFile?.mkdirs()
            // The temporary file sits next to the target with ".tmp" appended, so it lands on the
            // same volume as the target.
            val temp = File(file.path + ".tmp")
            temp.writeBytes(bytes)
            if (!temp.renameTo(file)) {
                // When the rename fails, the bytes are written straight to the target and the
                // temporary file removed.
                file.writeBytes(bytes)
                temp.delete()
            }
        } catch (e: Exception) {
            Log.e("AppUtils", "cache write failed for $url", e)
        }
    }

    /** A size in pixels scaled to the screen's design width (ScaleConfig.scale, 1 without scaling). */
    @JvmStatic
    fun scale(px: Float): Float = px * ScaleConfig.scale

    /**
     * Width and height use the same single factor, so both return the same result for the same
     * input.
     */
    @JvmStatic
    fun scaleWidthF(px: Float): Float = scale(px)

    @JvmStatic
    fun scaleHeightF(px: Float): Float = scale(px)

    /**
     * The scaled value is rounded to the nearest integer: 3 px at scale 1.5 gives 4.5, which
     * rounds to 5.
     */
    @JvmStatic
    fun scalePixels(px: Int): Int = scale(px.toFloat()).roundToInt()

    /** Keeps the purchase data of an order that the pay server has taken, under its order id. */
    @JvmStatic
    fun saveShareRecord(orderId: String?, data: String?) {
        // An empty or null order id is skipped, since it can't serve as a key.
        if (orderId.isNullOrEmpty()) return
        // A later record for the same order id goes under the same key in the "pay_record" store.
        KeyValueStore.getStore("pay_record").putString(orderId, data)
    }

    /** The attachment urls of a photo share's pictures, stored for the native share dialog's call. */
    @JvmStatic
    fun getPhotoUrls(photoContent: SharePhotoContent, callId: UUID): List<String>? =
        ShareInternalUtility.getPhotoUrls(photoContent, callId)
}
