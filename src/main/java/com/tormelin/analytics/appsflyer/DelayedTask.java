/*
 * Runnable whose kind selects the work: kind 0 continues the AppsFlyer UID polling, and any other
 * kind finishes a load-more.
 */
package com.tormelin.analytics.appsflyer;

import refresh.LoadMoreFinishTask;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int tryTime;

    /**
     * target must match kind, an AnalyticsAppsflyerImpl for 0 and a LoadMoreFinishTask otherwise,
     * or the cast in run fails.
     */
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
                // Passing tryTime + 1 is what lets the polling reach its limit of 10 retries.
                AnalyticsAppsflyerImpl.retryGetAppsFlyerUid((AnalyticsAppsflyerImpl) obj, value + 1);
                return;
            default:
                // Finishes the load-more through SmartRefreshLayout's public API, which runs the
                // footer's finish and animates the spinner back.
                LoadMoreFinishTask finishTask = (LoadMoreFinishTask) obj;
                finishTask.refreshLayout.finishLoadMore(0, true, finishTask.noMoreData);
                return;
        }
    }

}
