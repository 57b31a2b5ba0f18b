/*
 * Click listener that calls onActionClicked on its CashResultDialog, whatever kind holds. After
 * that, it reports the clicked view to SensorsDataAutoTrackHelper.
 */
package app.ui.cash;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ClickTracker implements View.OnClickListener {
    public final int kind;
    public final CashResultDialog owner;

    public ClickTracker(CashResultDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            default:
                owner.onActionClicked();
        }
        // Runs on every click, after the owner's handler has returned.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
