/*
 * Wraps a remote listener's binder and returns it from asBinder.
 */
package advertise;

import android.os.IBinder;
import android.os.IInterface;

public final class AdvertiseListenerProxy implements IInterface {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
