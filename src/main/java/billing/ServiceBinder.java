package billing;

import android.os.Binder;
import android.os.IBinder;

/**
 * 服务binder
 */
public final class ServiceBinder extends Binder implements IBinder {
}
