/*
 * Registers itself as the shared AdLoader2 context when none is held or the old one was collected,
 * then finishes at once without showing anything.
 */
package com.tormelin.advertise;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import advertise.AdLoader2;

import java.lang.ref.WeakReference;

public class AdvertiseRewardLoadActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdLoader2 loader2 = AdLoader2.INSTANCE;
        if (loader2.contextRef == null || loader2.contextRef.get() == null) {
            // The WeakReference lets the finished activity be collected.
            loader2.contextRef = new WeakReference<>(this);
        }

        finish();
    }
}
