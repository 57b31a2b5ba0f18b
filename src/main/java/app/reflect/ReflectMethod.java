/*
 * A static method found once by reflection (private ones included) and invoked on demand; callPrivate
 * reaches a step that a library keeps private (one of its lambdas) by its name.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class ReflectMethod {

    public final Method method;

    public ReflectMethod(Class<?> cls, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        method = cls.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
    }

    public Object invoke(Object... args) throws ReflectiveOperationException {
        return method.invoke(null, args);
    }

    public static Object callPrivate(Class<?> type, String name, Object receiver, Object... args) {
        for (Method candidate : type.getDeclaredMethods()) {
            if (candidate.getName().equals(name)) {
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(receiver, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No method " + name + " in " + type.getName());
    }
}
