/*
 * The consent platform in use: AbstractDecoder's, loaded once.
 */
package com.tormelin.ump

import app.codec.AbstractDecoder

object UmpFactory {
    @JvmStatic
    fun getInstance(): UserMessagePlatformApi = AbstractDecoder.getUmpApi()
}
