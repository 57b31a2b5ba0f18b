/*
 * Stand-in for an R8-renamed internal of the Kwai ads SDK (com.kwai.network), under the name the app calls.
 * The SDK is not served here and no ad network can be reached: only the called members are
 * held, and they do no SDK work.
 */
package com.kwai.network.sign;

public class fr {
    public static Object a(fr a0, com.kwai.network.library.switchconfig.model.AllianceSwitchModel a1) {
        return null;
    }

    public static Object b(fr a0) {
        return null;
    }

    public static Object e(com.kwai.network.library.switchconfig.model.AllianceSwitchModel a0) {
        return null;
    }

    /** Takes a new switch configuration; the stand-in keeps none. */
    public void a(com.kwai.network.library.switchconfig.model.AllianceSwitchModel model) {
    }
}
