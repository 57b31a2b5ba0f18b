/*
 * Caller side of the remote reward listener: it holds the binder and sends transaction 5 with one
 * JSON string.
 */
package advertise;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardListenerProxy implements IInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Blocking call with code 5. binder must be set first or this throws NullPointerException, and
     * both parcels are recycled even when transact fails.
     */
    public final void sendReward(String advertiseData) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.tormelin.advertise.IAdvertiseRewardListener");
            _data.writeString(advertiseData);
            binder.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
