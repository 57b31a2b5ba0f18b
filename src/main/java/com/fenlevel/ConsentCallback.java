package com.fenlevel;

import android.os.Bundle;

import advertise.AdListener2;
import analytics.AppLinkCallback;
import analytics.AppLinkData;
import app.ads3.AdShareUtils;
import app.view.cache.EventBus;
import app.cache3.MainThread;
import app.webview3.DeviceConfig;
import consent.ConsentListener;
import consent.ConsentManager;

import java.util.ArrayList;

/**
 * One listener for three roles, all timed from the same startTimeMillis. App-link results are
 * passed to DeepLinkDispatcher with the seconds elapsed. Consent results are stored in
 * ConsentManager's static fields, and then ConsentManager's callbacks are notified. Ad analytics
 * events are forwarded to the shared analytics service.
 */
public final class ConsentCallback implements AppLinkCallback, AdListener2, ConsentListener {

  public final long startTimeMillis;

  public ConsentCallback(long startTimeMillis) {
    this.startTimeMillis = startTimeMillis;
  }

  @Override
  public void onAppLink(AppLinkData appLinkData) {
    // Elapsed time is measured before the null check. For example, 2500 ms after start gives 2.5f.
    float elapsedSeconds = (System.currentTimeMillis() - this.startTimeMillis) / 1000.0f;
    if (appLinkData == null) {
      return;
    }
    Boolean bool = DeviceConfig.initialized;
    // On the main thread the dispatch runs right away; otherwise it is wrapped in a
    // DelayedCallbackTask and posted through EventBus.
    if (MainThread.checker.isCurrentThread()) {
      DeepLinkDispatcher.dispatch(appLinkData, elapsedSeconds);
    } else {
      EventBus.post(new DelayedCallbackTask(appLinkData, elapsedSeconds));
    }
  }

  @Override
  public void onConsentResult(boolean consentShown) {
    ArrayList arrayList = ConsentManager.pendingTasks;
    // All the fields, including consentReady, are written before notifyCallbacks, so the callbacks
    // it runs read the final values.
    ConsentManager.requestTime = System.currentTimeMillis() - this.startTimeMillis;
    ConsentManager.useCdPlatform = true;
    ConsentManager.cdConsentShown = consentShown;
    ConsentManager.consentReady = true;
    ConsentManager.notifyCallbacks();
  }

  @Override
  public void onEvent(String str, Bundle bundle) {
    AdShareUtils.getAnalyticsServices().onEvent(EventBus.appContext, str, bundle);
  }
}
