/*
 * Wraps a NativeAdAdapter as a ResultCallback. onStart and onFinish pass straight through.
 * onResult first persists the language id when both flags allow it, then forwards the same data
 * and flag.
 */
package app.lanrovel;

import com.fenlevel.ApplicationInit;

import java.util.Locale;
import java.util.Map;

import app.locale2.LocaleUtils;

import app.ads.nativead.NativeAdAdapter;

import storage.kv.KeyValueStore2;
import storage.kv.KeyValueStore;

/**
 * Forwards results to the delegate and, on success, stores the chosen language id.
 */
public final class LangSavingCallback implements ResultCallback
{
    public final NativeAdAdapter delegate;
    public final boolean saveOnSuccess;
    public final int langId;

    public LangSavingCallback(NativeAdAdapter delegate, boolean saveOnSuccess, int langId)
    {
        this.delegate = delegate;
        this.saveOnSuccess = saveOnSuccess;
        this.langId = langId;
    }

    @Override
    public final void onResult(Map data, boolean success)
    {
        // On failure, or when saveOnSuccess is false, nothing is stored, but the delegate is still
        // called.
        if (success && saveOnSuccess)
        {
            KeyValueStore2 editor = KeyValueStore.getStore("setting");
            Locale cached = LocaleUtils.cachedLocale;
            int langId = this.langId;
            // Writes the same "setting" key that LocaleUtils.loadSavedLocale reads;
            // LocaleUtils.cachedLocale itself is not refreshed here.
            editor.putInt("LangId", langId);
            ApplicationInit.langId = langId;
        }
        delegate.onResult(data, success);
    }

    @Override
    public final void onFinish()
    {
        delegate.onFinish();
    }

    @Override
    public final void onStart()
    {
        delegate.onStart();
    }
}
