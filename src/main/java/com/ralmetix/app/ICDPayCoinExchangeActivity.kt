/*
 * The pay screen of the coin channel (CoinExchangeChannel, 999): a fresh start submits the order
 * at once; the server settles it from the user's coins, and PayActivity.handlePayResult reports
 * the success or the failure and closes the screen.
 */
package com.ralmetix.app

import android.os.Bundle

class ICDPayCoinExchangeActivity : PayActivity() {

    override val channelType: Int = 999

    override fun getPayMethodName(): String = "CoinExchange"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            submitOrder()
        }
    }
}
