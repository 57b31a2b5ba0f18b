package com.tormelin.ec;

import callback.LoginCallback;
import callback.UrlCallback;

import android.app.Activity;

public interface ECApi {

    void login(Activity activity, LoginCallback callback);

    void openUrl(Activity activity, String url, UrlCallback callBack);

    void onDestroy(Activity activity);
}
