/*
 * Serializable wrapper adding an optional generic payload, defaulting to null, onto BaseData.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
open class BaseDataWithVo<T>(val data: T? = null): BaseData()
