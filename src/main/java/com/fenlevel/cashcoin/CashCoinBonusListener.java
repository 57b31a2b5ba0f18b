/*
 * Bonus result handler that passes its activity, placement and int to the base class and does
 * nothing when a bonus finishes.
 */
package com.fenlevel.cashcoin;

import androidx.fragment.app.FragmentActivity;

import com.fenlevel.network.data.BonusGetRespVO;
import com.fenlevel.zone.ndaction.AdStrategy;

public final class CashCoinBonusListener extends BonusGetResultHandler {
    @Override
    public final void onBonusFinished(BonusGetRespVO bonusGetRespVO) {
    }

    public CashCoinBonusListener(FragmentActivity fragmentActivity, AdStrategy adStrategy, int i) {
        super(fragmentActivity, adStrategy, i);
    }
}
