package com.tormelin.analytics.appsflyer;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.angcyo.tablayout.p_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import listener.SpinnerUpdateListener;
import refresh.LoadMoreFinishTask;

/**
 * One Runnable for two jobs, chosen by kind. Kind 0 retries the UID lookup on an
 * AnalyticsAppsflyerImpl; any other kind finishes a load-more on a LoadMoreFinishTask. The target
 * is cast to match, so a mismatch throws ClassCastException.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int tryTime;

    public DelayedTask(Object obj, int tryTime, int kind) {
        this.kind = kind;
        this.target = obj;
        this.tryTime = tryTime;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        int value = this.tryTime;
        Object obj = this.target;
        switch (taskKind) {
            case 0:
                // Advances the attempt count: a task built with tryTime 3 makes the lookup run
                // with 4.
                AnalyticsAppsflyerImpl.retryGetAppsFlyerUid((AnalyticsAppsflyerImpl) obj, value + 1);
                return;
            default:
                LoadMoreFinishTask finishTask = (LoadMoreFinishTask) obj;
                SmartRefreshLayout smartRefreshLayout = finishTask.refreshLayout;

                SpinnerUpdateListener setUa = null;
                // Only in this branch does a negative tryTime matter.
                if (smartRefreshLayout.N && value < 0) {
                    setUa = smartRefreshLayout.t0.e(smartRefreshLayout.b_3);
                    if (setUa != null) {
                        setUa.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                }
                p_2 p_2Var = new p_2(this, 2);
                SmartRefreshLayout smartRefreshLayout2 = finishTask.refreshLayout;
                int spinner = smartRefreshLayout2.b_3;
                Animator animator;
                // A positive spinner always animates back to 0.
                if (spinner > 0) {
                    animator = smartRefreshLayout2.w0.c(0);
                } else if (setUa == null && spinner != 0) {
                    if (!finishTask.noMoreData || !smartRefreshLayout2.H) {
                        animator = smartRefreshLayout2.w0.c(0);
                    } else {
                        // Example: with i0 = 100, a spinner of -150 animates to -100, while -50
                        // resets the state to None without animating.
                        int footerLimit = -smartRefreshLayout2.i0;
                        if (spinner < footerLimit) {
                            animator = smartRefreshLayout2.w0.c(footerLimit);
                        } else {
                            smartRefreshLayout2.p(RefreshState.None);
                            animator = null;
                        }
                    }
                } else {
                    // Any running G0 animator is stopped and released before the spinner is set to
                    // 0 and the state to None.
                    ValueAnimator valueAnimator = smartRefreshLayout2.G0;
                    if (valueAnimator != null) {
                        valueAnimator.setDuration(0L);
                        smartRefreshLayout2.G0.cancel();
                        smartRefreshLayout2.G0 = null;
                    }
                    smartRefreshLayout2.w0.d(0, false);
                    smartRefreshLayout2.w0.e(RefreshState.None);
                    animator = null;
                }
                // p_2Var either waits for the animator to end or is called at once with null, so
                // exactly one path completes the finish.
                if (animator != null) {
                    animator.addListener(p_2Var);
                    return;
                } else {
                    p_2Var.onAnimationEnd(null);
                    return;
                }
        }
    }

}
