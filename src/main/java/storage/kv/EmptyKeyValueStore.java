/*
 * No-op store used when no real backend could be opened. Every read reports absence and returns
 * the caller's default, or 0 for getLong. Every write or remove is silently discarded, so nothing
 * set through it can be read back.
 */
package storage.kv;

public final class EmptyKeyValueStore implements KeyValueStore2 {

    @Override
    public boolean contains(String paramString) {
        return false;
    }

    @Override
    public boolean getBoolean(String paramString, boolean paramBoolean) {
        return paramBoolean;
    }

    @Override
    public int getInt(String paramString, int paramInt) {
        return paramInt;
    }

    @Override
    public long getLong(String paramString) {
        // getLong takes no default, so an absent value reads as 0, the same as in the
        // SharedPreferences-backed store.
        return 0;
    }

    @Override
    public String getString(String paramString1, String paramString2) {
        return paramString2;
    }

    @Override
    public void putBoolean(String paramString, boolean paramBoolean) {

    }

    @Override
    public void putInt(String paramString, int paramInt) {

    }

    @Override
    public void putLong(String paramString, long paramLong) {

    }

    @Override
    public void putString(String paramString1, String paramString2) {

    }

    @Override
    public void remove() {

    }
}
