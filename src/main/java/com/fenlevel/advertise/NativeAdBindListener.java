package com.fenlevel.advertise;

/**
 * Listener that a native ad's bindView takes with the holder it binds to.
 */
public interface NativeAdBindListener {
}
