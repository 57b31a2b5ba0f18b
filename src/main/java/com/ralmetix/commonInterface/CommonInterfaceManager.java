/*
 * Hands the payment module's results to the app: the app registers one state observer per id
 * (ApplicationInit: id 1), and CommonInterfaceID gives the observer of an id an interface code with
 * its data (BillingHelper: 1022, the signed data of a Google Play purchase and its order).
 */
package com.ralmetix.commonInterface;

import android.util.SparseArray;

import com.fenlevel.common.StateObserver;

public final class CommonInterfaceManager {
    public static final CommonInterfaceManager INSTANCE = new CommonInterfaceManager();

    private final SparseArray<StateObserver> observers = new SparseArray<>();

    private CommonInterfaceManager() {
    }

    public synchronized void registStateObserver(int id, StateObserver observer) {
        observers.put(id, observer);
    }

    /** Nothing happens while no observer is registered under id. */
    public void CommonInterfaceID(int id, int interfaceId, Object data) {
        StateObserver observer;
        synchronized (this) {
            observer = observers.get(id);
        }
        if (observer != null) {
            observer.onCommonInterface(interfaceId, data);
        }
    }
}
