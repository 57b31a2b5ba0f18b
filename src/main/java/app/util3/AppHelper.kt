/*
 * Combines an abstract ad-listener base class with a set of static helpers. The base class decodes
 * bitmaps through an overridable hook and routes each AdListener2 callback into open methods that
 * subclasses override; some of these pass through a second open method first. In the companion,
 * buildBaseParams gathers app, device and user fields. buildEventParams copies those fields
 * without uid and nickname, then adds locale, ad, consent and tracking fields. Further helpers
 * compute SHA1 fingerprints of the signing certificates, parse an RSA key from PEM text and check
 * SHA256withRSA signatures. They also fetch a key by id with a five-second wait and post work to
 * the main thread.
 */
package app.util3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import androidx.media3.exoplayer.audio.j
import com.tormelin.advertise.AdvertiseFactory
import com.facebook.appevents.i
import com.facebook.t_2
import com.fenlevel.ApplicationInit
import com.fenlevel.AppConfig
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.user.UserManager
import com.tiktok.appevents.a_2
import advertise.AdManager
import analytics.Logger
import app.ads.AdEventListener
import app.ads.AdListener2
import advertise.AdError2
import advertise.AdInfo
import app.dispatch4.TaggedHandler
import app.link.LinkConfig
import app.locale2.LocaleUtils
import app.net.client.CallWrapper
import consent.ConsentManager
import java.io.Serializable
import java.lang.reflect.Field
import java.net.URL
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Currency
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call

abstract class AppHelper : AdEventListener, AdListener2 {


    /**
     * 格式化源数据到指定大小的图片
     *
     * @param source
     * 图片源数据
     * @param options
     * 读取选项
     * @return 返回图片
     */
    open fun decodeBitmapWithOptions(source: Serializable, options: BitmapFactory.Options): Bitmap? = null
    /**
     * 格式化图片
     *
     * @param source - 图片源数据
     * @return 返回图片
     */
    fun decodeBitmap(source: Serializable): Bitmap? {
        // The base hook returns null, so decodeBitmap returns null unless a subclass overrides
        // decodeBitmapWithOptions.
        val options = BitmapFactory.Options();
        var bitmap: Bitmap?
        options.apply {
            inJustDecodeBounds = false
            inPreferredConfig = Bitmap.Config.RGB_565         // 默认解码配置为low quality 适当控制
        }
        bitmap = decodeBitmapWithOptions(source, options)
        // inJustDecodeBounds was just set to false, so the second pass runs only if the hook
        // switched it on, for example to read bounds only. The second pass then decodes fully at
        // sample size 1.
        if (!options.inJustDecodeBounds) return bitmap
        // 设置缩放比例
        options.apply {
            inSampleSize = 1
            inJustDecodeBounds = false
        }
        // 使用缩放比例再次读取源图片获取位图
        return decodeBitmapWithOptions(source, options)
    }

    override fun onAdEvent(vo: AdEventRespVo) {

    }

    /*
     * As an ad listener (DebugAdListener, OpenAdCallback) each of AdListener2's calls reaches the
     * names that the subclasses override: the ad loaded, shown, failed with an error, closed.
     */
    override fun onAdLoaded(info: AdInfo) = onLoaded(info)

    /**
     * The AdInfo from a failure goes to onAdShown, and from there to onLoadFinished unless
     * onAdShown is overridden.
     */
    override fun onAdFailed(info: AdInfo) = onAdShown(info)

    /**
     * The rewarded callback's AdError2 passes through onAdError to onFailed.
     */
    override fun onAdRewarded(error: AdError2) = onAdError(error)

    override fun onAdClose() {
    }

    open fun onLoaded(info: AdInfo) {
    }

    /**
     * A subclass that overrides onAdShown without calling super also stops onLoadFinished from
     * running on the failure path.
     */
    open fun onAdShown(info: AdInfo) = onLoadFinished(info)

    open fun onLoadFinished(info: AdInfo) {
    }

    /**
     * Overriding onAdError without calling super keeps onFailed from running.
     */
    open fun onAdError(error: AdError2) = onFailed(error)

    open fun onFailed(error: AdError2) {
    }

    companion object {
        var adManager: TaggedHandler?=null
        /**
         * Returns the set unstarted, so the caller must call start(). Each axis scales from 1.0 to
         * 0.95 over 800 ms and back again, repeating forever, so the caller has to cancel or end
         * the set to stop it.
         */
        fun pulseAnimation(view: View): AnimatorSet {
            // Create a ScaleX animator on the specified view
            val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.95f)
            scaleX.duration = 800
            scaleX.repeatMode = ValueAnimator.REVERSE
            scaleX.repeatCount  = ValueAnimator.INFINITE

// Create a ScaleY animator on the specified view
            val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.95f)
            scaleY.repeatMode = ValueAnimator.REVERSE
            scaleY.repeatCount = ValueAnimator.INFINITE
            scaleY.duration = 800

            // Create an AnimatorSet to play both animators simultaneously
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY)

            return animatorSet
        }
        fun getAppSignature(ctx: Context): String {
            try {
                val signatures = ctx.packageManager.let { manager ->
                    manager.getPackageInfo(ctx.packageName, PackageManager.GET_SIGNATURES).signatures
                }
                val sb = StringBuilder()
                // One digest object serves every certificate; digest() resets it after each one,
                // so each entry is the hash of a single certificate.
                val signDigest = MessageDigest.getInstance("SHA1")
                signatures?.let { signatures1 ->
                    for (signature in signatures1) {
                        signDigest.update(signature.toByteArray())
                        // Base64.DEFAULT ends each encoding with a newline, so two certificates
                        // produce "hash1\n:hash2\n" once the final colon is trimmed.
                        sb.append(Base64.encodeToString(signDigest.digest(), Base64.DEFAULT)).append(":")
                    }
                }
                if (sb.isNotEmpty()) {
                    // Removes the colon left after the last entry.
                    sb.setLength(sb.length - 1)
                }
                return sb.toString()
            } catch (e: PackageManager.NameNotFoundException) {
            } catch (e: NoSuchAlgorithmException) {
            }
            // Returned when the package is not found or SHA1 is unavailable; other exceptions
            // still propagate.
            return ""
        }

        /**
         * Any exception stops the filling, and the object is returned with only the fields put so
         * far. For example, a non-numeric appId leaves out every field from appid onward.
         */
        fun buildEventParams(): JSONObject {
            val jsonObject = JSONObject()
            try {
                val baseParams = buildBaseParams()
                for (entry in baseParams.entries) {
                    // uid and nickname are dropped, while userid from the base map is kept and set
                    // again below when a user exists.
                    if ("uid" == entry.key) {
                        continue
                    }
                    if ("nickname" == entry.key) {
                        continue
                    }
                    jsonObject.put(entry.key, entry.value)
                }
                jsonObject.put("activityLink", LinkConfig.activityLink)
                // The same locale string fills both locale and syslanguage.
                val locale = LocaleUtils.getSystemLocale().toString()
                jsonObject.put("locale", locale)
                jsonObject.put("osver", Build.VERSION.RELEASE)
                jsonObject.put("androidid", ApplicationInit.appInstanceId)
                // The device and product names are URL-encoded, so spaces become "+".
                jsonObject.put("device2", URLEncoder.encode(Build.DEVICE, "utf-8"))
                jsonObject.put("device3", URLEncoder.encode(Build.PRODUCT, "utf-8").also { it })
                val currentTimeMillis = System.currentTimeMillis()
                jsonObject.put("timestamp", currentTimeMillis)
                jsonObject.put("build", Build.ID)
                jsonObject.put("appid", AppConfig.appId.value.toLong())
                jsonObject.put("syslanguage", locale)

                val adManager = AdManager.group;
                // workingAd holds the supported SDK's name only when a group exists and has at
                // least one ad source; otherwise it holds an empty string.
                val adName =
                if (
                    adManager != null
                    && AdvertiseFactory.AdvertiseGroupImpl.getAdSources(adManager) != null
                    && AdvertiseFactory.AdvertiseGroupImpl.getAdSources(AdManager.group).isNotEmpty()) {
                    val code = AdManager.getOrCreateGroup().getSupportSdk()
                    code?.name ?: ""
                } else {
                    ""
                }

                jsonObject.put("workingAd", adName)
                jsonObject.put("canRequestAds", if (ConsentManager.cdConsentShown) 1 else 0)
                // The value is 1 when Logger.initialized is false and 0 when it is true.
                jsonObject.put("sensorsInitState", if (!Logger.initialized) 1 else 0)

                jsonObject.put("afuid", a_2.d)
                // These two keys are added only for non-empty values, while afuid is always put.
                if (!TextUtils.isEmpty(a_2.e)) {
                    jsonObject.put("fbanonid", a_2.e)
                }
                if (!TextUtils.isEmpty(a_2.f_2)) {
                    jsonObject.put("firebaseInstanceId", a_2.f_2)
                }
                val currentUser = UserManager.currentUser
                if (currentUser != null) {
                    jsonObject.put("userid", currentUser.id)
                }

                jsonObject.put("countryCode", i.getStoreCountryCode())
            } catch (e: Exception) {
            }
            return jsonObject
        }

        /**
         * The LinkedHashMap keeps keys in insertion order, which buildEventParams follows when it
         * copies them.
         */
        @JvmStatic
        fun buildBaseParams(): LinkedHashMap<String, Any?> {
            val linkedHashMap: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>()
            linkedHashMap["mt"] = "4"
            linkedHashMap["chl"] = ApplicationInit.getAppName()
            linkedHashMap["ver"] = "335"
            linkedHashMap["corever"] = AppConfig.coreVersion()
            linkedHashMap["langid"] = ApplicationInit.langId
            linkedHashMap["AndroidIdForDeviceGUID"] = ApplicationInit.appInstanceId
            linkedHashMap["UniqueCdReaderId"] = ApplicationInit.appInstanceId
            val currentUser = UserManager.currentUser
            // userid, uid and nickname are present only when UserManager.currentUser is non-null.
            if (currentUser != null) {
                linkedHashMap["userid"] = currentUser.id
                linkedHashMap["uid"] = currentUser.id
                linkedHashMap["nickname"] = currentUser.nickName
            }
            linkedHashMap["idfa"] = ApplicationInit.cachedValue
            val timeZone = TimeZone.getDefault()
            // The offset is in seconds and includes daylight saving at the current moment; for
            // example, UTC+8 gives 28800000 / 1000 = 28800.
            linkedHashMap["utcoffset"] =
                timeZone.getOffset(System.currentTimeMillis()) / 1000L
            linkedHashMap["appver"] = ApplicationInit.appVersionName
            linkedHashMap["sysreleasever"] = Build.VERSION.RELEASE
            val displayMetrics: DisplayMetrics =
                ApplicationInit.appContext.getResources().getDisplayMetrics()
            linkedHashMap["sw"] = displayMetrics.widthPixels
            linkedHashMap["sh"] = displayMetrics.heightPixels
            linkedHashMap["device"] = Build.MODEL
            // The lookup runs only while i.c is null. A locale with no supported currency makes
            // getInstance throw and stores an empty string, so later calls skip the lookup.
            if (i.c == null) {
                try {
                    i.c =
                        Currency.getInstance(LocaleUtils.getSystemLocale()).currencyCode
                } catch (e: Exception) {
                    i.c = ""
                }
            }
            linkedHashMap["currencyCode"] = i.c
            linkedHashMap["countryCode"] = i.getStoreCountryCode()
            return linkedHashMap
        }

        /**
         * Removes newlines and the PEM header and footer, then decodes the Base64 body as an X.509
         * RSA key. Malformed input throws rather than returning null.
         */
        fun parsePublicKey(key: String): PublicKey {
            val cleanPem = key.replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")

            val keyBytes = Base64.decode(cleanPem, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec)
        }

        /**
         * Blocks the calling thread for up to five seconds, so calling it on the main thread
         * stalls the UI. The lock and condition are created fresh on each call.
         */
        fun fetchOpenIdKey(kid: String): String? {
            val url = URL("https", "www.${t_2.q}", "/.well-known/oauth/openid/keys/")
            // Use ReentrantLock for proper synchronization
            val lock = ReentrantLock()
            val condition = lock.newCondition()
            val keyResult = Ref.ObjectRef<String>()

            // The key is fetched on the executor, which stores it in keyResult and signals the condition
            t_2.d().execute(j(url, keyResult, kid, lock, condition, 6))
            // Wait for the result with a timeout
            lock.withLock {
                // await returns on a signal or after 5000 ms, whichever comes first. The result is
                // read in both cases, so it is null if nothing was stored by then.
                condition.await(5000, TimeUnit.MILLISECONDS)
            }
            return keyResult.element
        }
        // 将任务切回主线程执行
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            // A zero delay still queues the runnable, so it runs after the current message even
            // when called from the main thread.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, 0)
        }

        /**
         * Only IllegalAccessException is swallowed; a wrong object or value type still throws
         * IllegalArgumentException.
         */
        fun Field.setFieldValue(obj: Any, value: Any) {
            try {
                this.set(obj, value)
            } catch (ignored: IllegalAccessException) {
            }
        }

        fun Call<*>.wrapCall(): CallWrapper {
            return CallWrapper(this)
        }

        /**
         * The data is taken as UTF-8 bytes and the signature as URL-safe Base64 using "-" and "_".
         * Any exception, including bad Base64 or a wrong key, yields false, so false does not
         * separate malformed input from a mismatch.
         */
        fun verifySignature(publicKey: PublicKey, data: String, signature: String): Boolean {
            return try {
                // Create a signature instance
                val signatureInstance = java.security.Signature.getInstance("SHA256withRSA")
                signatureInstance.initVerify(publicKey)

                // Update the signature with the raw data
                val dataBytes = data.toByteArray(Charsets.UTF_8)
                signatureInstance.update(dataBytes)

                // Verify the signature
                val decodedSignature = Base64.decode(signature, Base64.URL_SAFE)
                signatureInstance.verify(decodedSignature)
            } catch (e: Exception) {
                false
            }

        }
    }
}
