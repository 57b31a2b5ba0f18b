/*
 * The name that ForYouSeriesHolder gives CollectResultAdapter for a removal (case 25).
 */
package com.tormelin.common

typealias CancelCollectResultAdapter = app.callback.CollectResultAdapter
