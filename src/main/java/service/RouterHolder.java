/*
 * A service lookup: the interface asked for, the alias its implementations must carry, and the
 * entries registered for that interface, in priority order. createService builds a static entry's
 * implementation from the arguments the caller passes.
 */
package service;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import routemeta.RouteEntry;
import routerconfig.RouterConfig;

public class RouterHolder {
    /** The service entries of each interface; an entry's routerClass is the implementation. */
    public static final Map<Class<?>, ArrayList<RouteEntry>> SERVICES = new HashMap<>();

    public final Class<?> serviceClass;
    public String alias = "";
    public final ArrayList<RouteEntry> entries;

    public RouterHolder(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        ArrayList<RouteEntry> registered = serviceClass == null ? null : SERVICES.get(serviceClass);
        entries = registered == null ? new ArrayList<RouteEntry>() : registered;
    }

    /** A new instance of the entry's class through the first constructor that takes args, or null. */
    public static Object createService(RouteEntry entry, Object[] args) {
        Class<?> implClass = entry.getRouterClass();
        if (implClass == null) return null;
        for (Constructor<?> constructor : implClass.getDeclaredConstructors()) {
            if (constructor.getParameterTypes().length != args.length) continue;
            try {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            } catch (Exception e) {
                if (RouterConfig.debug) Log.w("RouterHolder", "create " + implClass.getName() + " failed", e);
            }
        }
        return null;
    }
}
