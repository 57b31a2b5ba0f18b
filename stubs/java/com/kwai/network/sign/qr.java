/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

import android.content.Context;
import android.view.Surface;

/** The SDK's video player base: a (context), c (url), d (prepared) and e (play wanted). */
public abstract class qr {
    protected final Context a;
    protected String c;
    protected boolean d;
    protected boolean e;

    public qr(Context context) {
        a = context;
    }

    public abstract boolean a();

    public abstract void a(float leftVolume, float rightVolume);

    public abstract void a(long position);

    public abstract void a(Surface surface);

    public abstract void b();

    public abstract int c();

    public abstract long e();

    public abstract int f();

    public abstract long g();

    public abstract void release();

    public abstract void start();

    /** Prepares the url in c; the subclass sets the source. */
    public void d() {
        d = false;
    }

    /** Reports a playback error (what, extra); nothing listens here. */
    public void a(int what, int extra) {
        d = false;
    }

    /** After release: the player is no longer prepared. */
    public void j() {
        d = false;
        e = false;
    }
}
