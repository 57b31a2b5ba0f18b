/*
 * Pay channel with id 12 that opens iCDPayGooglePlayPay and is always available.
 */
package app.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.view.cache.EventBus;
import com.ralmetix.ResultCallback;

import com.ralmetix.app.iCDPayGooglePlayPay;
import com.ralmetix.business.GoogleOrderFixService;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayChannel extends PayChannel {
    @Override
    public void onPrepare(Bundle params) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(EventBus.context) == 0) {
            Intent intent = new Intent(EventBus.context, GoogleOrderFixService.class);
            if (params != null) {
                intent.putExtras(params);
            }
            EventBus.context.startService(intent);
        }
    }
    @Override
    public Class getActivityClass() {
        return iCDPayGooglePlayPay.class;
    }

    @Override
    public int getChannelId() {
        return 12;
    }

    @Override
    public boolean onOrderResult(Activity activity, String orderId, ResultCallback resultCallback) {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
