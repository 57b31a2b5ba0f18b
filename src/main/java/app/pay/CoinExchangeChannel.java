/*
 * Pay channel with id 999 that opens ICDPayCoinExchangeActivity and always reports itself
 * available.
 */
package app.pay;

import com.ralmetix.app.ICDPayCoinExchangeActivity;

public final class CoinExchangeChannel extends PayChannel {
    @Override
    public Class getActivityClass() {
        return ICDPayCoinExchangeActivity.class;
    }

    @Override
    public int getChannelId() {
        return 999;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
