/*
 * Gives access to each view slot of a native ad layout: icon, headline, body, call-to-action,
 * AdChoices container, star rating and media.
 */
package advertise;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public interface NativeAdViews {
    ImageView getIconView();

    TextView getHeadlineView();

    TextView getBodyView();

    Button getCallToActionView();

    ViewGroup getAdChoicesContainer();

    ViewGroup getStarRating();

    FrameLayout getMediaContent();
}
