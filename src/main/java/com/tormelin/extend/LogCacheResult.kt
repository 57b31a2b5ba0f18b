/*
 * Debug-only trace for a cache helper builder: fetches its cache data, checks it with
 * isCacheValid, and logs either the data serialized to JSON with the shared Gson instance or a
 * null-or-invalid notice, each tagged with the builder's cacheKey.
 */
package com.tormelin.extend

import com.tormelin.net.app.ConfigKeys
import com.tormelin.net.app.ConfigRegistry
import com.tormelin.net.utils.JsonUtils
import com.tormelin.extend.NetSupport.Logger

private fun HttpCacheHelperBuilder.logCacheResult(){
    // Read once so the validity check and the logged JSON describe the same value.
    val data = getCacheData()
    if (isCacheValid(data)) {
        if (((try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }) as Boolean?) == true
        )
            Logger.log(
                ">>>>>>>>>>>>>result>>>>>>>>>onSuccess===${this.cacheKey}  result:${
                    JsonUtils.gson.toJson(
                        data
                    )
                }"
            )
    }else{
        if (((try {
                ConfigRegistry.getConfiguration(ConfigKeys.DEBUG)
            } catch (e: Exception) {
                null
            }) as Boolean?) == true
        )
            Logger.log(
                ">>>>>>>>>>>>>result>>>>>>>>>null or invalid===${this.cacheKey}"
            )
    }
}
