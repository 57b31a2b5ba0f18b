/*
 * Adapter that creates centered text-view holders for ad enum names. Mode 0 yields holders that
 * bind AdType values, and any other mode yields holders that bind AdSdkType values.
 */
package app.debug;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import suggest.BaseSuggestAdapter;
import suggest.BaseSuggestViewHolder;

public final class AdNameViewHolderFactory extends BaseSuggestAdapter {

    public final int mode;

    public AdNameViewHolderFactory(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public final BaseSuggestViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (mode) {
            case 0:
                TextView textView = new TextView(viewGroup.getContext());
                AdNameViewHolder adNameViewHolder = new AdNameViewHolder(textView, 0);
                // 17 equals Gravity.CENTER (CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16),
                // so the name is centered both ways.
                textView.setGravity(17);
                return adNameViewHolder;
            default:
                TextView textView2 = new TextView(viewGroup.getContext());
                // Any non-zero mode is passed to the holder as 1, which the holder also reads as
                // AdSdkType.
                AdNameViewHolder adNameViewHolder2 = new AdNameViewHolder(textView2, 1);
                textView2.setGravity(17);
                return adNameViewHolder2;
        }
    }
}
