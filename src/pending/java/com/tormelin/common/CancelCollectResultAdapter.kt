/*
 * The name that ForYouSeriesHolder gives JobHandle (case 25: the end of a collection removal).
 */
package com.tormelin.common

typealias CancelCollectResultAdapter = JobHandle
