/*
 * The action runner that ResourceUtils.analytics holds (made with kind 27 at start): d runs an
 * action url (an ndaction or a link) from the given activity's screen through NdActionExecutor.
 */
package com.facebook;

import android.app.Activity;

import com.fenlevel.zone.ndaction.NdActionExecutor;

public final class r_2 {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    /** Returns whether an action handled the url; extra is not read. */
    public static boolean d(Activity activity, String url, Object extra) {
        NdActionExecutor executor = new NdActionExecutor();
        executor.context = activity;
        return executor.handleUrl(null, url, null, null);
    }
}
