package com.fenlevel;

import analytics.AppLinkData;

/**
 * Carries an app-link payload and its elapsed seconds, so ConsentCallback can post the dispatch
 * through EventBus when it is called off the main thread.
 */
public final class DelayedCallbackTask implements Runnable {

  public final AppLinkData callback$delegate;
  public final float elapsedSeconds;

  public DelayedCallbackTask(AppLinkData appLinkData, float elapsedSeconds) {
    this.callback$delegate = appLinkData;
    this.elapsedSeconds = elapsedSeconds;
  }

  @Override // java.lang.Runnable
  public final void run() {
    DeepLinkDispatcher.dispatch(this.callback$delegate, this.elapsedSeconds);
  }
}
