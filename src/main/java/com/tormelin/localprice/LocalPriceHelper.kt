/*
 * Keeps one process-wide price cache keyed by cdItemId, filled by updateLocalPrice and read by
 * getOrderParam, getPriceString, getPriceText and getOriginString. Most reads first check the pay
 * code against a blacklist and, on a match, skip conversion, returning origin text or an empty
 * map. isDataInValid tells callers to refresh an empty or hour-old cache, and clearCache resets
 * cache and blacklist. goodsInfoService separately writes the raw item maps as JSON into the cache
 * directory.
 */
package com.tormelin.localprice

import price.LocalPriceData
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.tormelin.localprice.data.GoogleItemData
import com.tormelin.localprice.data.TransmissionData
import java.io.File
import java.util.ArrayList
import java.util.Currency
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

object LocalPriceHelper {
    /**
     * 将商品信息以 JSON 写入缓存文件
     */
    fun goodsInfoService(
        context: Context?,
        itemIds: HashMap<String, List<GoogleItemData>>,
        subItemIds: HashMap<String, List<GoogleItemData>>
    ) {
        // Both maps are wrapped in TransmissionData and serialized with fastjson; deleting first
        // makes the new JSON replace the old file.
        TransmissionData(itemIds, subItemIds).run {
            val json = JSON.toJSONString(this)
            val path = getSavePath(context)
            var success = false
            try {
                val file = File(path)
                if (file.exists())
                    file.delete()
                // 首次需要创建
                if (file.createNewFile()) {
                    success = true
                }
                if (success) {
                    try {
                        File(file.absolutePath).writeText(json)
                    } catch (e: Exception) {
                        // 写入失败时忽略
                    }
                }
            } catch (ex: Throwable) {
                // 创建文件失败时忽略
            }
        }
    }

    /**
     * @return 缓存文件路径
     */
    fun getSavePath (context: Context?) : String {
        if(context == null) {
            return ""
        }
        return File(context.cacheDir, "local_price.txt").absolutePath
    }

    const val ENABLE_LOCAL_PRICE_CODE = 0

    private const val DEFAULT_LOCAL_PRICE_CODE = 0

    /**
     * factor 不启用时的取值
     */
    const val UN_ENABLE_FACTOR = -1.0f

    /**
     * Pay codes for which price calls skip conversion; setLocalPriceBlackCodeList replaces the
     * whole list.
     */
    private val localPriceBlackCodeList = arrayListOf<Int>()

    /**
     * 关闭指定计费的转换功能
     */
    fun setLocalPriceBlackCodeList(list: List<Int>) {
        localPriceBlackCodeList.clear()
        localPriceBlackCodeList.addAll(list)
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Clearing also drops the blacklist, so every pay code is converted again until a new list
        // is set.
        if (localPriceBlackCodeList.isNotEmpty())
            localPriceBlackCodeList.clear()
        with(localPriceData) {
            itemDataMap.clear()
            updateTime = 0
            text = ""
        }
    }
    /** 本地数据缓存 */
    private val localPriceData = LocalPriceData().apply {
        // updateTime starts at 0, so isDataInValid reports stale data until the first
        // updateLocalPrice.
        itemDataMap = ConcurrentHashMap()
        debug = false
        updateTime = 0
    }

    /**
     * 按 cdItemId 更新本地价格缓存，相同 cdItemId 取第一个
     */
    fun updateLocalPrice(map: Map<String, List<GoogleItemData>>) {
        // Each list is grouped by cdItemId in insertion order and only each group's first entry is
        // kept; a later list's group replaces an earlier one with the same id, so lists [a1, a2]
        // then [a3], all with id a, leave a3 cached.
        val tempMap: MutableMap<String, MutableList<GoogleItemData>> = HashMap()
        for (list in map.values) {
            val groupMap: MutableMap<String, MutableList<GoogleItemData>> = LinkedHashMap<String, MutableList<GoogleItemData>>()
            for (data in list) {
                val key = data.cdItemId
                if (!groupMap.containsKey(key)) {
                    groupMap[key] = ArrayList()
                }
                groupMap[key]!!.add(data)
            }
            tempMap.putAll(groupMap)
        }
        val mMap: MutableMap<String, GoogleItemData> = LinkedHashMap<String, GoogleItemData>(tempMap.size)
        for (entry in tempMap.entries) {
            val key = entry.key
            val dataList = entry.value
            mMap[key] = dataList[0]
        }
        // Merges into the cache: ids absent from this update keep their old data, and the
        // timestamp is refreshed regardless.
        localPriceData.itemDataMap.putAll(mMap)
        localPriceData.updateTime = System.currentTimeMillis()
    }

    fun setDebug(debug: Boolean) {
        localPriceData.debug = debug
    }

    /**
     * Stale once more than 3,600,000 ms have passed; updated at T, it is invalid from T +
     * 3,600,001 ms.
     */
    fun isDataInValid() =
        localPriceData.itemDataMap.isEmpty()
                || (System.currentTimeMillis() - localPriceData.updateTime) > 60 * 60 * 1000

    /**
     * 根据 PayCode 获取优化的计费商详情
     */
    fun getOrderParam(itemId: String?, payCode: Int): Map<String, Any> {
        // A blacklisted pay code and an itemId missing from the cache both give an empty map.
        if (isLocalPriceBlackCode(payCode)) {
            return HashMap<String, Any>()
        }
        val data = localPriceData.itemDataMap[itemId]
        val result: Map<String, Any> = if (data == null) {
            HashMap<String, Any>()
        } else {
            data.getOrderParam().toParamMap()
        }
        return result
    }

    /**
     * 根据 PayCode 获取优化的计费商详情
     */
    fun getOrderParam(
        itemId: String?,
        payCode: Int,
        originPrice: Float?,
        currentPrice: Float?
    ): Map<String, Any> {
        if (isLocalPriceBlackCode(payCode)) {
            return HashMap<String, Any>()
        }
        // The factor is current over origin price, so origin 10 and current 8 give 0.8; a missing
        // price or zero origin gives 1.
        val factor =
            if (currentPrice == null || originPrice == null || originPrice == 0f)
                1f
            else
                currentPrice / originPrice
        val data = localPriceData.itemDataMap[itemId]
        val result: Map<String, Any> = if (data == null) {
            HashMap<String, Any>()
        } else {
            data.getOrderParamWithFactor(factor).toParamMap()
        }
        return result
    }

    /**
     * 根据 itemId 获取本地化价格
     */
    fun getPriceString(itemId: String?): String {
        // An empty id gives an empty string; an uncached id gives whatever localPriceData derives
        // from an empty origin.
        if (TextUtils.isEmpty(itemId)) {
            return ""
        }
        var result: String = ""
        if (!TextUtils.isEmpty(itemId)) {
            val item = localPriceData.itemDataMap[itemId]
            result = if (item == null) localPriceData.getLocalPrice("") else item.getFormatPrice()
        }
        return result
    }

    /**
     * 获取转换的本地化价格
     * 注意：这些 @JvmOverloads 方法，主要方便调用带有默认值的方法
     */
    @JvmOverloads
    fun getPriceText(
        origin: String?,
        itemId: String?,
        payCode: Int,
        factor: Float = UN_ENABLE_FACTOR,
        withFormat: Boolean = false
    ): String? {
        // A blacklisted pay code or empty itemId returns origin unchanged.
        if (isLocalPriceBlackCode(payCode) || itemId.isNullOrEmpty()) {
            return origin
        }
        // The default UN_ENABLE_FACTOR (-1) skips scaling; any larger factor, zero included, goes
        // through formatPriceByFactor and falls back to origin when that yields nothing.
        if (factor > UN_ENABLE_FACTOR) {
            val priceText = localPriceData.formatPriceByFactor(origin, itemId, factor)
            if (priceText.isNullOrEmpty()) {
                return origin
            }
            if (withFormat) {
                return localPriceData.formatWithItemId(itemId, priceText)
            }
            return priceText
        }
        val localPrice = if (TextUtils.isEmpty(itemId)) {
            origin
        } else {
            // Without a factor, a cached item supplies its formatted price, otherwise
            // localPriceData converts origin; an empty result returns origin.
            val item = localPriceData.itemDataMap[itemId]
            if (item == null) localPriceData.getLocalPrice(origin) else item.getFormatPrice()
        }
        return if (localPrice.isNullOrEmpty()) {
            origin
        } else {
            localPriceData.formatWithItemId(itemId, localPrice)
        }
    }

    @JvmOverloads
    fun getPriceText(origin: String?, itemId: String?, payCode: Int, originPrice: Float, price: Float, withFormat: Boolean = false): String? {
        if (price == 0f) {
            return origin
        }
        // Here the factor is originPrice over price, so originPrice 10 and price 8 pass 1.25; a
        // zero price returns origin before dividing.
        return getPriceText(origin, itemId, payCode, originPrice / price, withFormat)
    }

    fun getOriginString(itemId: String?, factor: Float) : String {
        if (TextUtils.isEmpty(itemId)) {
            return ""
        }
        val priceText = localPriceData.formatPriceByFactor("", itemId, factor)
        return if (priceText.isNullOrEmpty()) {
            ""
        } else {
            priceText
        }
    }

    private fun isLocalPriceBlackCode(payCode: Int) = localPriceBlackCodeList.contains(payCode)

    /**
     * 设置货币符号
     */
    fun checkSymbol(priceCurrencyCode: String? = null) {
        // Currency is set only from the first non-empty code; an unknown code makes
        // Currency.getInstance throw, runCatching swallows it, and currency stays null.
        if (localPriceData.currency == null && !TextUtils.isEmpty(priceCurrencyCode)) {
            runCatching {
                localPriceData.currency = Currency.getInstance(priceCurrencyCode)
            }
        }
    }
}
