/*
 * A BaseDialogFragment whose content is a view holder: the attach listener sets viewHolder, and
 * the holder's view (or its stub, which inflates in place) goes into the dialog's frame. A dialog
 * holder's close dismisses the dialog; it is told when the dialog shows and when it is dismissed.
 * The holder is shown there, so its view inflates (if it has not yet), comes into view and is bound.
 */
package com.tormelin.frame.dialogfragment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tormelin.frame.inflate.BaseItemViewStubHolder;
import com.tormelin.frame.inflate.DialogViewStubHolder;

public class BaseDialogFragmentWithViewHolder<D, VH extends BaseItemViewStubHolder> extends BaseDialogFragment {

    public VH viewHolder;

    @Override
    protected void onContentCreate(FrameLayout root) {
        VH holder = viewHolder;
        if (holder == null) {
            return;
        }
        if (holder instanceof DialogViewStubHolder) {
            ((DialogViewStubHolder) holder).closeListener = this::dismissAllowingStateLoss;
            setCancelable(((DialogViewStubHolder) holder).isCancelable());
        }
        View content = holder.view != null ? holder.view : holder.stub;
        if (content == null) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        root.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The holder shows with what it holds (its maker handed its data before, as
        // DialogFragmentFactory does, or none, as the exchange's search dialog).
        holder.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewHolder instanceof DialogViewStubHolder) {
            ((DialogViewStubHolder) viewHolder).onShow();
            ((DialogViewStubHolder) viewHolder).onShown();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (viewHolder instanceof DialogViewStubHolder) {
            ((DialogViewStubHolder) viewHolder).onDismiss();
        }
    }
}
