/*
 * Runnable that calls the static g() on AdvertisePrepareHelper$loadConfig$1 when run.
 */
package com.fenlevel.advertise;

public final class ConfigLoadRunnable implements Runnable {
    @Override
    public final void run() {
        AdvertisePrepareHelper$loadConfig$1.g();
    }
}
