/*
 * Fetches and caches what a video player needs for one series: the episode list, episode details,
 * back-press recommendations, pay-page configs, purchases and encrypted subtitles. Every request
 * is built with ApiRequestBuilder, sent through httpHelper with setSync(true), and its result is
 * cast to the expected response type, with code 200 treated as success. Results are kept in
 * mutable fields that later calls read instead of fetching again, and seriesId must be set first
 * because every series-scoped body sends it. requestBuyEpis ties the flows together: it buys an
 * episode, reloads the list, patches the unlocked item in place and fetches the new detail.
 */
package com.fenlevel.video

import com.tormelin.extend.HttpClientHolder
import com.fenlevel.network.data.ActivityItem
import com.fenlevel.network.data.AdEventRespVo
import com.fenlevel.network.data.BackRecommendResp
import com.fenlevel.network.data.BackRecommendVo
import com.fenlevel.network.data.BackStepNormalItems
import com.fenlevel.network.data.BoolDataResp
import com.fenlevel.network.data.EpisDetailResp
import com.fenlevel.network.data.NextInterScreenAdsConfigVO
import com.fenlevel.network.data.PayPageConfigResp
import com.fenlevel.network.data.PayPageConfigVo
import com.fenlevel.network.data.RemoveAdsConfigVO
import com.fenlevel.network.data.RemoveInterAdRespVo
import com.fenlevel.network.data.TalvoTecResp
import com.fenlevel.network.data.Series
import com.fenlevel.network.data.SeriesDetailResp
import com.fenlevel.network.data.SeriesListResp
import com.fenlevel.video.adapter.VideoPageData
import analytics.Logger
import codec.base64Decode
import app.auth.ApiRequestBuilder
import app.codec.AbstractDecoder.Companion.getVideoCloseCount
import subtitle.SrtFile
import subtitle.SrtParser

import java.util.ArrayList
import java.util.concurrent.ConcurrentSkipListMap

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class VideoRepository(
    val httpHelper: HttpClientHolder,
) {

    /**
     * Episode-id strings mapped to in-flight or finished detail loads, so overlapping callers can
     * await one Deferred; a concurrent map allows puts and removes from different threads.
     */
    val entryCache = ConcurrentSkipListMap<String, Deferred<VideoPageData?>>()
    /** The recommendation's name for the same request queue. */
    val httpClient: HttpClientHolder get() = httpHelper
    /**
     * Parsed subtitle files keyed by download URL, filled only by loadEncryptedContent after a
     * successful decrypt and parse.
     */
    private val lruCache = LimitedSizeMap<String, SrtFile>(5)
    /**
     * Sent as the page size with page number 1 on every series list request.
     */
    private val pageSize = 999_999_999

    var seriesDetailResp: SeriesDetailResp? = null
    private var seriesListResp: SeriesListResp? = null
    var activityItemAlt: ActivityItem? = null
    var activityItem: ActivityItem? = null
    var backRecommend: BackRecommendVo? = null
    var talvoTecList: ArrayList<Series>? = null
    var backStepNormalItems: BackStepNormalItems? = null
    var nextInterScreenAdsConfig: NextInterScreenAdsConfigVO? = null
    var removeAdsConfig: RemoveAdsConfigVO? = null
    var seriesId: Long = 0
    var adEventResp: AdEventRespVo? = null
    var removeInterAdResp: RemoveInterAdRespVo? = null
    /** When an ad was last shown for this series; switching series sets it back to 0. */
    var lastShowTime = 0L
    /** Ad loads running for this series; switching series cancels and clears them. */
    val adJobs = HashMap<String, Job?>()
    /** The ad scene of the inter-screen ads between episodes, when a config names one. */
    var scene: String? = null
    /** The series' popup configs as the player last held them; switching series clears them. */
    var unlockConfig: Any? = null
    var rechargeConfig: Any? = null
    var rewardConfig: Any? = null
    var signConfig: Any? = null
    var followConfig: Any? = null
    var levelConfig: Any? = null

    /**
     * Starts at -1 while backRecommend is null, so the first requestBackRecommend1 call always
     * goes to the network.
     */
    private var lastBackRecommendEpisId: Long = -1

    /** Shares one running detail load of an episode with the calls that overlap it. */
    fun putLoadCache(episId: String?, load: Deferred<VideoPageData?>) {
        // A null id is ignored, so the load is not shared.
        if (episId != null) entryCache[episId] = load
    }

    fun removeLoadCache(episId: String?) {
        if (episId != null) entryCache.remove(episId)
    }

    /**
     * Returns the cached list unless forcePull is set or nothing has been cached yet. Only a
     * code-200 response replaces the cache and nextInterScreenAdsConfig; any other response is
     * still returned to the caller but is not kept.
     */
    fun loadSeriesList(forcePull: Boolean = false): SeriesListResp? {
        return if (forcePull || seriesListResp == null) {
            val body = ApiRequestBuilder().apply {
                addParam(1, "pageNo")
                addParam(pageSize, "pageSize")
                addParam(seriesId, "seriesId")
                path = "video/app/series/page"
            }

            val resp = httpHelper.newRequest().apply {
                dataClass = SeriesListResp::class.java
                paramBuilder = body
                setNeedEncrypt()
                headerParamBuilder = body
                jsonParamBuilder = body
                setSync(true)
            }.postJson() as SeriesListResp?
            if (resp?.code == 200) {
                seriesListResp = resp
                nextInterScreenAdsConfig = resp.data?.adsConfigVO?.nextInterScreenAdsConfigVO
            }
            return resp
        } else
            seriesListResp
    }

    suspend fun loadBackRecommend(episId: Long): Unit {
        // Runs first and is not inside the try below, so its exceptions reach the caller.
        requestBackRecommend1(episId)
        // The list is fetched once per repository; after a failure it stays null, so the next call
        // tries again.
        if (talvoTecList == null) {
            try {
                val body = ApiRequestBuilder().apply {
                    path = String.format("video/app/series/talvoTec/%s", seriesId)
                    // One more than the close count, e.g. a count of 2 sends callTimes 3.
                    addParam(getVideoCloseCount() + 1, "callTimes")
                }
                val reps = httpHelper.newRequest().apply {
                    dataClass = TalvoTecResp::class.java
                    paramBuilder = body
                    setNeedEncrypt()
                    setSync(true)
                }.postJson() as TalvoTecResp?

                reps?.data?.let {
                    if (reps.code == 200) {
                        talvoTecList = it.toCollection(ArrayList())
                    }
                }
            }catch (e:Exception){
                Logger.log(5, e)
            }

        }
    }

    /**
     * Returns null only when the item has no episode id. Otherwise it updates and returns the same
     * object, even when the detail request yields nothing.
     */
    suspend fun loadEpisDetail(videoPageData: VideoPageData): VideoPageData? {
        val episIdStr = videoPageData.episItem?.episId?.toString()
        if (episIdStr.isNullOrEmpty()) {
            Logger.log(5, IllegalArgumentException("loadEpisDetail  episIdStr is null"))
            return null
        }
        val resp = requestEpisDetailResp(episIdStr)
        videoPageData.updateEpisVO(resp?.data)
        // Runs after updateEpisVO because it reads the new episVO and its unlock info.
        fillPayPageConfig(videoPageData)
        return videoPageData
    }

    /**
     * 获取付费页积木配置
     */
    fun getPayPageConfig(videData: VideoPageData, scene: Int): PayPageConfigResp? {
        val episVO = videData.episVO ?: return null
        val body = ApiRequestBuilder().apply {
            path = "pay/app/pay/getPayPageConfig"
            addParam(seriesId, "seriesId") //剧id
            addParam(episVO.episNum, "episNum") //当前剧集num
            addParam(episVO.price, "episValue")  //当前剧集值
            // Scene 0 means the parameter is left out of the request.
            if (scene != 0) {
                addParam(scene, "scene") //场景值，为 0 时不传
            }
        }
        val req = httpHelper.newRequest().apply {
            dataClass = PayPageConfigResp::class.java
            paramBuilder = body
            setSync(true)
        }
        return req.postJson() as PayPageConfigResp?
    }

    /**
     * 当前集解锁余额不足时加载付费页积木配置数据
     */
    fun fillPayPageConfig(data: VideoPageData) {
            // Nothing is fetched unless the episode has unlock info reporting that the balance is
            // not enough. A non-200 reply leaves payPageConfig unchanged, and a 200 reply with no
            // data sets EMPTY.
            val episVO = data.episVO ?: return
            val appUnLockVO = episVO.appUnLockVO  ?: return
            if (!appUnLockVO.isEnough) {
                val resp = getPayPageConfig(
                    data,
                    0
                )
                if (resp?.code == 200) {
                    data.payPageConfig = resp.data?:PayPageConfigVo.EMPTY
                }
            }

    }


    /**
     * 解密字幕
     */
    fun loadEncryptedContent(secret: String?, url: String): SrtFile? {

        // The cache is checked before the secret, so a URL parsed earlier is returned even when
        // this call has no secret.
        if (url.isNotEmpty() && lruCache.containsKey(url)) {
            return lruCache[url]
        }
        // Secrets shorter than nine characters are rejected before any download, because the key
        // needs the first nine.
        if (secret.isNullOrEmpty() || secret.length < 9) {
            return null
        }
        if (url.isEmpty()) {
            return null
        }
        val httpRequest = httpHelper.newRequest().apply {
            dataClass = String::class.java
            this.url = url
            setSync(true)
        }
        // The body is fetched as a raw string, which is Base64-decoded before decryption.
        val result = httpRequest.get() as String?
        if (result.isNullOrEmpty()) {
            return null
        }

        // The key is a fixed prefix followed by the first nine characters of the secret, converted
        // to UTF-8 bytes.
        val key = "acmeapp" + secret.take(9)
        var decryptText: String? = null
        try {
            // 创建 Cipher 实例
            val cipher = Cipher.getInstance("AES")

            // 创建 SecretKeySpec 对象
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")

            // 初始化 Cipher 为解密模式
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)

            // 解码 AES 字节数组为明文
            val decryptedBytes = cipher.doFinal(result.base64Decode())

            // 将解密后的字节数组转换为字符串
            decryptText = String(decryptedBytes, Charsets.UTF_8)

        } catch (e: Exception) {
            // A decrypt failure is only logged; decryptText stays null, so the call returns null
            // below.
            Logger.log(5, e)
        }
        if (decryptText.isNullOrEmpty()) {
            return null
        }

        //解析SRT
        var srtFile: SrtFile? = null
        try {
            srtFile = SrtParser.parse(decryptText)
        } catch (e: Exception) {
            Logger.log(5, e)

        }

        // A file with no entries, or with no region in its header or on any entry, is treated as a
        // failure and is not cached, so the next call downloads it again.
        if (srtFile?.entries?.isNotEmpty() != true || (srtFile.attributes.region == null && srtFile.entries.all { it.region == null })) {
            return null
        }
        // The source and cache entry are set only after all checks pass, so failed downloads are
        // never cached.
        srtFile.source = url
        lruCache[url] = srtFile
        return srtFile

    }


    suspend fun requestBackRecommend1(episId: Long) {
        //相同集只请求一次
        if (episId == lastBackRecommendEpisId && backRecommend != null) {
            return
        }
        // Clearing backRecommend here means a non-200 reply below leaves it null, so the next call
        // for the same episode requests again.
        withContext(Dispatchers.Main) {
            // The episode id is recorded, and the previous recommendation dropped, on the main
            // dispatcher before the request is sent.
            lastBackRecommendEpisId = episId
            backRecommend = null
        }
        val body = ApiRequestBuilder().apply {
            addParam(seriesId, "seriesId")
            // With -1 the request carries only the series id.
            if(episId != -1L){
                addParam(episId, "episId")
            }
            path = "pay/app/pay/getBackRecommend"
        }
        val req = httpHelper.newRequest().apply {
            dataClass = BackRecommendResp::class.java
            paramBuilder = body
            setNeedEncrypt()
            headerParamBuilder = body
            jsonParamBuilder = body
            setSync(true)
        }
        val resp = req.postJson() as BackRecommendResp?
        if (resp?.code == 200 && resp.data != null) {
            backRecommend = resp.data
        }
    }

    /**
     * Always returns a list that starts with an item for the requested episode. Any failure before
     * the detail fetch returns just the original item.
     */
    suspend fun requestBuyEpis(videoPageData: VideoPageData): ArrayList<VideoPageData> {
        val episVO = videoPageData.episVO
        val data = ArrayList<VideoPageData>().apply {
            add(videoPageData)
        }
        episVO ?: return data

        val episItem = videoPageData.episItem ?: return data

        val episIdStr = episVO.episId.toString() ?: return data
        val seriesIdStr = seriesId.toString() ?: ""

        val body = ApiRequestBuilder().apply {
            addParam(episIdStr, "episId")
            addParam(episVO.episNum, "episNum")
            addParam(episItem.isPlayAhead, "isPlayAhead")
            addParam(seriesId, "seriesId")
            path = "account/app/wallet/buyEpis"
        }

        val resp = httpHelper.newRequest().apply {
            dataClass = BoolDataResp::class.java
            paramBuilder = body
            setNeedEncrypt()
            headerParamBuilder = body
            jsonParamBuilder = body
            setSync(true)
        }.postJson() as BoolDataResp?

        if (resp == null || resp.data != true) {
            return data
        }

        //加载剧集列表
        loadSeriesList(true)

        // 数据准备
        val items = seriesListResp?.data?.items

        if (items == null) {
            return data
        }
        // Matches by id because the list was just reloaded and holds new objects.
        val target = items.find { it.episId == episIdStr.toLong() } ?: return data

        // 这里修改 items 中在列表中的相关对象的 isLocked 值
        val newTarget = target.copy(isLock = false)
        // The unlocked copy is put back at the old index inside the cached list, so later
        // loadSeriesList calls without forcePull see it as unlocked.
        val originIndex = items.indexOf(target)
        val remove = items.remove(target)
        if (remove) {
            items.add(originIndex, newTarget)
        }

        // 继续播放
        return requestEpisDetailResp(episIdStr)?.let {
            if (it.code == 200) {
                val response = VideoPageData(
                    videoPageData.seriesId,
                    0,
                    newTarget,
                    videoPageData.seriesVO,
                    videoPageData.series
                ).apply {
                    this.updateEpisVO(it.data)
                }
                data.clear()
                // 更新播放项
                data.add(response)

                // 添加下一集播放项
                val nextTarget = items.find {
                    it.episIndex == target.episIndex + 1
                }
                if (nextTarget != null) {
                    data.add(
                        VideoPageData(
                            seriesIdStr, 1,
                            nextTarget, videoPageData.seriesVO,
                        )
                    )
                }
            }
            // Returns from requestBuyEpis itself, so the ?: fallback applies only when the detail
            // response is null.
            return data
        } ?: data
    }

    /**
     * The episode id is placed in the URL path rather than sent as a parameter.
     */
    suspend fun requestEpisDetailResp(episIdStr: String): EpisDetailResp? {
        val body = ApiRequestBuilder().apply {
            path = String.format("video/app/epis/detail/%s", episIdStr)
        }
        val req = httpHelper.newRequest().apply {
            dataClass = EpisDetailResp::class.java
            paramBuilder = body
            headerParamBuilder = body
            jsonParamBuilder = body
            setSync(true)
        }
        return req.postJson() as EpisDetailResp?
    }
}
