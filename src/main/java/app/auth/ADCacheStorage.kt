package app.auth

import com.fenlevel.network.data.AdInitConfigRspVO
import com.fenlevel.network.data.BaseDataWithVo
import com.fenlevel.network.data.RemoveInterAdRespVo
import kotlinx.serialization.Serializable

/**
 * Response classes by API path, for ApiRequestBuilder.getResponseClass; a path with none answers
 * with BaseData. The callers read each answer as a BaseDataWithVo of the path's data.
 */
object ADCacheStorage {
    /** The splash's ad config (account/app/watchTask/adInitConfigs). */
    @Serializable
    class AdInitConfigData : BaseDataWithVo<AdInitConfigRspVO>()

    /** The player's leaving ad offer (account/app/limit/frequency/getRemoveInterAd). */
    @Serializable
    class RemoveInterAdData : BaseDataWithVo<RemoveInterAdRespVo>()

    val pathClasses = hashMapOf<String, Class<*>>(
        "account/app/watchTask/adInitConfigs" to AdInitConfigData::class.java,
        "account/app/limit/frequency/getRemoveInterAd" to RemoveInterAdData::class.java,
    )
}
