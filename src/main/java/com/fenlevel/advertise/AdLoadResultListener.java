package com.fenlevel.advertise;

/**
 * Listener that AdManager2.tryLoad hands on with the entry it tries.
 */
public interface AdLoadResultListener {
}
