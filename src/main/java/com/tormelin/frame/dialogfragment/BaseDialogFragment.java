/*
 * The app's dialog: a frame on a transparent window, dimmed behind unless dimBehind is off,
 * closed by back when cancelable and by an outside touch when cancelOnTouchOutside. When it makes
 * its view the attach listener gives it its content. As wide as widthRatio() of the screen when
 * useWidthRatio() (widthRatio set), else as wide as its content. It tells dialogListener of its
 * dismiss, and DialogFragmentRegistry's callbacks and listeners about its life.
 */
package com.tormelin.frame.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    public boolean cancelOnTouchOutside = true;

    public boolean cancelable = true;

    public boolean dimBehind = true;

    public DialogAttachListener attachListener;

    public FrameLayout rootView;

    /** Told when the dialog is dismissed. */
    public DismissListener dialogListener;

    /** The share of the screen's width that the dialog takes, when set (or widthRatio() overridden). */
    public float widthRatio;

    protected float widthRatio() {
        return widthRatio;
    }

    protected boolean useWidthRatio() {
        return widthRatio > 0f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        for (DialogFragmentLifeCallBack callback : DialogFragmentRegistry.copy(DialogFragmentRegistry.callbacks)) {
            callback.onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        // Recreated by the system without its attach listener and content, it closes.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new FrameLayout(requireContext());
        if (attachListener != null) {
            attachListener.attachPresenter(requireActivity(), this);
        }
        onContentCreate(rootView);
        return rootView;
    }

    /** Puts the content into the dialog's frame. */
    protected void onContentCreate(FrameLayout root) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            int width = useWidthRatio()
                    ? (int) (getResources().getDisplayMetrics().widthPixels * widthRatio())
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        synchronized (DialogFragmentRegistry.registered) {
            if (!DialogFragmentRegistry.registered.contains(this)) {
                DialogFragmentRegistry.registered.add(this);
            }
        }
        for (DialogFragmentListener listener : DialogFragmentRegistry.copy(DialogFragmentRegistry.listeners)) {
            listener.onDialogShown(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (DialogFragmentLifeCallBack callback : DialogFragmentRegistry.copy(DialogFragmentRegistry.callbacks)) {
            callback.onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (DialogFragmentLifeCallBack callback : DialogFragmentRegistry.copy(DialogFragmentRegistry.callbacks)) {
            callback.onFragmentPause();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        synchronized (DialogFragmentRegistry.registered) {
            DialogFragmentRegistry.registered.remove(this);
        }
        for (DialogFragmentListener listener : DialogFragmentRegistry.copy(DialogFragmentRegistry.listeners)) {
            listener.onDialogHidden(this);
        }
        if (dialogListener != null) {
            dialogListener.onDismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        for (DialogFragmentLifeCallBack callback : DialogFragmentRegistry.copy(DialogFragmentRegistry.callbacks)) {
            callback.onFragmentDetached(this);
        }
    }
}
