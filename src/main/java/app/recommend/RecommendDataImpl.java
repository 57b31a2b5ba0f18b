/*
 * Implements RecommendData by reading from three sources. Text fields come from a result item, the
 * activity, recharge and payment entries come from an activity resource, and the subscription item
 * and TrackExtra are held directly. Each getter reads its source at call time, so nothing is
 * copied at construction.
 */
package app.recommend;

import track.TrackExtra;

import com.fenlevel.network.data.ActivityItem;
import com.fenlevel.network.data.ActivityResource;
import com.fenlevel.network.data.BackStepNormalItems;
import com.fenlevel.network.data.RechargeItem;
import com.fenlevel.network.data.ResultItemData;
import com.fenlevel.network.data.SubscriptItem;

import java.util.List;

public final class RecommendDataImpl implements RecommendData {
    public final ActivityResource activityResource;
    public final TrackExtra extra;
    public final ResultItemData resultItem;
    public final SubscriptItem subscript;

    /**
     * The TrackExtra argument named bitmapPoolStats becomes the value returned by strategy().
     */
    public RecommendDataImpl(ResultItemData resultItemData, ActivityResource activityResource, SubscriptItem subscriptItem, TrackExtra bitmapPoolStats) {
        this.resultItem = resultItemData;
        this.activityResource = activityResource;
        this.subscript = subscriptItem;
        this.extra = bitmapPoolStats;
    }

    @Override
    public final String paySource() {
        return this.resultItem.getPaySource();
    }

    @Override
    public final String sfStrategyId() {
        return this.resultItem.getSfStrategyId();
    }

    @Override
    public final ActivityItem activityItem() {
        return this.activityResource.getActivityItem();
    }

    @Override
    public final RechargeItem rechargeItem() {
        return this.activityResource.getItem();
    }

    @Override
    public final TrackExtra strategy() {
        return this.extra;
    }

    @Override
    public final BackStepNormalItems backStepItems() {
        // This implementation never supplies back-step items.
        return null;
    }

    @Override
    public final SubscriptItem subscriptItem() {
        return this.subscript;
    }

    @Override
    public final String getActivityId() {
        return this.resultItem.getActivityId();
    }

    @Override
    public final String getActivityLink() {
        return this.resultItem.getActivityLink();
    }

    @Override
    public final String getGroupId() {
        return this.resultItem.getGroupId();
    }

    @Override
    public final String getStrategyId() {
        return this.resultItem.getStrategyId();
    }

    @Override
    public final String getTitle() {
        return this.resultItem.getTitle();
    }

    /**
     * Returns a raw List taken straight from the activity resource.
     */
    @Override
    public final List payInfoList() {
        return this.activityResource.getPayInfoList();
    }
}
