/*
 * The key under which an ad request's flow id travels in its data bundle.
 */
package com.tormelin.advertise.admob

const val AD_REQUEST_ID = "AD_REQUEST_ID"
