/*
 * Looks up an ObjectPool by exact class. get and getPool do the same lookup, and an unregistered
 * class throws a RuntimeException instead of returning null.
 */
package app.codec;

import android.util.SparseArray;

import java.util.HashMap;

public abstract class PoolRegistry {

    public static final HashMap pools = new HashMap<>();

    static {
        new SparseArray<>();
    }

    public static ObjectPool get(Class type) {
        return getPool(type);
    }

    public static ObjectPool getPool(Class type) {
        ObjectPool result = (ObjectPool) pools.get(type);
        if (result == null) {
             throw new RuntimeException(androidx.datastore.preferences.protobuf.a_2.h(type, "unRegister factory for class:"));
        }else  return result;
    }
}
