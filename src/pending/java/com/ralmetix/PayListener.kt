/*
 * The name that MultiPurposeListener gives BillingCallback.
 */
package com.ralmetix

typealias PayListener = BillingCallback
