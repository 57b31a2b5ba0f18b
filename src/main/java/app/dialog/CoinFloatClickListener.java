/*
 * Click handler for a CoinFloatHolder. Type 0 only dismisses it. Any other type first sends the
 * view event for the holder's CoinFloatVo URL through ResourceUtils, then dismisses. Both paths
 * end with the click tracking call.
 */
package app.dialog;

import android.view.View;

import app.startup.ResourceUtils;

import com.fenlevel.network.data.CoinFloatVo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class CoinFloatClickListener implements View.OnClickListener {
    public final CoinFloatHolder coinFloat;
    public final int type;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                this.coinFloat.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                CoinFloatHolder coinFloatHolder2 = this.coinFloat;
                // owner must hold a CoinFloatVo; any other object throws ClassCastException here.
                ResourceUtils.sendEventForView(view, ((CoinFloatVo) coinFloatHolder2.owner).getNdUrl());
                coinFloatHolder2.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public CoinFloatClickListener(CoinFloatHolder coinFloatHolder, int i) {
        this.type = i;
        this.coinFloat = coinFloatHolder;
    }
}
