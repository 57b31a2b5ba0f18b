/*
 * The name that some callers give NetExecutors.
 */
package com.tormelin.net.utils

typealias NetThreads = NetExecutors
