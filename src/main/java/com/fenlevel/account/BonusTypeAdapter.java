/*
 * Shows a list of strings as rounded chips, each a TextView built in code rather than inflated,
 * and gives the one matching the adapter's selection its own background and text colour.
 * onCreateViewHolder creates a bare TextView and hands it to ViewHolder, which sizes and pads it
 * once. bindItem then only sets the text and swaps between the two prebuilt drawables, so
 * rebinding a recycled holder creates no new drawables.
 */
package com.fenlevel.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.startup.ResourceUtils;
import app.ui.DrawableUtils;

import com.tormelin.zone.adapter.AbsRecycleViewAdapter;
import com.tormelin.zone.adapter.AbsRecycleViewHolder;

public class BonusTypeAdapter extends AbsRecycleViewAdapter<String, BonusTypeAdapter.ViewHolder> {

    /**
     * Holds one chip plus the two backgrounds it alternates between; both are built per holder, so
     * no two holders share a drawable instance.
     */
    public static class ViewHolder extends AbsRecycleViewHolder<String> {
        public final GradientDrawable selectedBackground;
        public final GradientDrawable normalBackground;
        public final TextView textView;
        public final BonusTypeAdapter adapter;

        public ViewHolder(TextView textView, BonusTypeAdapter adapter) {
            super(textView);
            this.adapter = adapter;

            // Minimum width and height, text size and horizontal padding all come from dimension
            // resources in pixels; vertical padding is zero, so the minimum height and centre
            // gravity alone place the text vertically.
            textView.setMinWidth((int)ResourceUtils.getDimensionPx(2131166538));
            textView.setGravity(Gravity.CENTER);
            textView.setMinHeight((int)ResourceUtils.getDimensionPx(2131165946));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPx(2131167395));
            final int horizontalPadding = (int)ResourceUtils.getDimensionPx(2131166591);
            textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);

            final Context context = adapter.context;
            // Both backgrounds use the same corner dimension and pass zero for the two middle
            // arguments, so they differ only in fill colour.
            selectedBackground = DrawableUtils.createRoundRectDrawable(
                    ResourceUtils.getColorRes(2131101251), 0, 0,
                    (int)ResourceUtils.getDimensionPx(2131166547));
            normalBackground = DrawableUtils.createRoundRectDrawable(
                    ResourceUtils.getColorRes(2131100044), 0, 0,
                    (int)ResourceUtils.getDimensionPx(2131166547));

            this.textView = textView;
        }

        @Override
        public void bindItem(int i, String item) {
            final String text = item;
            final AbsRecycleViewAdapter adapter = this.adapter;
            // Selection is found by comparing this item with the adapter's selection at bind time,
            // so the highlight moves only after the adapter is notified following a select.
            final boolean selected = AbsRecycleViewAdapter.isSelected(adapter.selectedItem, text);

            TextView view = textView;
            view.setText(text);
            // Background and text colour are set on every bind, for either state, so a recycled
            // view never keeps the previous item's look.
            view.setBackground(selected ? selectedBackground : normalBackground);
            view.setTextColor(ResourceUtils.getColorRes(selected ? 2131101334 : 2131101320));
        }
    }

    @Override
    public final AbsRecycleViewHolder onCreateViewHolder(int i, ViewGroup viewGroup) {
        // The view is made with the adapter's context and no layout params; the view type and
        // parent are not used.
        final TextView textView = new TextView(context);
        return new ViewHolder(textView, this);
    }

    public BonusTypeAdapter(Context context) {
        super(context);
    }
}
