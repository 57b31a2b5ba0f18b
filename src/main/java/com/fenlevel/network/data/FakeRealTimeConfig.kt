/*
 * Serializable set of display text, image and type values, with strings defaulting to empty.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class FakeRealTimeConfig (
    val title:String = "",
    val subTitle:String = "",
    val smallImage:String = "",
    val act:String = "",
    val button:String = "",
    val type:Int =1
)
