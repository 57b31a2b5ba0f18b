/*
 * Holds two process-wide Kotlin lazy values, built on first access by LazyInitializer instances
 * created with 26 and 27. getFactory reads clientLazy, not factoryLazy.
 */
package app.lazy;

import client.ClientFactory;
import dispatch.LazyInitializer;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceHolder {
    public static ClientFactory getFactory(){
        return (ClientFactory) clientLazy.getValue();
    }
    static {
        Lazy lazy1= LazyKt.lazy(new LazyInitializer(26));
        factoryLazy= lazy1;
        Lazy lazy2=LazyKt.lazy(new LazyInitializer(27));
        clientLazy=lazy2;
    }
    public static final Lazy factoryLazy;
    public static final Lazy clientLazy;
}
