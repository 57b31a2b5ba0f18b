/*
 * Relays ad lifecycle callbacks from the ad service back to a client in another process. Each
 * callback serializes its argument to JSON and sends it as one blocking Binder transaction on the
 * client's listener, numbered by event: 1 start, 2 loaded, 3 impression, 4 reward earned, 6
 * expired, 7 failed, 8 generic event, and 5 through sendReward for both ready and click. A null
 * listener turns every callback into a no-op. A RemoteException is printed and swallowed, so
 * failures never reach the caller. onReady also hands the ad to AdvertiseAttachActivity for
 * display.
 */
package advertise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdvertiseAttachActivity;
import com.tormelin.advertise.AdvertiseService;

import app.startup.ResourceUtils;

public final class RewardCallbackProxy implements RewardShowListener {

    public final AdvertiseService service;
    /**
     * Request parameters, handed to the attach activity along with the ad.
     */
    public final Bundle extras;
    /**
     * Null when the caller sent no listener binder.
     */
    public final RewardListenerProxy listener;

    public RewardCallbackProxy(AdvertiseService service, RewardListenerProxy listener, Bundle extras) {
        this.service = service;
        this.extras = extras;
        this.listener = listener;
    }

    /**
     * Reports the ready ad over transaction 5. Then, if its sdkType/adType pair is supported, it
     * parks the ad, extras and this proxy in AdvertiseAttachActivity's static fields and starts
     * that activity. The cast assumes every unit reported here is an InterstitialAd2; any other
     * AdUnit type throws ClassCastException.
     */
    @Override
    public final void onReady(AdUnit data) {
        InterstitialAd2 processData = (InterstitialAd2) data;
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                l.sendReward(JSON.toJSONString(processData));
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }

        // The launch still happens if reporting to the client failed, because that exception is
        // caught above.
        if (AdRequest2.isSupportedType(processData.sdkType, (processData.adType))) {
            AdvertiseAttachActivity.pendingAd = processData;
            AdvertiseAttachActivity.pendingExtras = extras;
            AdvertiseAttachActivity.pendingListener = this;
            Intent intent = new Intent(service, AdvertiseAttachActivity.class);
            // The service is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);
        }
    }

    @Override
    public final void onAdStart(AdInfo data) {
        // Transaction 1. Parcel layout is the interface token, then the ad JSON; flags 0 makes it
        // a two-way call that waits for the reply.
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(data);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(1, _data, _reply, 0);
                    // readException rethrows an exception the client wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool whether or not transact threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Clicks use the same transaction 5 as onReady, so the client gets both as the same call.
     */
    @Override
    public final void onClicked(AdInfo result) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                l.sendReward(JSON.toJSONString(result));
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 2, with the same layout as onAdStart.
     */
    @Override
    public final void onLoaded(AdInfo result) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(result);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 7; the whole AdError2 is serialized, so the client receives its fields as JSON.
     */
    @Override
    public final void onFailed(AdError2 error) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(error);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 6, with the same layout as onAdStart.
     */
    @Override
    public final void onExpired(AdInfo data) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(data);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 3, with the same layout as onAdStart.
     */
    @Override
    public final void onImpression(AdInfo data) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(data);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 4 tells the client the reward was earned.
     */
    @Override
    public final void onRewardEarned(AdInfo data) {
        try {
            RewardListenerProxy l = listener;
            if (l != null) {
                String adJson = JSON.toJSONString(data);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(adJson);
                    l.asBinder().transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Transaction 8 carries two strings, first the event id and then the Bundle converted to JSON.
     */
    @Override
    public final void onEvent(String eventId, Bundle data) {
        RewardListenerProxy l = listener;
        if (l != null) {
            try {
                String parameter = ResourceUtils.bundleToJson(data);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
                    _data.writeString(eventId);
                    _data.writeString(parameter);
                    l.asBinder().transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
