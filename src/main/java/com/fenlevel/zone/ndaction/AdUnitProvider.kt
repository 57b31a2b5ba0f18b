package com.fenlevel.zone.ndaction

/**
 * The ad units of one config, in waterfall order, for the listener that loads them.
 */
class AdUnitProvider(@JvmField val units: List<*>?)
