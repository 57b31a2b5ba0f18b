/*
 * Implements KeyValueStore2 on an MMKV file named after the store. MMKV must have been initialised
 * (KeyValueStore.getStore does it once appContext is set); otherwise opening throws and the factory
 * falls back to SharedPreferences.
 */
package storage.kv;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class MmkvKeyValueStore implements KeyValueStore2 {  //load MMKV KV
    public final MMKV mmkv;

    public MmkvKeyValueStore(Context context, String name) {
        this.mmkv = MMKV.mmkvWithID(name);
    }

    @Override
    public boolean contains(String paramString) {
        return mmkv.containsKey(paramString);
    }

    @Override
    public boolean getBoolean(String paramString, boolean paramBoolean) {
        return mmkv.decodeBool(paramString, paramBoolean);
    }

    @Override
    public int getInt(String paramString, int paramInt) {
        return mmkv.decodeInt(paramString, paramInt);
    }

    @Override
    public long getLong(String paramString) {
        return mmkv.decodeLong(paramString, 0L);
    }

    @Override
    public String getString(String paramString1, String paramString2) {
        return mmkv.decodeString(paramString1, paramString2);
    }

    @Override
    public void putBoolean(String paramString, boolean paramBoolean) {
        mmkv.encode(paramString, paramBoolean);
    }

    @Override
    public void putInt(String paramString, int paramInt) {
        mmkv.encode(paramString, paramInt);
    }

    @Override
    public void putLong(String paramString, long paramLong) {
        mmkv.encode(paramString, paramLong);
    }

    @Override
    public void putString(String paramString1, String paramString2) {
        mmkv.encode(paramString1, paramString2);
    }

    @Override
    public void remove() {
        // The same single key that the SharedPreferences store clears.
        mmkv.removeValueForKey("PAY_STEP_INTERRUPT_RECORDER");
    }
}
