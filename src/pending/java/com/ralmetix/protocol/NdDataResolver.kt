/*
 * The name that the payment screens give the app's data resolver.
 */
package com.ralmetix.protocol

import com.fenlevel.common.data.ChangduNdDataResolverKt

typealias NdDataResolver = ChangduNdDataResolverKt
