/*
 * Static helpers callable from Java and Kotlin alike: network checks, view layout tweaks,
 * drawable-to-bitmap conversion, analytics rule loading, launcher badge updates and serializer
 * lookup by reflective Type. The three network checks all go through the two-argument
 * getNetworkCapabilitiesSafely, which turns platform exceptions into null so that callers answer
 * false. The serializer helpers recurse: findTypeSerializer breaks a Type into its parts and calls
 * itself, or findClassSerializer, for each part. getRawClass walks a Type the same way down to its
 * Class. The object's only state is its public @JvmField fields, which any caller can reassign.
 */
package app.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.config.SharedConfig
import app.event.AnalyticsEvent
import app.log.Logger
import coil.decode.x_2
import coil.size.Scale

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.fenlevel.classify.ClassifyListActivity

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Locale

import kotlin.math.roundToInt
import kotlin.reflect.KClass

import kotlinx.serialization.modules.d_2

import org.json.JSONObject

import u5.V
import u5.d0_2
import u5.l0_2
import u5.m0_2
import u5.u0

object CommonUtils {
    @JvmField
    var defaultMaxItems: Int = 10
    @JvmField
    var defaultBadgeLimit: Int = 10
    @JvmField
    var defaultTimeout: Int = 10
    @JvmField
    var defaultRetryCount: Int = 10

    /**
     * This is null until some caller assigns it.
     */
    @JvmField
    var sharedConfig: SharedConfig? = null

    /**
     * Returns false for a null context, when there is no active network, or when the capabilities
     * could not be read. Only an active network whose capabilities report the Wi-Fi transport
     * gives true, so Wi-Fi that is up but is not the active network reads as false.
     */
    @JvmStatic
    fun isWifiConnected(activity: Context?): Boolean {
        if (activity == null) {
            return false
        }

        val connectivityManager: ConnectivityManager? =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager != null) {
            val network = connectivityManager.getActiveNetwork()
            if (network != null) {
                val capabilities = getNetworkCapabilitiesSafely(connectivityManager, network)
                // The helper returns null on failure, and that null falls back to false here.
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Follows the same steps as isWifiConnected but tests for the cellular transport. Both checks
     * can be false at once, for example when the active network is ethernet.
     */
    @JvmStatic
    fun isCellularConnected(activity: Context?): Boolean {
        if (activity == null) {
            return false
        }

        val connectivityManager: ConnectivityManager? =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (connectivityManager != null) {
            val network = connectivityManager.getActiveNetwork()
            if (network != null) {
                val capabilities = getNetworkCapabilitiesSafely(connectivityManager, network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            } else {
                false
            }
        } else {
            false
        }
    }

    /** Whether the active network has internet access; false without a context or network. */
    @JvmStatic
    fun getNetworkCapabilitiesSafely(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = connectivityManager?.activeNetwork ?: return false
        // Kotlin picks between this and the two-argument overload by argument count.
        // NET_CAPABILITY_INTERNET only says the network claims internet access, not that the
        // access has been validated.
        return getNetworkCapabilitiesSafely(connectivityManager, network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * Turns a null manager, and any exception thrown by getNetworkCapabilities, into a null
     * result. Every caller in this object reads that null as not connected.
     */
    @JvmStatic
    fun getNetworkCapabilitiesSafely(
        connectivityManager: ConnectivityManager?,
        activeNetwork: Network?
    ): NetworkCapabilities? {
        try {
            if (connectivityManager == null) {
                return null
            }
            return connectivityManager.getNetworkCapabilities(activeNetwork)
        } catch (ex: Exception) {
            // The stack trace is only logged when the DEBUG config is set
            val debugValue: Any? = try {
                ConfigRegistry.getConfig(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }
            // Only a config value of exactly true enables logging. A null value or a failed lookup
            // leaves the trace unlogged.
            val debug = debugValue as Boolean?
            if (debug == true) {
                Logger.debug(Log.getStackTraceString(ex))
            }
            return null
        }
    }

    /**
     * Each top-level key whose value is a JSON object becomes one AnalyticsEvent, appended to the
     * shared listener list. The key goes in as is, field "k" is split on commas and field "v" is
     * passed unchanged. For example, {"open":{"k":"a,b","v":"x"}} adds AnalyticsEvent("open",
     * ["a","b"], "x"). Nothing is checked before the add, so loading the same JSON twice adds each
     * event twice.
     */
    @JvmStatic
    fun addRulesFromJson(rulesJson: JSONObject) {
        rulesJson.keys().forEach { key: String ->
            val jsonObject: JSONObject? = rulesJson.optJSONObject(key)
            jsonObject ?: return@forEach
            val k: String = jsonObject.optString("k")
            val v: String = jsonObject.optString("v")
            // optString returns an empty string for a missing field, so this single check skips
            // both missing and empty "k" values. A missing "v" still passes through as an empty
            // string.
            if (k.isNullOrEmpty()) {
                return@forEach
            }
            val listeners = AnalyticsEvent.getListeners()
            // split keeps empty parts, so "a,,b" gives three entries, the middle one empty.
            listeners.add(AnalyticsEvent(key, k.split(","), v))
        }
    }

    /**
     * Draws the drawable into a bitmap of the given config, scaled to the given size.
     * A bitmap drawable whose bitmap already fits is returned as it is.
     */
    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: coil.size.f,
        scale: Scale,
        allowAnySize: Boolean
    ): Bitmap {
        // A BitmapDrawable is returned untouched only if its bitmap already has the target config
        // and either allowAnySize is set or x_2.a returns exactly 1.0 for its size and the
        // requested size. Every other case redraws into a new bitmap.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A null config, or one for which r0.a_2.N is true, becomes ARGB_8888. The redraw path
            // below makes the same choice when it creates the bitmap.
            val targetConfig =
                if (config != null && !r0.a_2.N(config)) config else Bitmap.Config.ARGB_8888
            if (bitmap.config == targetConfig) {
                if (allowAnySize) {
                    return bitmap
                }
                // When size equals coil.size.f.c, the bitmap's own dimensions are the destination.
                // Otherwise each requested side goes through coil.util.j.e with the scale.
                val original = coil.size.f.c
                val dstWidth = if (size == original) bitmap.width else coil.util.j.e(size.a, scale)
                val dstHeight = if (size == original) bitmap.height else coil.util.j.e(size.b_3, scale)
                // This is an exact Double comparison, so any other value forces a redraw.
                if (x_2.a(bitmap.width, bitmap.height, dstWidth, dstHeight, scale) == 1.0) {
                    return bitmap
                }
            }
        }
        val mutated = drawable.mutate()
        // The size comes from the bitmap for bitmap drawables and from the intrinsic size
        // otherwise. A drawable with no intrinsic size, such as a color drawable reporting -1,
        // gets 512 on that side.
        var width = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
        if (width <= 0) {
            width = 512
        }
        var height = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
        if (height <= 0) {
            height = 512
        }
        val original = coil.size.f.c
        // The value from x_2.a multiplies both sides, which are then rounded. For a 100x50 source
        // and a value of 2.0, the bitmap is 200x100.
        val multiplier = x_2.a(
            width,
            height,
            if (size == original) width else coil.util.j.e(size.a, scale),
            if (size == original) height else coil.util.j.e(size.b_3, scale),
            scale
        )
        val bitmapWidth = (width * multiplier).roundToInt()
        val bitmapHeight = (multiplier * height).roundToInt()
        val result = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            if (config == null || r0.a_2.N(config)) Bitmap.Config.ARGB_8888 else config
        )
        // The bounds are saved, set to cover the whole new bitmap for the draw, and then restored.
        // This way a drawable that is also shown elsewhere keeps its own layout.
        val bounds = mutated.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
        mutated.draw(Canvas(result))
        mutated.setBounds(left, top, right, bottom)
        return result
    }

    /**
     * Recurses until it reaches a Class. List<String> gives List, and ? extends Number gives
     * Number through the first upper bound. A generic array whose component is List<String> gives
     * List, because the component is unwrapped. Type variables and other Type kinds throw
     * IllegalArgumentException.
     */
    @JvmStatic
    fun getRawClass(type: Type): Class<*> {
        return when (type) {
            is Class<*> -> type
            is ParameterizedType -> getRawClass(type.rawType)
            is WildcardType -> getRawClass(type.upperBounds.first())
            is GenericArrayType -> getRawClass(type.genericComponentType)
            else -> throw IllegalArgumentException(
                "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type::class}"
            )
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space. A null
     * view is ignored.
     */
    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) {
        view ?: return

        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The margin is changed only when the view already has MarginLayoutParams; any other params
     * leave the view as it is. The params object is edited in place without requestLayout, so the
     * new margin appears on the next layout pass.
     */
    @JvmStatic
    fun setViewTopMargin(view: View?, topMargin: Int) {
        view ?: return
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val mlp = lp as ViewGroup.MarginLayoutParams
            mlp.topMargin = topMargin
        }
    }

    /**
     * Same as setViewTopMargin but for the start margin, which resolves to left or right by layout
     * direction. The view here must not be null.
     */
    @JvmStatic
    fun setViewMarginStart(view: View, marginStart: Int) {
        val lp = view.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val mlp = lp as ViewGroup.MarginLayoutParams
            mlp.marginStart = marginStart
        }
    }

    /**
     * This and the next three functions only forward to the helpers above under another name, so
     * changing those helpers changes these as well.
     */
    @JvmStatic
    fun setMarginTop(view: View?, topMargin: Int) = setViewTopMargin(view, topMargin)

    @JvmStatic
    fun setMarginStart(view: View, marginStart: Int) = setViewMarginStart(view, marginStart)

    @JvmStatic
    fun setViewVisibleAndGone(view: View?, visible: Boolean) = setViewVisible(view, visible)

    @JvmStatic
    fun rawClassOf(type: Type): Class<*> = getRawClass(type)

    /**
     * The receiving screen must read the same two extra keys. With a non-Activity context and no
     * FLAG_ACTIVITY_NEW_TASK, startActivity can throw.
     */
    @JvmStatic
    fun startClassifyListActivity(context: Context, classifyName: String, classifyId: Long) {
        val intent = Intent(context, ClassifyListActivity::class.java)
        intent.putExtra("classify_name", classifyName)
        intent.putExtra("classify_id", classifyId)
        context.startActivity(intent)
    }

    /**
     * Null views and params without margins are ignored. marginEnd follows layout direction, like
     * marginStart.
     */
    @JvmStatic
    fun setImageMarginEnd(imageView: ImageView?, endMargin: Int) {
        imageView ?: return
        val params = imageView.layoutParams
        if (params !is ViewGroup.MarginLayoutParams) {
            return
        }
        params.marginEnd = endMargin
    }


    /**
     * Returns early when the text already matches, which also skips reapplying the shader.
     * LinearGradient needs at least two colors, hence the size check. A single color sets the text
     * but leaves whatever shader the paint already had.
     */
    @JvmStatic
    fun setGradientText(textView: TextView?, text: String, colors: IntArray) {
        textView ?: return
        if (textView.text.toString() == text) {
            return
        }
        textView.text = text
        val textWidth = text.length
        if (colors.size > 1) {
            val rectBounds = Rect()
            textView.paint.getTextBounds(text, 0, textWidth, rectBounds)
            // The gradient runs diagonally from the origin to the width and height of the measured
            // text bounds, and REPEAT cycles the colors beyond that point. For text bounds of
            // 200x40 px, the colors restart after every such span.
            val shader = LinearGradient(
                0f, 0f, rectBounds.width().toFloat(),
                rectBounds.height().toFloat(),
                colors, null, Shader.TileMode.REPEAT
            )
            textView.paint.setShader(shader)
        }
    }

    /**
     * Convert dp to px
     */
    @JvmStatic
    fun dpToPx(context: Activity, dpInput: Float): Int {
        val metrics = context.resources.displayMetrics
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        val px = (dpInput * metrics.density + 0.5f).toInt()

        return px
    }


    /**
     * 设置徽标（角标）
     *
     * 目前支持: 华为 荣耀 lenovo htc oppo vivo 三星
     *
     * @param count   数目，小于 0 时不处理
     * @param context 上下文
     */
    @JvmStatic
    fun setAppBadgeCount(count: Int, context: Context?) {
        // A count of zero passes this check and is sent like any other count.
        if (count < 0 || context == null) {
            return
        }
        val currentHomePackageName: String = context.packageName
        // Only the branches that need the launch activity's class name fill this in. If it stays
        // empty, those branches return without sending anything.
        var currentHomeClassName = ""
        val manufacturer = Build.BRAND
        Log.d("BRAND", manufacturer)
        // The branch is chosen by Build.BRAND lowercased in the default locale. Brands not listed
        // return without doing anything. Each branch catches its own exceptions, so a launcher
        // lacking the provider or receiver only prints a stack trace.
        when (manufacturer.lowercase(Locale.getDefault())) {
            "huawei", "honor" -> try {
                val launchIntent: Intent? =
                    context.applicationContext.packageManager.getLaunchIntentForPackage(
                        currentHomePackageName
                    )
                val componentName = launchIntent?.component
                if (componentName != null) {
                    currentHomeClassName = componentName.className
                }
                if (TextUtils.isEmpty(currentHomeClassName)) {
                    return
                }
                val bundle = Bundle()
                bundle.putString("package", context.packageName)
                bundle.putString("class", currentHomeClassName)
                bundle.putInt("badgenumber", count)
                context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, bundle
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            "lenovo" -> try {
                val bundle = Bundle()
                bundle.putStringArrayList("app_shortcut_custom_id", ArrayList())
                bundle.putInt("app_badge_count", count)
                val uri: Uri = Uri.parse("content://com.android.badge/badge")
                context.contentResolver.call(uri, "setAppBadgeCount", null, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "htc" -> try {
                val launchIntent: Intent? =
                    context.applicationContext.packageManager.getLaunchIntentForPackage(
                        currentHomePackageName
                    )
                // A missing launch component returns from the whole function, not just from this
                // branch.
                val componentName = launchIntent?.component
                    ?: return
                // Sends two broadcasts, one keyed by the flattened component string and one by
                // package name, each carrying the count.
                val htcintent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
                htcintent.putExtra(
                    "com.htc.launcher.extra.COMPONENT",
                    componentName.flattenToShortString()
                )
                htcintent.putExtra("com.htc.launcher.extra.COUNT", count)
                context.sendBroadcast(htcintent)
                val updateHtcIntent = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
                updateHtcIntent.putExtra("packagename", componentName.packageName)
                updateHtcIntent.putExtra("count", count)
                context.sendBroadcast(updateHtcIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "xiaomi" -> {}
            "oppo" -> try {
                val bundle = Bundle()
                bundle.putInt("app_badge_count", count)
                context.contentResolver.call(
                    Uri.parse("content://com.android.badge/badge"),
                    "setAppBadgeCount",
                    count.toString(),
                    bundle
                )
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val intent = Intent("com.oppo.unsettledevent")
                    intent.putExtra("packageName", context.packageName)
                    intent.putExtra("number", count)
                    intent.putExtra("upgradeNumber", count)
                    val infos: MutableList<ResolveInfo>? = context.applicationContext.packageManager
                        .queryBroadcastReceivers(intent, 0)
                    if (infos != null && !infos.isEmpty()) {
                        context.sendBroadcast(intent)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("app_badge_count", count)
                        context.contentResolver.call(
                            Uri.parse("content://com.android.badge/badge"),
                            "setAppBadgeCount", null, bundle
                        )
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            "vivo" -> try {
                val launchIntent: Intent? =
                    context.applicationContext.packageManager.getLaunchIntentForPackage(
                        currentHomePackageName
                    )
                val componentName = launchIntent?.component
                if (componentName != null) {
                    currentHomeClassName = componentName.className
                }
                if (TextUtils.isEmpty(currentHomeClassName)) {
                    return
                }
                val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                intent.putExtra("packageName", currentHomePackageName)
                intent.putExtra("className", currentHomeClassName)
                intent.putExtra("notificationNum", count)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            "samsung" -> {
                // Looks up the class name the same way as the other branches, then sends the
                // count, package and class in a single broadcast.
                try {
                    val launchIntent: Intent? =
                        context.applicationContext.packageManager.getLaunchIntentForPackage(
                            currentHomePackageName
                        )
                    var componentName: ComponentName? = null
                    if (launchIntent != null) {
                        componentName = launchIntent.component
                    }
                    if (componentName != null) {
                        currentHomeClassName = componentName.className
                    }
                    if (TextUtils.isEmpty(currentHomeClassName)) {
                        return
                    }
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    intent.putExtra("badge_count", count)
                    intent.putExtra("badge_count_package_name", context.packageName)
                    intent.putExtra("badge_count_class_name", currentHomeClassName)
                    context.sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                return
            }
        }
    }

    @JvmStatic
    fun findClassSerializer(
        module: d_2,
        clazz: Class<*>,
        typeArgs: List<q5.b<Any?>>
    ): q5.b<Any>? {
        // Tries three sources in order and returns the first non-null result: d0_2.a with the
        // class and the type-argument serializers, then the entry in l0_2.a for the Kotlin class,
        // then module.a. If all of these are null, a class that is not an interface gets null.
        @Suppress("UNCHECKED_CAST")
        (d0_2.a(clazz, *typeArgs.toTypedArray()) as q5.b<Any>?)?.let { return it }
        val kclass = clazz.kotlin
        val serializer = l0_2.a[kclass] as q5.b<*>? ?: module.a(kclass, typeArgs)
        // Interfaces without a registered serializer fall back to a polymorphic one
        ?: @Suppress("UNCHECKED_CAST")
        return if (clazz.isInterface) q5.d_2(clazz.kotlin) as q5.b<Any> else null
        @Suppress("UNCHECKED_CAST")
        return serializer as q5.b<Any>
    }

    /**
     * Looks up a serializer for [type]. With [allowsNull] set, element and argument serializers
     * are looked up with `a.a_2.k`; otherwise a missing one makes the result null.
     */
    @JvmStatic
    fun findTypeSerializer(module: d_2, type: Type, allowsNull: Boolean): q5.b<Any>? = when (type) {
        is GenericArrayType -> {
            // An element type of ? extends Foo is looked up as Foo.
            var elemType = type.genericComponentType
            if (elemType is WildcardType) elemType =
                elemType.upperBounds.first()
            // With allowsNull false the lookup recurses. The elvis applies only to that branch, so
            // an unresolved element ends the whole lookup with null.
            val elementSerializer =
                if (allowsNull) a.a_2.k(module, elemType)
                else findTypeSerializer(module, elemType, false)
                    ?: return null
            // The array serializer needs the element's KClass, and a parameterized element
            // supplies its raw class. Element types matching neither case reach error(), which
            // throws IllegalStateException.
            val kclass: KClass<Any> = when (elemType) {
                is ParameterizedType -> {
                    @Suppress("UNCHECKED_CAST")
                    (elemType.rawType as Class<Any>).kotlin
                }

                is KClass<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    elemType as KClass<Any>
                }

                else -> error("unsupported type in GenericArray: ${elemType::class}")
            }
            @Suppress("UNCHECKED_CAST")
            (m0_2(kclass, elementSerializer)) as q5.b<Any>
        }
        is Class<*> -> if (type.isArray && !type.componentType.isPrimitive) {
            val elemType = type.componentType
            val elementSerializer =
                if (allowsNull) a.a_2.k(module, elemType)
                else findTypeSerializer(module, elemType, false)
                    ?: return null
            @Suppress("UNCHECKED_CAST")
            val kclass: KClass<Any> = elemType.kotlin as KClass<Any>
            @Suppress("UNCHECKED_CAST")
            (m0_2(kclass, elementSerializer)) as q5.b<Any>
        } else {
            findClassSerializer(module, type, emptyList())
        }
        is ParameterizedType -> {
            @Suppress("UNCHECKED_CAST")
            val rawType = type.rawType as Class<Any>
            val actualTypeArguments = type.actualTypeArguments
            // Argument serializers are resolved left to right. With allowsNull false, the return
            // inside the inline map leaves the whole function, so the first unresolved argument
            // makes the result null.
            val argSerializers =
                if (allowsNull) actualTypeArguments.map { a.a_2.k(module, it) }
                else actualTypeArguments.map {
                    findTypeSerializer(
                        module,
                        it,
                        false
                    ) ?: return null
                }
            // Set and List are tested before Collection, so a LinkedHashSet<String> gets u5.d_2
            // rather than the Collection branch. Arguments are read by position, so Map uses the
            // first as key and the second as value.
            @Suppress("UNCHECKED_CAST")
            when {
                Set::class.java.isAssignableFrom(rawType) -> u5.d_2(
                    argSerializers[0],
                    2
                ) as q5.b<Any>
                List::class.java.isAssignableFrom(rawType) -> r5.a_2.a(argSerializers[0]) as q5.b<Any>
                Collection::class.java.isAssignableFrom(rawType) -> r5.a_2.a(argSerializers[0]) as q5.b<Any>
                Map::class.java.isAssignableFrom(rawType) -> r5.a_2.b(argSerializers[0], argSerializers[1]) as q5.b<Any>

                // Map.Entry and Pair both build V from the same two serializers and differ only in
                // the last argument, 0 or 1.
                Map.Entry::class.java.isAssignableFrom(rawType) -> V(
                    argSerializers[0],
                    argSerializers[1],
                    0
                ) as q5.b<Any>
                Pair::class.java.isAssignableFrom(rawType) -> V(
                    argSerializers[0],
                    argSerializers[1],
                    1
                ) as q5.b<Any>
                Triple::class.java.isAssignableFrom(rawType) -> u0(
                    argSerializers[0],
                    argSerializers[1],
                    argSerializers[2]
                ) as q5.b<Any>
                else -> {
                    // Any other generic class passes its argument serializers to
                    // findClassSerializer, cast to the nullable element type that signature takes.
                    findClassSerializer(module, rawType, argSerializers.map { it as q5.b<Any?> })
                }
            }
        }
        is WildcardType -> {
            // A wildcard is resolved through its first upper bound, with allowsNull forced to true
            // whatever the caller passed.
            findTypeSerializer(
                module,
                type.upperBounds.first(),
                true
            )
        }
        else -> throw IllegalArgumentException(
            "type should be an instance of Class<?>, GenericArrayType, ParametrizedType or WildcardType, but actual argument $type has type ${type::class}"
        )
    }
}
