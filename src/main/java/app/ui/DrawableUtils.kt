/*
 * Builds and adjusts GradientDrawable and StateListDrawable instances, mirroring gradient
 * orientation and corner radii for right-to-left layouts. The layout direction comes from
 * g_2.cachedState: -1 means unset, and the first call with a context stores the configuration
 * value, which every later call reuses. The same object holds unrelated helpers: window insets
 * setup, a network check, a tracking POST, the choice among exchange dialogs, a scale factor and a
 * length check. Its serializer helpers resolve one serializer per type argument, then match the
 * class to a collection, map, pair or array kind, falling back to ReflectiveLookup.
 */
package app.ui

import NetSupport.ErrorReporter
import NetSupport.InsetsListener
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.StateSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.coin.ExchangeNotEnoughData
import kotlinx.serialization.KSerializer as Serializer
import app.util.CommonUtils
import app.view.cache.EventBus as AppContext
import app.router.TaskDispatcher as CallbackRunner
import coil.size.Scale
import coil.size.a_2
import com.alibaba.fastjson.JSONObject
import com.apm.insight.l.o_2
import com.tormelin.common.CommonUtils as SerializerUtils
import com.tormelin.extend.HttpUtils
import com.tormelin.frame.dialogfragment.DialogFragmentHelper
import com.facebook.appevents.g_2
import com.fenlevel.dialog.ExchangeToastData
import com.fenlevel.dialog.ToastDialog
import com.fenlevel.network.data.BaseData
import com.fenlevel.network.data.TrackData
import app.dialog.DialogFragmentFactory as ExchangeDialogFactory
import app.dispatch4.TaggedHandler as DialogFactory
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.d_2
import app.auth.ApiRequestBuilder as UrlBuilder
import app.startup.ResourceUtils
import serializers.BuiltinPrimitives
import serializers.CollectionKindSerializer
import serializers.MapKindSerializer
import serializers.ObjectArraySerializer
import serializers.PairLikeSerializer
import serializers.ReflectiveLookup
import serializers.SerialTypes
import serializers.TripleValueSerializer
import sizing.TargetSize
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

object DrawableUtils {

    /**
     * Does nothing below API 28. Otherwise it passes the window attributes to o_2.l and assigns
     * them back, since the window applies changed attributes only through that setter. It then
     * installs an InsetsListener on the decor view unless ErrorReporter.insetsDisabled is set.
     */
    fun setupWindowInsets(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.window.attributes = activity.window.attributes.apply {
                o_2.l(this)
            }
            if (!ErrorReporter.insetsDisabled) {
                val decorView = activity.window.decorView
                decorView.setOnApplyWindowInsetsListener(InsetsListener(decorView, activity))
            }
        }
    }

    @JvmStatic
    fun createRoundRectDrawable(solidColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Int): GradientDrawable {
        return GradientDrawable().apply {
            this.cornerRadius = cornerRadius.toFloat()
            setColor(solidColor)
            if (strokeWidth > 0) {
                setStroke(strokeWidth, strokeColor)
            }
        }
    }

    /**
     * Radii go through applyCornerRadii, which may mirror the caller's array in place under RTL,
     * so the passed array can be changed. setStroke(0, 0) leaves the shape without a visible
     * border.
     */
    fun createCornerDrawable(backgroundColor: Int, cornerRadii: FloatArray?): GradientDrawable {
        return GradientDrawable().apply {
            applyCornerRadii(this, cornerRadii)
            setColor(backgroundColor)
            setStroke(0, 0)
        }
    }

    /**
     * Two or more colors produce a gradient. One color produces a solid fill, and an empty array
     * throws at colors[0]. Corner radius and stroke are set only when positive.
     */
    fun createGradientDrawable(
        colors: IntArray,
        gradientOrientation: GradientDrawable.Orientation?,
        strokeColor: Int,
        strokeWidth: Int,
        cornerRadius: Int,
    ): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        if (cornerRadius > 0) {
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
        }
        if (colors.size > 1) {
            gradientDrawable.colors = colors
            var newOrientation = gradientOrientation
            var layoutDirection = 0
            // Without a context the direction stays 0, which is left-to-right, so no mirroring
            // happens.
            val context = AppContext.context
            if (context != null) {
                // the layout direction is read once and cached
                if (g_2.cachedState == -1) {
                    g_2.cachedState = context.resources.configuration.layoutDirection
                }
                layoutDirection = g_2.cachedState
            }
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            // Only the horizontal component flips; for example LEFT_RIGHT becomes RIGHT_LEFT and
            // TL_BR becomes TR_BL. TOP_BOTTOM, BOTTOM_TOP and null are kept as given.
            if (isRtl) {
                when (gradientOrientation) {
                    GradientDrawable.Orientation.LEFT_RIGHT -> newOrientation = GradientDrawable.Orientation.RIGHT_LEFT
                    GradientDrawable.Orientation.RIGHT_LEFT -> newOrientation = GradientDrawable.Orientation.LEFT_RIGHT
                    GradientDrawable.Orientation.TL_BR -> newOrientation = GradientDrawable.Orientation.TR_BL
                    GradientDrawable.Orientation.TR_BL -> newOrientation = GradientDrawable.Orientation.TL_BR
                    GradientDrawable.Orientation.BL_TR -> newOrientation = GradientDrawable.Orientation.BR_TL
                    GradientDrawable.Orientation.BR_TL -> newOrientation = GradientDrawable.Orientation.BL_TR
                    else -> {}
                }
            }
            gradientDrawable.orientation = newOrientation
        } else {
            gradientDrawable.setColor(colors[0])
        }
        gradientDrawable.setGradientCenter(0.5f, 0.5f)
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        return gradientDrawable
    }

    // Swaps the left and right corner radii of each row, for right-to-left layouts.
    fun mirrorCornerRadii(feature: FloatArray?) {
        // Null and arrays of length 0 or 1 are left untouched; any other length except 8 throws.
        if (feature == null) return
        if (feature.size <= 1) return
        if (feature.size != 8) {
            throw RuntimeException("para array must length=8 ")
        } else {
            // The array holds x,y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Swapping indices 0↔2, 1↔3, 4↔6 and 5↔7 turns [1,1,2,2,3,3,4,4] into
            // [2,2,1,1,4,4,3,3].
            for (i in 0 until 2) {
                for (j in 0 until 2) {
                    val index = i * 4 + j
                    val tmp = feature[index]
                    feature[index] = feature[index + 2]
                    feature[index + 2] = tmp
                }
            }
        }
    }

    /**
     * StateListDrawable uses the first entry whose state matches, so the state_enabled entry must
     * come before the wildcard. The wildcard then catches every non-enabled state and shows
     * disabledDrawable.
     */
    fun createStateDrawable(disabledDrawable: Drawable?, enabledDrawable: Drawable?): StateListDrawable {
        val states = arrayOfNulls<IntArray>(2)
        states[0] = intArrayOf(android.R.attr.state_enabled)
        states[1] = StateSet.WILD_CARD
        val drawables = arrayOf(enabledDrawable, disabledDrawable)
        val stateDrawable = StateListDrawable()
        for (i in 0 until 2) {
            stateDrawable.addState(states[i]!!, drawables[i])
        }
        return stateDrawable
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable, color: Int): Drawable {
        val wrappedDrawable = drawable.mutate()
        wrappedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return wrappedDrawable
    }

    var cachedClass: Class<*>? = null
    var cachedMethod: Method? = null
    /**
     * A null context counts as connected. Otherwise the result is true only when an active network
     * reports the INTERNET capability. Any exception during the query is printed and yields false.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (null == context) return true
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var available = false
        try {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = CommonUtils.getNetworkCapabilitiesSafely(connectivityManager, network)
                if (capabilities != null) {
                    available = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return available
    }

    @Suppress("UNCHECKED_CAST")
    fun KClass<Any>.serializerForBuiltinClass(
        serializers: ArrayList<Serializer<*>>,
        elementClassifierIfArray: () -> KClass<*>?
    ): Serializer<*>? {
        var serializer: Serializer<*>? = when (this) {
            Collection::class, List::class, MutableList::class, ArrayList::class ->
                CollectionKindSerializer(serializers[0], 0)
            HashSet::class -> CollectionKindSerializer(serializers[0], 1)
            Set::class, MutableSet::class, LinkedHashSet::class -> CollectionKindSerializer(serializers[0], 2)
            HashMap::class -> MapKindSerializer(serializers[0], serializers[1], 0)
            Map::class, MutableMap::class, LinkedHashMap::class -> MapKindSerializer(serializers[0], serializers[1], 1)
            Map.Entry::class -> PairLikeSerializer(serializers[0], serializers[1], 0)
            Pair::class -> PairLikeSerializer(serializers[0], serializers[1], 1)
            Triple::class -> TripleValueSerializer(serializers[0], serializers[1], serializers[2])
            else -> {
                if (this.java.isArray) {
                    // The element-class lambda is called only for array classes, and its result is
                    // cast without a check.
                    ObjectArraySerializer(elementClassifierIfArray() as KClass<Any>, serializers[0])
                } else {
                    null
                }
            }
        }
        if (serializer == null) {
            serializer = ReflectiveLookup.find(this.java, *serializers.toTypedArray())
        }
        return serializer
    }

    /**
     * A null data sends nothing. eventType is 1 for an exposure and 2 otherwise. The same builder
     * supplies both URL and parameters, and the JSON body is posted with the response typed as
     * BaseData.
     */
    fun reportActivityPosition(data: TrackData?, isExpose: Boolean) {
        if (data == null) {
            return
        }
        val builder = UrlBuilder()
        val jSONObject = JSONObject()
        builder.path = "pay/app/activity/positionCount"
        jSONObject["eventType"] = if (isExpose) 1 else 2
        jSONObject["strategyId"] = data.strategyId
        jSONObject["activityId"] = data.activityId
        jSONObject["goodsOptionId"] = data.goodsOptionId
        jSONObject["positionId"] = data.positionId
        jSONObject["exposeType"] = data.exposeType
        val request = HttpUtils.getClient().newRequest()
        request.responseClass = BaseData::class.java
        request.urlBuilder = builder
        request.paramBuilder = builder
        request.postData = jSONObject.toString()
        request.postJson<BaseData>()
    }

    /**
     * A null lookup result becomes a SerializationException naming the raw class of the Java type.
     */
    fun d_2.serializerForType(type: Type): Serializer<*> {
        return CommonUtils.findTypeSerializer(this, type, true)
            ?: throw SerializationException(SerialTypes.notFoundMessage(CommonUtils.rawClassOf(type).kotlin))
    }

    /**
     * Same as serializerForType, but resolves a KType and names its class in the error.
     */
    fun d_2.serializerForKType(type: KType): Serializer<*> {
        return SerializerUtils.findSerializer(this, type, true)
            ?: throw SerializationException(SerialTypes.notFoundMessage(SerialTypes.kClassOf(type)))
    }

    /**
     * The reflective lookup runs first; the BuiltinPrimitives table, keyed by class, is consulted
     * only when it finds nothing. The result is null if both miss.
     */
    fun KClass<*>.lookupSerializer(): Serializer<*>? {
        var serializer = ReflectiveLookup.find(this.java)
        if (serializer == null) {
            serializer = BuiltinPrimitives.serializers[this]
        }
        return serializer
    }

    /**
     * When failOnMissing is false, the first argument without a serializer makes the whole result
     * null. When it is true, a missing one throws through serializerForKType. The list keeps
     * typeArguments order, which serializerForBuiltinClass relies on.
     */
    fun d_2.serializersForArguments(typeArguments: List<KType>, failOnMissing: Boolean): ArrayList<Serializer<*>>? {
        val list = ArrayList<Serializer<*>>(typeArguments.size)
        if (!failOnMissing) {
            for (type in typeArguments) {
                val serializer = SerializerUtils.findSerializer(this, type, false) ?: return null
                list.add(serializer)
            }
            return list
        }
        for (type in typeArguments) {
            list.add(serializerForKType(type))
        }
        return list
    }

    fun findSerializer(kClass: KClass<*>): Serializer<*>? = kClass.lookupSerializer()

    fun createTypeArgumentSerializers(module: d_2, typeArguments: List<KType>, failOnMissing: Boolean) =
        module.serializersForArguments(typeArguments, failOnMissing)

    /**
     * The classifier is cast to KClass before use, so a classifier that is not a KClass fails with
     * ClassCastException.
     */
    fun buildSerializer(kClass: KClass<Any>, serializers: ArrayList<Serializer<*>>, elementClassifierIfArray: () -> KClassifier?) =
        kClass.serializerForBuiltinClass(serializers) { elementClassifierIfArray() as KClass<*>? }

    /**
     * Assigning a background can replace the view's padding with the drawable's own padding, so
     * the four values are saved first and restored after. Null view or drawable does nothing.
     */
    fun setBackgroundKeepPadding(view: View?, drawable: Drawable?) {
        if (view != null && drawable != null) {
            val paddingLeft = view.paddingLeft
            val paddingTop = view.paddingTop
            val paddingRight = view.paddingRight
            val paddingBottom = view.paddingBottom
            view.background = drawable
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Under RTL the radii array is mirrored in place before it is set, so the caller sees the
     * reordered values. A null array passes straight through to cornerRadii.
     */
    fun applyCornerRadii(drawable: GradientDrawable, radii: FloatArray?) {
        val context = AppContext.context
        val layoutDirection: Int
        if (context == null) {
            layoutDirection = 0
        } else {
            // the layout direction is read once and cached
            if (g_2.cachedState == -1) {
                g_2.cachedState = context.resources.configuration.layoutDirection
            }
            layoutDirection = g_2.cachedState
        }
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            mirrorCornerRadii(radii)
        }
        drawable.cornerRadii = radii
    }

    /**
     * Both this and setCornerRadiiRtl forward to applyCornerRadii, so each mirrors under RTL.
     */
    fun setCornerRadii(drawable: GradientDrawable, radii: FloatArray?) = applyCornerRadii(drawable, radii)

    fun setCornerRadiiRtl(drawable: GradientDrawable, radii: FloatArray?) = applyCornerRadii(drawable, radii)

    fun createGradient(
        colors: IntArray,
        gradientOrientation: GradientDrawable.Orientation?,
        strokeColor: Int,
        strokeWidth: Int,
        cornerRadius: Int,
    ): GradientDrawable = createGradientDrawable(colors, gradientOrientation, strokeColor, strokeWidth, cornerRadius)

    fun roundedRect(fillColor: Int, strokeColor: Int, strokeWidth: Int, cornerRadius: Int): GradientDrawable =
        createRoundRectDrawable(fillColor, strokeColor, strokeWidth, cornerRadius)

    fun tint(drawable: Drawable, color: Int): Drawable = tintDrawable(drawable, color)

    /**
     * Type 1 shows the dialog from DialogFactory with tag ExchangeNotEnoughDialog_ad. Type 3 shows
     * a ToastDialog with the data's title and message and two resource strings, with the callback
     * wrapped in CallbackRunner. Any other type shows the ExchangeDialogFactory dialog with the
     * callback cast to return Unit.
     */
    fun showExchangeNotEnough(activity: FragmentActivity, data: ExchangeNotEnoughData, function: (() -> Any?)?) {
        val type = data.type
        if (type == 1) {
            DialogFragmentHelper.show(activity, DialogFactory(data, 7), "ExchangeNotEnoughDialog_ad")
            return
        }
        if (type == 3) {
            val title = data.getTitle()
            val content = data.getMessageText().toString()
            val confirmText = ResourceUtils.getStringRes(2131886637)
            val cancelText = ResourceUtils.getStringRes(2131886193)
            ToastDialog.show(activity, CallbackRunner(function, 4), ExchangeToastData(title, content, confirmText, cancelText))
            return
        }
        DialogFragmentHelper.show(activity, ExchangeDialogFactory(function as (() -> Unit)?, data, 0), "ExchangeNotEnoughDialog")
    }

    /**
     * An a_2 size returns its b value as a float. Otherwise FILL returns the smallest positive
     * float and FIT the largest.
     */
    fun getScaleFactor(size: TargetSize?, scale: Scale): Float {
        if (size is a_2) {
            return size.b.toFloat()
        }
        return when (scale) {
            Scale.FILL -> Float.MIN_VALUE
            Scale.FIT -> Float.MAX_VALUE
        }
    }

    /**
     * Null counts as length 0 and fails. Bounds are inclusive, so six characters pass and thirteen
     * fail.
     */
    fun isLengthInRange(input: String?): Boolean {
        val length = input?.length ?: 0
        return length >= 6 && length <= 12
    }
}
