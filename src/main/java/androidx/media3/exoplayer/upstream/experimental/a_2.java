/*
 * One long and one object back two unrelated callbacks: dismissal handling, and bandwidth sample
 * eviction, which the statistic's age-based eviction function decides entirely.
 */
package androidx.media3.exoplayer.upstream.experimental;

import androidx.annotation.Nullable;
import androidx.media3.common.util.Clock;

import com.tormelin.frame.dialogfragment.DismissListener;
import com.fenlevel.welfare.cash.CashDialogDismissAdapter;

import java.util.Deque;

public final class a_2 implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, DismissListener {
    public final long a;
    public final Object b;

    public a_2(long a, @Nullable Object b) {
        this.a = a;
        this.b = b;
    }

    /**
     * b is the dismiss callback when used as a dismiss listener,
     * or the clock when used as a sample eviction function.
     */
    @Override
    public void onDismiss() {
        // a is compared with wall-clock milliseconds: with a = 1000, a dismissal at 1150 is
        // ignored, while one at 1201 invokes the callback.
        if (System.currentTimeMillis() - this.a > 200) {
            ((CashDialogDismissAdapter) this.b).invoke();
        }
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.getAgeBasedEvictionFunction(this.a, (Clock) this.b).shouldEvictSample(deque);
    }
}
