/*
 * Holds a serializable real-time config whose shop-page flag is an Int, shown only when it equals
 * YES.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class AppRealTimeConfig(
    val subscriptionLinkConfig: SubscriptionLinkConfigVo? = null,
    val isShowShopPage: Int =0,
){
    companion object{
        const val NO = 0
        const val YES = 1
    }
    /**
     * Any value other than 1, including the default 0, returns false.
     */
    fun canShowShopPage():Boolean{
        return isShowShopPage == YES
    }
}
