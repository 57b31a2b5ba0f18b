/*
 * Click handler for AdvertiseAttachActivity2 whose behaviour is fixed by action at construction.
 * Action 0 finishes the activity. Any other value builds a one-item request list for an AdMob
 * rewarded video from an inline JSON string. It then shows that ad through AdManager2.show, with
 * an AdEventDispatcher over the same list. In both branches the click is reported to the
 * SensorsData helper after the work is done.
 */
package advertise;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.tormelin.advertise.AdvertiseAttachActivity2;
import com.fenlevel.AdEventDispatcher;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public final class ActivityCloseClickListener implements View.OnClickListener {
    public final int action;
    public final AdvertiseAttachActivity2 activity;

    public ActivityCloseClickListener(AdvertiseAttachActivity2 activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                String jsonStr = "[{\"adSdkType\":\"ADMOB\",\"adType\":\"REWARDED_VIDEO\",\"gdsId\":\"ca-app-pub-0000000000000000/0000000000\",\"isVertical\":false,\"ratio\":0.0}]";

                // fastjson maps the adSdkType, adType and gdsId keys of each array element onto an
                // AdRequest2.
                List<AdRequest2> ads = JSON.parseArray(jsonStr, AdRequest2.class);
                AdEventDispatcher eventDispatcher = new AdEventDispatcher(ads, 1);
                AdvertiseAttachActivity2 activity = this.activity;
                // The activity is passed as the host, and the two null arguments leave those
                // inputs of AdManager2.show unset.
                AdManager2.show(activity, ads, null, eventDispatcher, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }

    }
}
