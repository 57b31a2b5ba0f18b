/*
 * Static helpers for ad tracking, sharing, upload encoding and a few view and device utilities.
 * putAdInfo and the track* methods fill fastjson objects or post DispatchTask events through
 * EventBus. Each track* method builds its DispatchHandler with createTrackingParams first.
 * createShareBundle converts Facebook share content into a Bundle, starting from createBaseBundle
 * and adding keys for each content type. getCurrentActivityThread and getAnalyticsServices fill
 * the object's mutable fields on their first successful call, and later calls return the cached
 * value.
 */
package app.ads3

import app.callback.DispatchHandler
import app.task.dispatch.AnalyticsTracker
import app.task.dispatch.AdResultReporter
import app.task.dispatch.ExposureAction
import app.task.dispatch.WatchSuccessAction
import app.task.dispatch.CallbackDispatcher
import app.task.dispatch.DispatchTask
import app.task.dispatch.EventReporter
import app.codec.AbstractDecoder
import app.view.cache.EventBus
import app.util2.AppUtils
import tracking.PayOrderApi
import advertise.AdCallback
import advertise.AdError2
import advertise.AdInfo
import advertise.AdManager
import advertise.AdRequest2
import advertise.AdUnit
import advertise.AdError2 as AdRequestListener
import analytics.CompositeAnalyticsApi as AnalyticsRegistry
import app.reflect.ReflectMethod
import com.alibaba.fastjson.JSONObject
import com.tormelin.advertise.AdSdkType
import com.tormelin.advertise.AdType
import com.tormelin.advertise.AdvertiseApi
import com.tormelin.analytics.AnalyticsApi
import com.facebook.FacebookException
import com.facebook.appevents.cloudbridge.c_2
import com.facebook.appevents.g_2
import com.facebook.internal.G_2
import com.facebook.internal.H_2
import com.facebook.internal.Utility
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.tormelin.extend.data.FormParam
import com.fenlevel.advertise.AdvertiseJsonHelper
import com.fenlevel.zone.ndaction.AdSlotInfo as AdSlot
import com.fenlevel.zone.ndaction.AdStrategy
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Field
import java.net.URLEncoder
import java.util.ServiceLoader
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.I_2
import kotlinx.coroutines.internal.r_2
import kotlinx.coroutines.u_2
import org.json.JSONException

object AdShareUtils {

    @JvmField
    var ready = false
    /** Set once AdLoadTask has posted its first request's ad info (once per process). */
    @JvmField
    var putAdInfo = false
    @JvmField
    var loaded = false
    /**
     * Filled by getCurrentActivityThread. It stays null if the reflective call fails, so the next
     * call tries again.
     */
    @JvmField
    var currentActivityThread: Any? = null
    @JvmField
    var cachedObject: Any? = null
    @JvmField
    var activityThreadField: Field? = null
    @JvmField
    var analyticsServiceList : List<AnalyticsApi>? = null
    @JvmField
    var enabledFlag = false
    /**
     * Built once by getAnalyticsServices and then returned as is, so services that become loadable
     * later are not picked up.
     */
    @JvmField
    var analyticsServices: AnalyticsRegistry? = null

    /**
     * Writes ad-tracking keys into jsonObject from the slot, the ad, or both. Either argument may
     * be null, and its keys are then skipped. A null jsonObject writes nothing.
     */
    @JvmStatic
    fun putAdInfo(jsonObject: JSONObject?, adInfo: AdInfo?, slot: AdSlot?) {
        jsonObject ?: return

        if (slot != null) {
            val h: String?
            var type = 0
            if (adInfo != null) {
                // A position id comes from the strategy only when an ad is known and the slot is
                // an AdStrategy. Otherwise h is null, and ad_position_id1 falls to
                // slot.defaultPositionId() whenever c_2.g(h) is true.
                h = if (slot is AdStrategy)
                    slot.positionIdFor(adInfo)
                else
                    null
                // Numeric codes: BANNER 1, NATIVE 2, REWARDED_VIDEO 3, SPLASH 4, INTERSTITIAL 5,
                // REWARD_INTERSTITIAL 7. No type maps to 6, and any other type leaves 0.
                when (adInfo.adType) {
                    AdType.BANNER -> type = 1
                    AdType.NATIVE -> type = 2
                    AdType.REWARDED_VIDEO -> type = 3
                    AdType.SPLASH -> type = 4
                    AdType.INTERSTITIAL -> type = 5
                    AdType.REWARD_INTERSTITIAL -> type = 7
                    else -> {}
                }
            } else {
                h = null
            }
            jsonObject["ad_position_id1"] = if (c_2.g(h)) slot.defaultPositionId() else h
            // A code of 0 falls back to the slot's own type. The key is written only for positive
            // values, so with no ad and a slot type of 0, no ad_type is written here.
            val adType = if (type == 0) slot.getAdType() else type
            if (adType > 0) {
                jsonObject["ad_type"] = adType
            }
            slot.getElementType().run {
                if (this > 0) {
                    jsonObject["element_type"] = this
                }
            }
            // Slot extras, the element id and the element pair are written by AdvertiseJsonHelper
            // and PayOrderApi. The id is skipped when c_2.g returns true for it, and the pair is
            // skipped when extraPair() is null.
            AdvertiseJsonHelper.putSlotExtras(jsonObject, slot)
            slot.elementId.let {
                if (!c_2.g(it))
                    PayOrderApi.putElementId(jsonObject, it)
            }
            slot.extraPair()?.also {
                PayOrderApi.putElementPair(jsonObject, it)
            }
        }
        // Runs after the slot block. When an ad is present, ad_type is overwritten with the ad's
        // code. That code is 0 for types outside the table, even if the slot supplied a positive
        // type.
        if (null != adInfo) {
            jsonObject["ad_platform"] = adInfo.sdkType.getPlatformName()
            val adType = when (adInfo.adType) {
                AdType.BANNER -> 1
                AdType.NATIVE -> 2
                AdType.REWARDED_VIDEO -> 3
                AdType.SPLASH -> 4
                AdType.INTERSTITIAL -> 5
                AdType.REWARD_INTERSTITIAL -> 7
                else -> 0
            }
            jsonObject["ad_type"] = adType
            jsonObject["ad_source"] = adInfo.source
            jsonObject["ad_id"] = adInfo.adId
        }
    }

    /**
     * Three SDK types get fixed display strings. Any other type falls back to its enum constant
     * name.
     */
    @JvmStatic
    fun AdSdkType.getPlatformName(): String {
        val platform = when (this) {
            AdSdkType.TOP_ON -> "TopOn"
            AdSdkType.ADMOB -> "AdMob"
            AdSdkType.MAX -> "Max"
            else -> name
        }
        return platform
    }

    /**
     * Picks a branch by the runtime type of the content and returns null for any other
     * ShareContent subtype. Each branch starts from createBaseBundle and then adds its own keys.
     * callId is passed to every H_2.c or H_2.d call made for local media.
     */
    @JvmStatic
    fun createShareBundle(callId: UUID, shareContent: ShareContent<*, *>) : Bundle? {
        return when (shareContent) {
            is ShareLinkContent -> {
                val bundle = shareContent.createBaseBundle()
                Utility.putNonEmptyString(bundle, "QUOTE", shareContent.quote)
                Utility.putUri(bundle, "MESSENGER_LINK", shareContent.contentUrl)
                Utility.putUri(bundle, "TARGET_DISPLAY", shareContent.contentUrl)
                bundle
            }

            is SharePhotoContent -> {
                // A null photo URL list becomes an empty PHOTOS list rather than a missing key.
                val attachments = com.facebook.share.internal.ShareInternalUtility.getPhotoUrls(shareContent, callId) ?: emptyList()
                val bundle = shareContent.createBaseBundle()
                bundle.putStringArrayList("PHOTOS", ArrayList(attachments))
                bundle
            }

            is ShareVideoContent -> {
                // videoUrl is set only when the video has a local URL. Otherwise it stays null and
                // putNonEmptyString leaves VIDEO out.
                var videoUrl: String? = null
                val cameraEffectTextures = shareContent.video
                cameraEffectTextures
                    ?.let {
                        val videoUri = it.localUrl
                        if (videoUri != null) {
                            val attachment = H_2.d(callId, videoUri)
                            H_2.a(listOf(attachment))
                            videoUrl = attachment.d
                        }
                    }
                val bundle = shareContent.createBaseBundle()
                Utility.putNonEmptyString(bundle, "TITLE", shareContent.contentTitle)
                Utility.putNonEmptyString(bundle, "DESCRIPTION", shareContent.contentDescription)
                Utility.putNonEmptyString(bundle, "VIDEO", videoUrl)
                bundle
            }

            is ShareMediaContent -> {
                val shareMediaList = shareContent.media
                // Each item yields at most one attachment. A photo's bitmap wins over its image
                // URL, and a video uses its local URL. Items with neither are left out of both
                // lists, so MEDIA can be shorter than media. A null media list gives an empty
                // MEDIA list.
                val mediaInfo: List<Bundle> = shareMediaList?.let { shareMedies ->
                    val attachments: MutableList<G_2> = mutableListOf()
                    val mediaInfoBundle: MutableList<Bundle> = mutableListOf()
                    shareMedies.forEach { shareMedia ->
                        var uri: Uri? = null
                        var bitmap: Bitmap? = null
                        when (shareMedia) {
                            is SharePhoto -> {
                                bitmap = shareMedia.bitmap
                                uri = shareMedia.imageUrl
                            }

                            is ShareVideo -> {
                                uri = shareMedia.localUrl
                            }
                        }
                        val attachment = if (bitmap != null) {
                            H_2.c(callId, bitmap)
                        } else if (uri != null) {
                            H_2.d(callId, uri)
                        } else {
                            null
                        }
                        if (null != attachment) {
                            attachments.add(attachment)
                            val bundle = Bundle()
                            bundle.putString("type", shareMedia.mediaType.name)
                            bundle.putString("uri", attachment.d)
                            mediaInfoBundle.add(bundle)
                        }
                    }
                    // H_2.a is called once with every collected attachment, after the loop and
                    // before the bundle is built.
                    H_2.a(attachments)
                    mediaInfoBundle
                } ?: (emptyList<Bundle>())

                val bundle = shareContent.createBaseBundle()
                bundle.putParcelableArrayList("MEDIA", ArrayList(mediaInfo))
                bundle
            }

            is ShareCameraEffectContent -> {
                val cameraEffectTextures = shareContent.textures
                // effect_textures is omitted only when textures is null. A non-null textures
                // object with no usable entries still adds an empty bundle.
                val contributionAttachments = if (cameraEffectTextures != null) {
                    val contribBundle = Bundle()

                    val mediaStagedUrls = mutableListOf<G_2>()
                    cameraEffectTextures.keySet().forEach {
                        // Each value is read both as Uri and as Bitmap, and the Bitmap takes
                        // precedence. Values of neither type are skipped, so their key is absent
                        // from contribBundle.
                        val textureURI = cameraEffectTextures.get(it) as? Uri
                        val textureBitmap = cameraEffectTextures.get(it) as? Bitmap

                        val attachment = if (textureBitmap != null) {
                            H_2.c(callId, textureBitmap)
                        } else if (textureURI != null) {
                            H_2.d(callId, textureURI)
                        } else {
                            null
                        }

                        if (attachment != null) {
                            mediaStagedUrls.add(attachment)
                            contribBundle.putString(it, attachment.d)
                        }
                    }
                    H_2.a(mediaStagedUrls)
                    contribBundle
                } else {
                    null
                }

                val bundle = shareContent.createBaseBundle()
                Utility.putNonEmptyString(bundle, "effect_id", shareContent.effectId)
                if (contributionAttachments != null) {
                    bundle.putBundle("effect_textures", contributionAttachments)
                }

                // A JSONException while converting the arguments is rethrown as FacebookException
                // with its message. A null result leaves effect_arguments out.
                try {
                    com.facebook.share.internal.b.a(shareContent.arguments)
                        ?.let {
                            Utility.putNonEmptyString(bundle, "effect_arguments", it.toString())
                        }
                } catch (e: JSONException) {
                    throw FacebookException("Unable to create a JSON Object from the provided CameraEffectArguments: " + e.message)
                }
                bundle
            }

            is ShareStoryContent -> {
                // Same source order as the media branch: bitmap, then image URL, then a video's
                // local URL. The staged bundle carries type, uri and, when
                // AppUtils.getUriExtension returns one for the attachment's c field, extension. A
                // missing asset, or one with no source, leaves bg_asset unset.
                val stagedBackgroundAsset: Bundle? =
                    shareContent.backgroundAsset
                        ?.let { backgroundAsset ->
                            var bitmap: Bitmap? = null
                            var uri: Uri? = null
                            when (backgroundAsset) {
                                is SharePhoto -> {
                                    bitmap = backgroundAsset.bitmap
                                    uri = backgroundAsset.imageUrl
                                }

                                is ShareVideo -> {
                                    uri = backgroundAsset.localUrl
                                }
                            }
                            val attachment = if (bitmap != null) {
                                H_2.c(callId, bitmap)
                            } else if (uri != null) {
                                H_2.d(callId, uri)
                            } else {
                                null
                            }
                            attachment?.let {
                                val bundle = Bundle()
                                bundle.putString("type", backgroundAsset.mediaType.name)
                                bundle.putString("uri", it.d)
                                AppUtils.getUriExtension(it.c)?.let { extension ->
                                    Utility.putNonEmptyString(bundle, "extension", extension)
                                }
                                H_2.a(listOf(it))
                                bundle
                            }
                        }

                // Handled like the background asset but with a photo only, and the staged bundle
                // carries no type key.
                val stagedInteractiveAsset: Bundle? =
                    shareContent.stickerAsset?.let { interactiveAsset ->
                        ArrayList<SharePhoto>().add(interactiveAsset)
                        val bitmap = interactiveAsset.bitmap
                        val imageUrl = interactiveAsset.imageUrl
                        val attachment = if (bitmap != null) {
                            H_2.c(callId, bitmap)
                        } else if (imageUrl != null) {
                            H_2.d(callId, imageUrl)
                        } else {
                            null
                        }
                        attachment?.let {
                            val bundle = Bundle()
                            bundle.putString("uri", it.d)
                            AppUtils.getUriExtension(it.c)?.let { extension ->
                                Utility.putNonEmptyString(bundle, "extension", extension)
                            }

                            H_2.a(listOf(it))
                            bundle
                        }
                    }

                val bundle = shareContent.createBaseBundle()
                stagedBackgroundAsset?.let { bundle.putParcelable("bg_asset", it) }
                stagedInteractiveAsset?.let {
                    bundle.putParcelable(
                        "interactive_asset_uri",
                        it
                    )
                }
                // An empty color list is turned into null, so top_background_color_list is added
                // only when it holds at least one color.
                shareContent
                    .backgroundColorList
                    ?.let { backgroundColorList ->
                        if (backgroundColorList.isEmpty()) null else ArrayList(
                            backgroundColorList
                        )
                    }
                    ?.let {
                        bundle.putStringArrayList(
                            "top_background_color_list",
                            it
                        )
                    }
                Utility.putNonEmptyString(bundle, "content_url", shareContent.attributionLink)
                bundle
            }

            else -> null
        }
    }

    /**
     * Keys shared by every share type. DATA_FAILURES_FATAL is always false. FRIENDS is added only
     * for a non-empty people id list, and HASHTAG is added only when a hashtag is present.
     */
    @JvmStatic
    fun ShareContent<*, *>.createBaseBundle(): Bundle {
        val bundle = Bundle()

        Utility.putUri(bundle, "LINK", contentUrl)
        Utility.putNonEmptyString(bundle, "PLACE", placeId)
        Utility.putNonEmptyString(bundle, "PAGE", pageId)
        Utility.putNonEmptyString(bundle, "REF", ref)
        Utility.putNonEmptyString(bundle, "REF", ref)
        bundle.putBoolean("DATA_FAILURES_FATAL", false)

        val peopleIds = peopleIds
        if (peopleIds != null && peopleIds.isNotEmpty()) {
            bundle.putStringArrayList("FRIENDS", ArrayList(peopleIds))
        }

        Utility.putNonEmptyString(bundle, "HASHTAG", shareHashtag?.hashtag)

        return bundle
    }


    /**
     * Serializes FormParam entries as key=value pairs joined by '&'. String values are written
     * raw, and ByteArray and File values as Base64 that is then URL-encoded. Null entries are
     * skipped without advancing i. A param whose value is null or of another type writes nothing
     * but still advances i. So [a=null, b="2"] gives "&b=2", and [a="1", b=null, c="2"] gives
     * "a=1&c=2". An empty list returns an empty array.
     */
    @JvmStatic
    fun encodeUploadList(uploadList: ArrayList<*>) : ByteArray {
        val buffer = ByteArrayOutputStream()
        try {
            if (uploadList.size > 0) {
                var i = 0
                val it = uploadList.iterator()
                while (it.hasNext()) {
                    // An element that is not a FormParam throws ClassCastException here, which the
                    // outer catch logs and rethrows.
                    val param = it.next() as FormParam?
                    if (param != null) {
                        var s = ""
                        if (i > 0)
                            s = "&";
                        i++;

                        val obj = param.value
                        if (obj != null) {
                            if (obj is String) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                buffer.write(obj.toByteArray(charset("UTF-8")))

                            } else if (obj is ByteArray) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                // The Base64 text is URL-encoded because it can contain '+', '/'
                                // and '=', which would otherwise clash with the key=value and '&'
                                // syntax.
                                buffer.write(URLEncoder.encode(String(Base64.encode(obj, 2), charset("UTF-8")), "UTF-8").toByteArray(charset("UTF-8")))
                            } else if (obj is File) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                // If the file read fails, the error is logged and rethrown, so
                                // encoding stops.
                                try {
                                    val byte = AbstractDecoder.readFileBytes(obj)
                                    buffer.write(URLEncoder.encode(String(Base64.encode(byte, 2), charset("UTF-8")), "UTF-8").toByteArray(charset("UTF-8")))
                                } catch (e: Exception) {
                                    Log.e("UploadHelper encode1", e.message, e)
                                    throw e
                                }

                            }
                        }
                    }

                }
            }
            buffer.flush()
            return buffer.toByteArray()
        } catch (e: Exception) {
            Log.e("UploadHelper encode2", e.message, e)
            throw e;
        } finally {
            buffer.close()
        }
    }

    /**
     * Same encoding and separator rules as encodeUploadList, applied to a vararg array. A null
     * param is skipped and does not count toward the separator.
     */
    @JvmStatic
    fun encodeUploadParams(vararg params: FormParam?): ByteArray {
        val buffer = ByteArrayOutputStream()
        try {
            if (params.isNotEmpty()) {
                var i = 0
                val it = params.iterator()
                while (it.hasNext()) {
                    val param = it.next()
                    if (param != null) {
                        var s = ""
                        if (i > 0)
                            s = "&"
                        i++

                        val obj = param.value
                        if (obj != null) {
                            if (obj is String) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                buffer.write(obj.toByteArray(charset("UTF-8")))

                            } else if (obj is ByteArray) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                buffer.write(URLEncoder.encode(String(Base64.encode(obj, 2), charset("UTF-8")), "UTF-8").toByteArray(charset("UTF-8")))
                            } else if (obj is File) {
                                buffer.write((s + param.key + "=").toByteArray(charset("UTF-8")))
                                try {
                                    val byte = AbstractDecoder.readFileBytes(obj)
                                    buffer.write(URLEncoder.encode(String(Base64.encode(byte, 2), charset("UTF-8")), "UTF-8").toByteArray(charset("UTF-8")))
                                } catch (e: Exception) {
                                    Log.e("UploadHelper encode1", e.message, e)
                                    throw e
                                }

                            }
                        }
                    }

                }
            }
            buffer.flush()
            return buffer.toByteArray()
        } catch (e: Exception) {
            Log.e("UploadHelper encode2", e.message, e)
            throw e
        } finally {
            buffer.close()
        }
    }

    /**
     * Interpolates each ARGB channel from a toward b by fraction f, truncating toward zero.
     * Example: f=0.5, a=0xFF000000, b=0xFFFFFFFF keeps alpha at 255, and each color channel
     * becomes 0+(255*0.5).toInt()=127, giving 0xFF7F7F7F.
     */
    @JvmStatic
    fun blendColor(f: Float, a: Int, b: Int): Int {
        // 24 and 0xff is 24, so this is a.ushr(24). The unsigned shift leaves only the top byte,
        // with no sign extension to mask off.
        val i0 = a.ushr(24 and 0xff)
        val i1 = b.ushr(24 and 0xff)
        val ia = i0 + ((i1 - i0) * f).toInt()
        val i2 = a.ushr(16) and 0xff
        val i3 = b.ushr(16) and 0xff
        val ir = i2 + ((i3 - i2) * f).toInt()
        val i4 = a.ushr(8) and 0xff
        val i5 = b.ushr(8) and 0xff
        val ig = i4 + ((i5 - i4) * f).toInt()
        val i6 = a and 0xff
        val i7 = b and 0xff
        val ib = i6 + ((i7 - i6) * f).toInt()

        return ia shl 24 or (ir shl 16) or (ig shl 8) or ib
    }

    /** Returns the first ad of the strategy whose platform is supported, else its first ad. */
    @JvmStatic
    fun selectSupportedAd(adStrategy: AdStrategy?) : AdRequest2? {
        if (adStrategy == null)
            return null
        val list = adStrategy.adList
        if (list.isEmpty())
            return null
        // Fallback when no ad passes isSupport: the first ad is returned even though it is
        // unsupported.
        var ad: AdRequest2 = list[0]
        val api = AdManager.getOrCreateGroup()
        for (tmp in list) {
            if (api.isSupport(tmp.sdkType, tmp.adType)) {
                ad = tmp
                break
            }
        }
        return ad
    }

    /**
     * Calls the static android.app.ActivityThread.currentActivityThread through ReflectMethod and
     * caches a non-null result. Any Throwable is swallowed, so a failed lookup returns the cached
     * value (null at first) and is repeated on the next call.
     */
    @JvmStatic
    fun getCurrentActivityThread(): Any? {
        try {
            if (null == currentActivityThread) {
                val clazz = Class.forName("android.app.ActivityThread")
                val m = ReflectMethod(clazz, "currentActivityThread")
                val mo: Any?
                synchronized(m) {
                    mo = m.invoke()
                }
                currentActivityThread = mo
            }
        } catch (throwable: Throwable) {
            throwable.message
        }
        return currentActivityThread
    }

    @JvmStatic
    fun buildDeviceQuery(query: String?) : String {
        var s = ""
        try {
            Uri.parse(query).query?.split("&")?.let {
                val json = org.json.JSONObject()
                for (p in it) {
                    p ?: continue
                    // String.split semantics: trailing empty parts are dropped
                    val ps = p.split("=").dropLastWhile { part -> part.isEmpty() }
                    val size = ps.size
                    val k = StringBuilder()
                    if (size > 1) {
                        k.append(ps[0].lowercase())
                        if ("sw".equals(k.toString(), ignoreCase = true)
                            || "sh".equals(k.toString(), ignoreCase = true)
                            || "appver".equals(k.toString(), ignoreCase = true)
                            || "corever".equals(k.toString(), ignoreCase = true)
                            || "mt".equals(k.toString(), ignoreCase = true)
                            || "x".equals(k.toString(), ignoreCase = true)
                            || "appid".equals(k.toString(), ignoreCase = true)
                            || "LangId".equals(k.toString(), ignoreCase = true)
                            || "chl".equals(k.toString(), ignoreCase = true)
                            || "sid".equals(k.toString(), ignoreCase = true)
                            || "guid".equals(k.toString(), ignoreCase = true)
                            || "userid".equals(k.toString(), ignoreCase = true)
                            || "device".equals(k.toString(), ignoreCase = true)
                            || "idfa".equals(k.toString(), ignoreCase = true)
                        ) {
                            json.put(k.toString().lowercase(), ps[1])
                        }
                        if ("sysreleasever".equals(k.toString(), ignoreCase = true))
                            json.put("osver", ps[1])
                        if ("AndroidIdForDeviceGUID".equals(k.toString(), ignoreCase = true))
                            json.put("androidid", ps[1])
                        if ("syslanguage".equals(k.toString(), ignoreCase = true))
                            json.put("locale", ps[1])
                    }
                }
                json.put("timestamp", System.currentTimeMillis())
                val timeZone = TimeZone.getDefault()
                // Seconds added to UTC: the zone's offset at the current time, including DST only
                // when it is in effect. For example, an offset of 3600000 ms gives 3600.
                json.put("utcoffset", timeZone.getOffset(System.currentTimeMillis()) / 1000L)
                try {
                    // An encoding failure only leaves device2 out; the rest of the JSON is still
                    // returned.
                    json.put("device2", URLEncoder.encode(Build.DEVICE, "utf-8"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                json.put("build", Build.ID)
                s = json.toString()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return s
    }

    /**
     * Collects every AnalyticsApi found by ServiceLoader into one AnalyticsRegistry. If loading
     * throws partway, the services added before the failure are kept and the registry is still
     * cached, so loading is not retried.
     */
    @JvmStatic
    fun getAnalyticsServices(): AnalyticsRegistry? {
        if (null == analyticsServices) {
            val serviceList = ArrayList<AnalyticsApi>()
            try {
                ServiceLoader.load(AnalyticsApi::class.java).forEach {
                    serviceList.add(it)
                }
            } catch (t: Throwable) {
                AppUtils.printThrowable(t)
            }

            analyticsServices =
                AnalyticsRegistry().apply {
                    apis = ArrayList()
                    apis.addAll(serviceList)
                }
        }
        return analyticsServices
    }

    /**
     * Measures the view at exactly rootWidth with an unspecified height. It sets the layout height
     * to WRAP_CONTENT for the measure pass and then restores the original value, so the params are
     * unchanged on return. A view without layout params is measured as is. Only measure runs, not
     * layout.
     */
    @JvmStatic
    fun measureViewHeight(view: View, rootWidth: Int) : Int {
        val viewLayoutParams = view.layoutParams
        var suggestedHeight = 0
        if (null != viewLayoutParams) {
            suggestedHeight = viewLayoutParams.height
            viewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        val verticalSpec = View.MeasureSpec.makeMeasureSpec(16777215, View.MeasureSpec.UNSPECIFIED)
        val horizontalSpec = View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY)
        view.measure(horizontalSpec, verticalSpec)
        val computedMeasuredHeight = view.measuredHeight
        if (null != viewLayoutParams) {
            viewLayoutParams.height = suggestedHeight
        }
        return computedMeasuredHeight
    }

    /**
     * Passes the two AnalyticsTracker values, plus the fixed first argument 4, to a
     * DispatchHandler. context may be null here and is passed through unchecked.
     */
    @JvmStatic
    fun createTrackingParams(context: Context?) : DispatchHandler {
        val gaid = AnalyticsTracker.getPrimaryPair(context)
        val ua = AnalyticsTracker.getSecondaryPair(context)
        return DispatchHandler(4, gaid, ua)
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        // Compares the calling thread with the main Looper's thread by identity.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * Posts ADPositionExposure, with ExposureAction(slot, 1) as the action. Nothing is posted when
     * either argument is null.
     */
    @JvmStatic
    fun trackAdExposure(context: Context?, slot: AdSlot?) {
        if (context != null && slot != null) {
            val params = createTrackingParams(context)
            val event = "ADPositionExposure"
            val action = ExposureAction(slot, 1)
            postTracking(params, action, event)
        }
    }

    @JvmStatic
    fun trackViewExposure(view: View, slot: AdSlot?) {
        if (slot == null)
            return
        // The context is whatever g_2.d returns for the view. trackAdExposure then drops the event
        // if that is null.
        val context = g_2.d(view)
        trackAdExposure(context, slot)
    }

    /**
     * Only context must be non-null. ad and slot go to WatchSuccessAction as they are, even when
     * null.
     */
    @JvmStatic
    fun trackAdWatchSuccess(context: Context?, ad: AdInfo?, slot: AdSlot?) {
        context ?: return
        val params = createTrackingParams(context)
        val event = "ADWatchSuccess"
        val action = WatchSuccessAction(ad, slot, 0)
        postTracking(params, action, event)
    }

    /**
     * Skipped when the strategy is null or has no ads. context may be null and still reaches
     * createTrackingParams.
     */
    @JvmStatic
    fun trackAdInvocation(context: Context?, ad: AdUnit?, adStrategy: AdStrategy?) {
        adStrategy ?: return
        if (adStrategy.adList.isEmpty())
            return
        val param = createTrackingParams(context)
        val event = "ADInvocation"
        postTracking(param, CallbackDispatcher(0, ad, adStrategy), event)
    }

    @JvmStatic
    fun trackAdRequest(context: Context?, tt: Long, isFallback: Boolean, listener: AdRequestListener?, ad: AdInfo?, adStrategy: AdStrategy?) {
        val param = createTrackingParams(context)
        val event = "ADRequest"
        // AdRequestListener is an import alias of AdError2, so this cast never changes the type.
        // tt and isFallback are stored in the reporter with the ad and strategy.
        val action = AdResultReporter(isFallback, listener as AdError2?, ad, adStrategy, tt)
        postTracking(param, action, event)
    }

    @JvmStatic
    fun postTracking(param: DispatchHandler, action: EventReporter, event: String) {
        // Shared by every track* method. Each event is queued as a DispatchTask on EventBus with 0
        // as its first argument, and nothing is sent from this call itself.
        EventBus.post(DispatchTask(0, param, action, event))
    }

    /** Starts [block] undispatched on [disposeHandle], completing [completionEvent] unless it suspends. */
    @JvmStatic
    fun <T> awaitSafely(
        completionEvent: r_2<T>,
        disposeHandle: r_2<T>,
        block : suspend r_2<T>.() -> T) : Any? {
        // Runs block on the calling thread, with disposeHandle as receiver and completionEvent as
        // completion. A throw is caught and wrapped in u_2 with false, so it follows the same path
        // below as a returned value.
        val result = try {
            block.startCoroutineUninterceptedOrReturn(disposeHandle, completionEvent)
        } catch (e: Throwable) {
            u_2(e, false)
        }
        // A suspended block returns the marker at once, and completionEvent is resumed later as
        // its continuation.
        if (result === COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        // The result is handed to completionEvent.S. If that returns I_2.e, the suspended marker
        // is returned. Otherwise g0 runs before the value is inspected. A u_2 value throws its a
        // field, and any other value is returned through I_2.r.
        val job = completionEvent.S(result)
        if (job === I_2.e)
            return COROUTINE_SUSPENDED
        completionEvent.g0()
        if (job is u_2)
            throw job.a
        return I_2.r(job)
    }
}
