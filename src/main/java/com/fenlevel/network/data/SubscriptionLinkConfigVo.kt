/*
 * Serializable toggle with a title and link; missing JSON fields fall back to defaults.
 */
package com.fenlevel.network.data

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionLinkConfigVo(
    val enable: Boolean = false,
    val title: String = "",
    val href: String = "",
)
