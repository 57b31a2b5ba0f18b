/*
 * The click listener of the coin-cash page's buttons (mode 1 the action button, mode 2 the icon
 * button): each hands the click on to the page's holder, which handles the clicks of its views.
 */
package com.fenlevel.cashcoin;

import android.view.View;

public final class CoinCashClickListener implements View.OnClickListener {
    public final CoinCashFragmentViewHolder holder;
    public final int mode;

    public CoinCashClickListener(CoinCashFragmentViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        holder.onClick(v);
    }
}
