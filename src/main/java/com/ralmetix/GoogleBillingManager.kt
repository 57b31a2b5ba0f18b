/*
 * The name that iCDPayGooglePlayPay gives BillingHelper.
 */
package com.ralmetix

typealias GoogleBillingManager = BillingHelper
