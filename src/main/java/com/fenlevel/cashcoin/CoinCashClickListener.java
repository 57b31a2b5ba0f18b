/*
 * The click listener of the coin-cash page's buttons (mode 1 the action button, mode 2 the icon
 * button). The icon button opens the withdrawal way picker over the module's ways, with the way
 * shown now selected; the picked way comes back to the page through CashCoinCallback. Other clicks
 * go to the page's holder, which handles the clicks of its views.
 */
package com.fenlevel.cashcoin;

import android.view.View;

import app.callback.MultiPurposeListener;

import com.tormelin.frame.dialogfragment.DialogFragmentHelper;

public final class CoinCashClickListener implements View.OnClickListener {
    public final CoinCashFragmentViewHolder holder;
    public final int mode;

    public CoinCashClickListener(CoinCashFragmentViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 2 && holder.getSelectedWay() != null) {
            // Kind 3 takes the current way (tertiary), the listener (primary) and the module (secondary).
            DialogFragmentHelper.show(holder.activity, new MultiPurposeListener(3, holder.getSelectedWay(),
                    new CashCoinCallback(holder, 1), holder.getWithdrawalModule()), "ExchangeWithdrawalWayChoiceDialog");
        }
        holder.onClick(v);
    }
}
