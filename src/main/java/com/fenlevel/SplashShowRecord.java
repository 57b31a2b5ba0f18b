package com.fenlevel;

/**
 * Last splash pop state read from settings: count, date key and time in milliseconds.
 */
public final class SplashShowRecord {

  public int count;
  public String dateKey;
  public long timeMillis;
}
