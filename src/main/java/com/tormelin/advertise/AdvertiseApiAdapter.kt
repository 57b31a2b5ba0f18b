/*
 * The base class of the ad SDK implementations.
 */
package com.tormelin.advertise

abstract class AdvertiseApiAdapter : AdvertiseApi
