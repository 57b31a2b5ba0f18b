/*
 * Receives the ad events that the backend sends back for an ad action.
 */
package app.ads

import com.fenlevel.network.data.AdEventRespVo

interface AdEventListener {
    fun onAdEvent(vo: AdEventRespVo)
}
