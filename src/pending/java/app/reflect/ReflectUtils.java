/*
 * Reflection helpers: finds a method, private ones included, on an object's class or its
 * superclasses.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class ReflectUtils {

    /** Returns the accessible method, or null when neither the class nor a superclass has it. */
    public static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }
}
