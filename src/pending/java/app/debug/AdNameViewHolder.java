/*
 * Shows an ad enum's name in a text view. Mode 0 treats the bound item as AdType, and any other
 * mode treats it as AdSdkType.
 */
package app.debug;

import android.widget.TextView;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;

import suggest.BaseSuggestViewHolder;

public final class AdNameViewHolder extends BaseSuggestViewHolder {

    /**
     * Must match the type of the items being bound, or the cast in bind throws ClassCastException.
     */
    public final int mode;

    public AdNameViewHolder(TextView textView, int mode) {
        super(textView);
        this.mode = mode;
    }

    @Override
    public final void bind(Object obj) {
        switch (mode) {
            case 0:
                this.textView.setText(((AdType) obj).name());
                break;
            default:
                this.textView.setText(((AdSdkType) obj).name());
                break;
        }
    }
}
