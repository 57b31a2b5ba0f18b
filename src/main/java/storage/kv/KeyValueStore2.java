/*
 * String-keyed store contract for booleans, ints, longs and strings, with getters that take the
 * caller's default for an absent key (getLong takes none).
 */
package storage.kv;

/**
 * 本地存储工具
 */
public interface KeyValueStore2 {  //KV interface
    boolean contains(String paramString);

    boolean getBoolean(String paramString, boolean paramBoolean);

    int getInt(String paramString, int paramInt);

    long getLong(String paramString);

    String getString(String paramString1, String paramString2);

    void putBoolean(String paramString, boolean paramBoolean);

    void putInt(String paramString, int paramInt);

    void putLong(String paramString, long paramLong);

    void putString(String paramString1, String paramString2);

    /**
     * Takes no key, so what it clears is fixed by each implementation.
     */
    void remove();

}
