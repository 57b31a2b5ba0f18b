/*
 * The name that iCDPayGooglePlayPay gives ConnectionListener.
 */
package com.ralmetix

typealias BillingConnectListener = ConnectionListener
