/*
 * Holds a response status code and an optional message that subclasses inherit; isSuccess compares
 * the code with SUCCESS.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
open class BaseData(
    var code: Int = 0,
    var message: String? = ""
) {
    companion object {
        const val SUCCESS: Int = 200                    // 成功
        const val ERROR_JWT_BAD: Int = 420;                   //jwt异常
        const val ERROR_TOKEN_BAD: Int = 422;
        const val ERROR_USER_BAD: Int = 421;
    }

    /**
     * Only 200 passes, so an unset code of 0 fails.
     */
    fun isSuccess(): Boolean = code == SUCCESS;

}
