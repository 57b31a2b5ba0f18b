/*
 * The names that callers give the default consent platform, NoOpUserMessagePlatformApi.
 */
package com.tormelin.ump

typealias UmpFactoryGetInstance1 = NoOpUserMessagePlatformApi

typealias `UmpFactory$getInstance$1` = NoOpUserMessagePlatformApi
