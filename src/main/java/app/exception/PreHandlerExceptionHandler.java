/*
 * Coroutine exception handler that, only on API 26 and 27, forwards each exception to the handler
 * returned by the static Thread method getUncaughtExceptionPreHandler. The method is found by
 * reflection once, and the result is cached in a volatile field. On other API levels, and when no
 * usable method or handler is found, the exception is dropped without any action.
 */
package app.exception;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.z_2;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this object until the reflective lookup has run, then the found Method, or null if the
     * lookup failed. Caching null stops the lookup from being retried on later exceptions.
     */
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(z_2.a);
    }

    // On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler.
    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        Method method;
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object preHandler = this._preHandler;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method is only used when it is both public and static, because it is
                    // invoked with a null receiver below.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                this._preHandler = method;
            }
            Object result;
            try {
                // Invocation errors are rethrown unchanged as unchecked exceptions, while a null
                // method simply leaves the result null.
                result = method != null ? method.invoke((Object) null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw rethrow(e);
            }
            // A return value that is null or of another type is treated as no handler.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = result instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) result : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
