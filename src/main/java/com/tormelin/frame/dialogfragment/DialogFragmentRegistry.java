/*
 * Who hears about dialogs (callbacks: their life; listeners: shown and hidden) and the dialogs
 * being shown. Users synchronize on a list while they change it.
 */
package com.tormelin.frame.dialogfragment;

import java.util.ArrayList;

public final class DialogFragmentRegistry {
    public static final ArrayList<DialogFragmentLifeCallBack> callbacks = new ArrayList<>();

    public static final ArrayList<DialogFragmentListener> listeners = new ArrayList<>();

    public static final ArrayList<BaseDialogFragment> registered = new ArrayList<>();

    private DialogFragmentRegistry() {
    }

    static <T> ArrayList<T> copy(ArrayList<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }
}
