/*
 * The name that the row listeners (ShopCallback, ShopItemEvents) and some holders give
 * BaseItemViewStubHolder: a row of any data reaches them as one (my list's rows, each a
 * PersonalHistoryItemViewHolder, reach AdFlowController 9 so).
 */
package com.tormelin.frame.inflate

typealias InflateViewHolder = BaseItemViewStubHolder<Any?>
