/*
 * Builds an AdLoaderManager on the application context, gives it an AdFlowController created with 2 and
 * the AdHelper singleton, and returns it.
 */
package com.fenlevel.advertise;

import com.fenlevel.ApplicationInit;
import com.fenlevel.account.AdFlowController;
import adloader.AdLoaderManager;

import kotlin.jvm.functions.Function0;

public final class AdManagerInitializer implements Function0 {
    @Override
    public final Object invoke() {
        AdLoaderManager adQueue = new AdLoaderManager(ApplicationInit.appContext);
        AdFlowController adFlowController = new AdFlowController(2);
        // Both collaborators are attached before the queue is returned, so callers never see it
        // half set up.
        adQueue.flowController = adFlowController;
        adQueue.helper = AdHelper.INSTANCE;
        return adQueue;
    }
}
