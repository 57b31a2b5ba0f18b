/*
 * The name that the pay screen gives PayStepTracker.
 */
package com.tormelin.pay

typealias PayStepRecorderHolder = PayStepTracker
