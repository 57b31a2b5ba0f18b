/*
 * Declares an empty internal class with no properties that kotlinx.serialization can encode and
 * decode.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
internal class BatchNormalItem
