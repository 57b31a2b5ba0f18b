/*
 * The name that some callers give the network configuration, ConfigRegistry.
 */
package com.tormelin.net.app

typealias NetConfigs = ConfigRegistry

/** The DEBUG setting of the network configuration; unset, not ready or not a Boolean counts as false. */
val isDebug: Boolean
    get() = (try { ConfigRegistry.getConfiguration(ConfigKeys.DEBUG) } catch (e: Exception) { null } as? Boolean) ?: false
