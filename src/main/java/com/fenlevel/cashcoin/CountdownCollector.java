/*
 * Collects countdown ticks for a CoinCashFragmentViewHolder. On each tick it checks that the scope is
 * still active and the holder still exists. If the gold coin's finish time has passed, it cancels
 * the holder's job and refreshes the shared coin data; otherwise it updates the countdown in the
 * balance panel.
 */
package com.fenlevel.cashcoin;

import android.os.SystemClock;

import com.fenlevel.network.data.GoldCoinOnlineEarnVO;
import com.fenlevel.network.data.GoldCoinVo;
import com.fenlevel.welfare.WelfareLiveData;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class CountdownCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final WeakReference ref;

    public CountdownCollector(CoroutineScope coroutineScope, WeakReference weakReference) {
        this.scope = coroutineScope;
        this.ref = weakReference;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Ticks after the scope is cancelled, or after the holder is collected, do nothing.
        if (CoroutineScopeKt.isActive(this.scope)) {
            CoinCashFragmentViewHolder coinCashViewHolder = (CoinCashFragmentViewHolder) this.ref.get();
            if (coinCashViewHolder != null) {
                GoldCoinOnlineEarnVO goldCoinOnlineEarnVO = coinCashViewHolder.goldCoinOnlineEarn;
                if (goldCoinOnlineEarnVO != null) {
                    GoldCoinVo goldCoin = goldCoinOnlineEarnVO.getGoldCoin();
                    if (goldCoin != null) {
                        // The finish time is compared on the elapsedRealtime clock, e.g. a finish
                        // at 10000 ms is reached when the clock reads 10000 or more.
                        if (goldCoin.getCountFinishTime() <= SystemClock.elapsedRealtime()) {
                            Job job = coinCashViewHolder.job;
                            if (job != null) {
                                // Cancelling stops further ticks, and the refresh then loads new
                                // coin data.
                                job.cancel(null);
                            }
                            WelfareLiveData.coins.refresh();
                        } else {
                            ((CashBalancePanel) coinCashViewHolder.presenter.getValue()).updateCountDown();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
