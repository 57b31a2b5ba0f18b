package com.fenlevel.push

/**
 * The outcome of choosing the next local push: the message, or why none is due ([missReason]).
 */
class PickMessageResult(val message: CustomViewData?, val missReason: String)
