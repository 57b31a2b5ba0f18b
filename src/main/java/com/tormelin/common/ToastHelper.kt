/*
 * The name that some callers give ToastUtils.
 */
package com.tormelin.common

typealias ToastHelper = ToastUtils
