/*
 * Serializable reply to a remove-ad request, carrying a status code plus coin and bonus amounts.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class RemoveAdInterRespVO(
    val status: Int = STATUS_FAILED,
    val coin: Int = 0,
    val bonus: Int = 0
) {
    /**
     * Because status defaults to STATUS_FAILED, a reply without a status decodes as failed.
     */
    companion object {
        const val STATUS_SUCCESS = 0             //成功
        const val STATUS_FAILED = -1             //请求失败
        const val STATUS_INSUFFICIENT_BALANCE = 1 //金币不足
    }
}
