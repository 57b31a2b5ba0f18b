/*
 * Server side of a Binder interface through which another process asks the ad service to show a
 * rewarded ad, preload ads, or cancel a request. onTransact unmarshals each call and turns the
 * JSON request list and parameter string into AdRequest2 objects and a Bundle. Loading and
 * queueing then run on the main thread: directly when the call is already on it, otherwise through
 * a task posted to the service's mainHandler. Pending show requests are tracked by id in the
 * service's pendingRequests; call 1 adds them and call 3 removes them.
 */
package advertise;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdvertiseService;
import com.fenlevel.zone.ndaction.ActionRunnable;

import app.cache3.MainThread;
import app.startup.ResourceUtils;
import app.task.dispatch.DispatchTask;

import java.lang.ref.Reference;
import java.util.List;

public final class AdvertiseRewardStub extends Binder implements IInterface {

    public final AdvertiseService service;

    public AdvertiseRewardStub(AdvertiseService service) {
        this.service = service;
        // Registers this object under the descriptor, so in the same process queryLocalInterface
        // on it returns the stub itself.
        this.attachInterface(this, "com.tormelin.advertise.IAdvertiseRewardService");
    }


    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every user transaction must start with the matching interface token; enforceInterface
        // throws SecurityException otherwise.
        if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION)
            data.enforceInterface("com.tormelin.advertise.IAdvertiseRewardService");

        // Binder's descriptor query is answered before the switch, so callers can check which
        // interface this is.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString("com.tormelin.advertise.IAdvertiseRewardService");
            return true;
        }

        AdvertiseService service = this.service;

        switch (code) {
            // Show request: reads the id, request JSON, parameter JSON and listener binder in
            // exactly the order the caller wrote them.
            case 1: {
                int reqId = data.readInt();
                String ad = data.readString();
                String parameter = data.readString();
                IBinder binder = data.readStrongBinder();
                RewardListenerProxy listenerProxy = null;
                // A null binder leaves the proxy null, and RewardCallbackProxy then skips every
                // callback. A binder that resolves locally to a RewardListenerProxy is used as is;
                // otherwise the raw binder is wrapped.
                if (binder != null) {
                    IInterface interfaceObject = binder.queryLocalInterface("com.tormelin.advertise.IAdvertiseRewardListener");
                    if (interfaceObject != null && interfaceObject instanceof RewardListenerProxy) {
                        listenerProxy = (RewardListenerProxy) interfaceObject;
                    } else {
                        listenerProxy = new RewardListenerProxy();
                        listenerProxy.binder = binder;
                    }
                }

                // The id is recorded before loading starts; call 3 removes it.
                service.pendingRequests.add(reqId);

                List<AdRequest2> advertises = JSON.parseArray(ad, AdRequest2.class);
                Bundle bundle = ResourceUtils.jsonToBundle(parameter);

                RewardListenerProxy finalListenerProxy = listenerProxy;

                // Off the main thread, an ActionRunnable carrying the same id, listener, list and
                // bundle is posted to mainHandler instead.
                if (MainThread.checker.isCurrentThread()) {
                    service.adManager.loadFromCacheOrNetwork(service, advertises, bundle, new RewardCallbackProxy(service, finalListenerProxy, bundle), null);
                } else {
                    service.mainHandler.post(new ActionRunnable(this, reqId, finalListenerProxy, advertises, bundle));
                }

                // The reply only signals success; results reach the caller later through the
                // listener binder.
                reply.writeNoException();
                return true;
            }
            // Preload request: same argument order as call 1 but without the id; the requests go
            // into the cache loader's queue rather than being shown.
            case 2: {
                String ad = data.readString();
                String parameter = data.readString();
                IBinder binder = data.readStrongBinder();
                AdvertiseListenerProxy listenerProxy = null;
                if (binder != null) {
                    IInterface interfaceObject = binder.queryLocalInterface("com.tormelin.advertise.IAdvertiseListener");
                    if (interfaceObject != null && interfaceObject instanceof AdvertiseListenerProxy) {
                        listenerProxy = (AdvertiseListenerProxy) interfaceObject;
                    } else {
                        listenerProxy = new AdvertiseListenerProxy();
                        listenerProxy.binder = binder;
                    }
                }

                List<AdRequest2> adInfos = JSON.parseArray(ad, AdRequest2.class);
                Bundle bundle = ResourceUtils.jsonToBundle(parameter);

                AdvertiseListenerProxy finalAdLoadListenerProxy = listenerProxy;

                if (MainThread.checker.isCurrentThread()) {
                    Reference ref = AdLoader2.INSTANCE.contextRef;
                    Context t = ref != null ? (Context) ref.get() : null;
                    if (t == null) {
                        t = service.getApplicationContext();
                    }
                    // A missing cache loader drops the preload without error.
                    AdLoader2 loader = service.adManager.cache;
                    if (loader != null) {
                       loader.enqueue(adInfos, bundle);
                    }
                } else {
                    // Off the main thread, the list, bundle and listener are posted to mainHandler
                    // in a DispatchTask.
                    service.mainHandler.post(new DispatchTask(this, adInfos, bundle, finalAdLoadListenerProxy));
                }
                reply.writeNoException();
                return true;
            }
            // Cancel: forgets a pending request id.
            case 3: {
                int reqId = data.readInt();
                // Boxing makes this remove(Object), so the id is removed by value and is never
                // read as an index.
                service.pendingRequests.remove(Integer.valueOf(reqId));
                reply.writeNoException();
                return true;
            }
        }

        // Any other code goes to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }
}
