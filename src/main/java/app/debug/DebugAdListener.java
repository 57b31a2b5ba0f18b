/*
 * Ad callback that logs the loaded ad's params as JSON under tag "LTW" at error level. Shown,
 * error and close events are ignored.
 */
package app.debug;

import android.util.Log;

import com.alibaba.fastjson.JSON;

import advertise.AdError2;
import advertise.AdInfo;

import app.util3.AppHelper;

public final class DebugAdListener extends AppHelper {
    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        Log.e("LTW", JSON.toJSONString(adInfo.params));
    }

    @Override
    public final void onAdShown(AdInfo adInfo) {
    }

    @Override
    public final void onAdError(AdError2 adError2) {
    }

    @Override
    public final void onAdClose() {
    }
}
