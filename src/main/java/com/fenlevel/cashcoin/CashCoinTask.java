/*
 * Runnable that does one of two jobs on a CoinCashFragmentViewHolder, chosen by mode. Mode 0 starts the
 * countdown coroutine in the fragment's lifecycle scope unless a job is already active. Any other
 * mode wires up the view: the exchange list with its spacing, the action and icon click listeners,
 * the tinted icon, and an observer on the shared coin data.
 */
package com.fenlevel.cashcoin;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import app.startup.ResourceUtils;

import com.fenlevel.ApplicationInit;
import com.fenlevel.common.SimpleHGapItemDecorator;
import com.fenlevel.databinding.FragmentCashCoinLayoutBinding;
import com.fenlevel.welfare.WelfareLiveData;

import java.lang.ref.WeakReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CashCoinTask implements Runnable {
    public final int mode;
    public final CoinCashFragmentViewHolder holder;

    public CashCoinTask(CoinCashFragmentViewHolder coinCashViewHolder, int i) {
        this.mode = i;
        this.holder = coinCashViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Start the countdown unless one is already running
                CoinCashFragmentViewHolder coinCashViewHolder = this.holder;
                Job job = coinCashViewHolder.job;
                // A null or finished job allows a restart, while an active job is left running so
                // that two countdowns never tick at once.
                if (job == null || !job.isActive()) {
                    // The coroutine gets only a weak handle, so it does not keep the holder alive.
                    WeakReference weakReference = new WeakReference(coinCashViewHolder);
                    // Tied to the fragment's lifecycle scope, so the countdown ends with the
                    // fragment, and the job is stored so the next call can see it.
                    coinCashViewHolder.job = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(coinCashViewHolder.coinCashFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coinCashViewHolder.countDown(weakReference));
                    return;
                }
                return;
            default:
                CoinCashFragmentViewHolder coinCashViewHolder2 = this.holder;
                FragmentCashCoinLayoutBinding fragmentCashCoinLayoutBinding = coinCashViewHolder2.binding;
                fragmentCashCoinLayoutBinding.recyclerView.setAdapter(coinCashViewHolder2.getExchangeAdapter());
                // One dimension serves as both the gap between items and the edge gap.
                int dimensionPx = (int) ResourceUtils.getDimensionPx(2131165680);
                SimpleHGapItemDecorator simpleHGapItemDecorator = new SimpleHGapItemDecorator(0, dimensionPx, 0);
                simpleHGapItemDecorator.edgeGap = dimensionPx;
                fragmentCashCoinLayoutBinding.recyclerView.addItemDecoration(simpleHGapItemDecorator);
                // The same listener class is used with mode 1 for the action button and mode 2 for
                // the icon button.
                CoinCashClickListener firstClick = new CoinCashClickListener(coinCashViewHolder2, 1);
                fragmentCashCoinLayoutBinding.actionButton.setOnClickListener(firstClick);
                Drawable tintedDrawable = ResourceUtils.getTintedDrawable(ContextCompat.getColor(ApplicationInit.appContext, 2131100165), 2131689673);
                fragmentCashCoinLayoutBinding.iconImage.setImageDrawable(tintedDrawable);
                CoinCashClickListener firstClick2 = new CoinCashClickListener(coinCashViewHolder2, 2);
                fragmentCashCoinLayoutBinding.iconButton.setOnClickListener(firstClick2);
                // The fragment is the lifecycle owner, so coin updates stop reaching the holder
                // once it is destroyed.
                WelfareLiveData.coins.observe(coinCashViewHolder2.coinCashFragment, new FunctionObserver(new CashCoinCallback(coinCashViewHolder2, 0)));
                return;
        }
    }
}
