/*
 * Push messages: start-up with a data collection id, the device token, registration and the
 * app's start; found through ServiceLoader.
 */
package com.tormelin.message

import android.app.Activity
import android.content.Context
import app.messaging.MessageInitCallback
import app.messaging.MessageRegisterCallback

interface MessageApi {
    fun init(context: Context, dataCollectionId: String?, callback: MessageInitCallback?)

    fun getToken(): String?

    fun register(callback: MessageRegisterCallback?)

    fun onAppStart(activity: Activity?)

    fun getSdk(): MessageSdk?
}
