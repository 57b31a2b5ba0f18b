/*
 * Services that components reach by route: the Sensors event reporter, when one is registered.
 */
package com.tormelin.component.router

import org.json.JSONObject

object CDRouter {
    @JvmField
    var sensorsDataService: SensorsDataService? = null

    fun interface SensorsDataService {
        fun reportEvent(eventName: String, eventParams: JSONObject)
    }
}
