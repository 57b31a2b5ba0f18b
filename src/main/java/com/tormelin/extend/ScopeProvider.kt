/*
 * The name that some callers give HttpUtils for its global scope.
 */
package com.tormelin.extend

typealias ScopeProvider = HttpUtils
