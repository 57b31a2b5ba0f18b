/*
 * A click listener that a screen sets on one of its views, chosen by kind:
 * 1  the navigation bar of a CDWebViewActivity: the page goes back like the back key (a step of the
 *    web history, or the screen closes).
 */
package base;

import android.view.View;

import com.fenlevel.zone.CDWebViewActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ((CDWebViewActivity) target).onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
