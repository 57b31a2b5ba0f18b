/*
 * Forwards every click to a DispatchLambda and then records it with SensorsDataAutoTrackHelper.
 * Kind 0 and every other kind behave the same, each invoking the delegate once and tracking once.
 */
package app.callback;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int kind;
    public final DispatchLambda delegate;

    public DelegatingClickListener(DispatchLambda dispatchLambda, int i) {
        this.kind = i;
        this.delegate = dispatchLambda;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DispatchLambda dispatchLambda = this.delegate;
        switch (this.kind) {
            case 0:
                // The delegate runs before tracking, so an exception it throws skips tracking for
                // that click.
                dispatchLambda.invoke(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                dispatchLambda.invoke(view);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
