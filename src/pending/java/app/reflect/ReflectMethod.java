/*
 * A static method found once by reflection (private ones included) and invoked on demand.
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
}
