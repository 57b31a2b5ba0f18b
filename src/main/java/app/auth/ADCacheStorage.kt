package app.auth

import com.fenlevel.network.data.AdInitConfigRspVO
import com.fenlevel.network.data.BaseDataWithVo
import kotlinx.serialization.Serializable

/**
 * Response classes by API path, for ApiRequestBuilder.getResponseClass; a path with none answers
 * with BaseData. The callers read each answer as a BaseDataWithVo of the path's data.
 */
object ADCacheStorage {
    /** The splash's ad config (account/app/watchTask/adInitConfigs). */
    @Serializable
    class AdInitConfigData : BaseDataWithVo<AdInitConfigRspVO>()

    val pathClasses = hashMapOf<String, Class<*>>(
        "account/app/watchTask/adInitConfigs" to AdInitConfigData::class.java,
    )
}
