/*
 * The name that some callers give the network configuration, ConfigRegistry.
 */
package com.tormelin.net.app

typealias NetConfigs = ConfigRegistry
