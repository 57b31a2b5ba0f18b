/*
 * Read-only view of the data that a recommendation dialog is bound with: identifiers, title, pay
 * source, strategy tracking data, and activity, recharge, subscription and payment items.
 */
package app.recommend;

import track.TrackExtra;

import com.fenlevel.network.data.ActivityItem;
import com.fenlevel.network.data.BackStepNormalItems;
import com.fenlevel.network.data.PayInfoList;
import com.fenlevel.network.data.RechargeItem;
import com.fenlevel.network.data.SubscriptItem;

import java.util.List;

public interface RecommendData {
    ActivityItem activityItem();

    /**
     * Callers must accept null here, because RecommendDataImpl always returns null.
     */
    BackStepNormalItems backStepItems();

    String getActivityId();

    String getActivityLink();

    String getGroupId();

    String getStrategyId();

    String getTitle();

    String paySource();

    List<PayInfoList> payInfoList();

    RechargeItem rechargeItem();

    String sfStrategyId();

    TrackExtra strategy();

    SubscriptItem subscriptItem();
}
