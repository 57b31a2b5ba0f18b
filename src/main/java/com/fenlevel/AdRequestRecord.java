package com.fenlevel;

import analytics.AppLinkData;
import app.deeplink.AnalyticsResult;

/**
 * Mutable record of one ad request's result code, elapsed seconds and returned data.
 */
public final class AdRequestRecord {
  public int resultCode;
  public float elapsedSeconds;
  public AppLinkData adResult;
  public AnalyticsResult adConfig;
}
