/*
 * Implements KeyValueStore2 on an Android SharedPreferences file named after the store. Reads
 * delegate directly, passing the caller's default. Each write opens its own editor and commits
 * with apply, so a run of puts is several separate commits rather than one batch.
 */
package storage.kv;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsKeyValueStore implements KeyValueStore2 {  //load preferences KV
    public final SharedPreferences prefs;

    public SharedPrefsKeyValueStore(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        this.prefs = context.getSharedPreferences(name, 0);
    }

    @Override
    public boolean contains(String paramString) {
        return prefs.contains(paramString);
    }

    @Override
    public boolean getBoolean(String paramString, boolean paramBoolean) {
        return prefs.getBoolean(paramString, paramBoolean);
    }

    @Override
    public int getInt(String paramString, int paramInt) {
        return prefs.getInt(paramString, paramInt);
    }

    @Override
    public long getLong(String paramString) {
        // An absent key reads as 0L, because the interface gives no default.
        return prefs.getLong(paramString, 0L);
    }

    @Override
    public String getString(String paramString1, String paramString2) {
        return prefs.getString(paramString1, paramString2);
    }

    @Override
    public void putBoolean(String paramString, boolean paramBoolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate get sees the new value even before it is on disk.
        prefs.edit().putBoolean(paramString, paramBoolean).apply();
    }

    @Override
    public void putInt(String paramString, int paramInt) {
        prefs.edit().putInt(paramString, paramInt).apply();
    }

    @Override
    public void putLong(String paramString, long paramLong) {
        prefs.edit().putLong(paramString, paramLong).apply();
    }

    @Override
    public void putString(String paramString1, String paramString2) {
        prefs.edit().putString(paramString1, paramString2).apply();
    }

    @Override
    public void remove() {
        // Clears only this one fixed key, whatever the store's name is; all other keys stay.
        prefs.edit().remove("PAY_STEP_INTERRUPT_RECORDER").apply();
    }
}
