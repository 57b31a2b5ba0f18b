/*
 * Taps on the test screen's ad tools, by kind: 1 (ads record) opens the in-app log that the ad
 * requests write to (AppLogInfoActivity). Kinds 2 to 5 (the debug input, get info, channel test,
 * auto ad test) have no work that the code shows: they only track the tap, as every tap here is.
 */
package advertise;

import android.content.Intent;
import android.view.View;

import com.fenlevel.AppLogInfoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MobileAdsHelper implements View.OnClickListener {
    public final int kind;

    public MobileAdsHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            view.getContext().startActivity(new Intent(view.getContext(), AppLogInfoActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
