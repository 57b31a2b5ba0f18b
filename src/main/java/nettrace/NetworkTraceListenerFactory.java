/*
 * Gives each OkHttp call its own NetworkTraceListener (ConfigKeys.EVENT_LISTENER_FACTORY).
 */
package nettrace;

import com.fenlevel.netprotocol.NetworkTraceListener;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.EventListener;

public final class NetworkTraceListenerFactory implements EventListener.Factory {
    /**
     * Shared across every call this factory serves; getAndIncrement gives each listener a distinct
     * id (0, 1, 2, …), even when calls are created on several threads at once.
     */
    private final AtomicInteger nextId = new AtomicInteger();

    @Override
    public EventListener create(Call call) {
        // Each listener gets the request URL and the next id.
        return new NetworkTraceListener(call.request().url(), nextId.getAndIncrement());
    }
}
