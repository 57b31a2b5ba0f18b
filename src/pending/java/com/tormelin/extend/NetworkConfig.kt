/*
 * The name that TaggedHandler gives AppConfigAccessor (the shared network configuration).
 */
package com.tormelin.extend

import com.tormelin.net.app.AppConfigAccessor

typealias NetworkConfig = AppConfigAccessor
