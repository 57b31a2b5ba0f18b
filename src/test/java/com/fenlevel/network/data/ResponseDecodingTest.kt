package com.fenlevel.network.data

import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Decodes answers the way the network layer does: from the response type that a request names. */
@OptIn(ExperimentalStdlibApi::class)
class ResponseDecodingTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun decode(type: Type, text: String): Any? = json.decodeFromString(serializer(type), text)

    @Test
    fun envelopeWithVoDecodesItsNestedData() {
        val type = typeOf<BaseDataWithVo<AdInitConfigRspVO>>().javaType
        val ok = decode(type, """{"code":200,"message":"ok","extra":1,"data":{"defaultAdsPlatform":2,
            "openAdsList":[{"adsPlatform":1,"adsType":4,"adid":"open-1","position":1}]}}""") as BaseDataWithVo<*>
        assertTrue(ok.isSuccess())
        val vo = ok.data as AdInitConfigRspVO
        assertEquals(2, vo.defaultAdsPlatform)
        assertEquals(AdConfigVO(adsPlatform = 1, adsType = 4, adid = "open-1", position = 1), vo.openAdsList.single())
        assertTrue(vo.openErrorAdsList.isEmpty())

        val refused = decode(type, """{"code":422,"message":"token"}""") as BaseDataWithVo<*>
        assertFalse(refused.isSuccess())
        assertNull(refused.data)
    }

    @Test
    fun signInQueryReadsTheCoinTasksAndDefaultsAbsentKeys() {
        val resp = decode(SignInQueryResp::class.java, """{"code":200,"data":{"goldCoinOnlineEarn":{"taskModule":
            {"moduleName":"Tasks","taskInfoList":[{"taskType":1,"claimStatus":4,
            "onlineEarnAds":{"strategyId":"s1","adConfigs":[{"adid":"reward-1","adsType":3}]}}]}}}}""") as SignInQueryResp
        val vo = resp.data!!
        assertTrue(vo.isOnlineEarnOpened())
        val task = vo.goldCoinOnlineEarn!!.taskModule!!.taskInfoList.single()
        assertEquals(4, task.claimStatus)
        assertEquals("", task.taskTitle)
        assertEquals("s1", task.onlineEarnAds!!.strategyId)
        assertEquals("reward-1", task.onlineEarnAds!!.adConfigs.single().adid)

        val closed = decode(SignInQueryResp::class.java, """{"code":200,"data":{"onlineEarn":{}}}""") as SignInQueryResp
        assertFalse(closed.data!!.isOnlineEarnOpened())
    }

    @Test
    fun batchNormalItemReadsBothKeySpellings() {
        val item = decode(BatchNormalItem::class.java, """{"ItemId":"coins-499","price":499,"IsDefault":true,
            "PriceMoney":4.99,"allItemIdList":[{"ItemId":"coins-499-a","code":3}]}""") as BatchNormalItem
        assertEquals("coins-499", item.itemId)
        assertEquals(499, item.price)
        assertTrue(item.isDefault)
        assertEquals(4.99, item.priceMoney, 0.0)
        assertEquals("coins-499-a", item.allItemIdList.single().itemId)
        assertEquals(3, item.allItemIdList.single().code)
        assertEquals("", item.title)
    }

    @Test
    fun unlockExtraRewardDerivesItsTasks() {
        val unlock = decode(AppUnLockVO::class.java, "{}") as AppUnLockVO
        assertFalse(unlock.halfScreenAdsUnlockExtraReward!!.hasExtraTask())

        val reward = decode(HalfScreenAdsUnlockExtraReward::class.java, """{"strategyId":"x9","thirdTaskId":"t3",
            "adConfigs":[{"adid":"reward-2"}],"taskSecond":15,"href":"https://example.invalid/page","positionId":7}""")
            as HalfScreenAdsUnlockExtraReward
        val watch = reward.extraRewardTaskData!!
        assertEquals("t3", watch.taskId)
        assertEquals("x9", watch.strategyId)
        assertEquals("reward-2", watch.platformAdConfig.single().adid)
        assertEquals(15, reward.extraBrowserTaskData!!.taskSecond)
        assertEquals(7, reward.extraBrowserTaskData!!.positionId)
    }
}
