/*
 * Static helpers that gather page, player and visibility context on the calling thread. The event
 * payload itself is built later by Runnable tasks run through EventBus. Each report method
 * resolves page info from the context, then builds a WatchingEvent, OperationExposureTask or
 * TaskRunnable. Exposure variants drop the event unless the view is more than 66% visible.
 * putActivityInfo and buildSeriesJson are shared with those tasks to fill payload fields.
 */
package app.task.dispatch;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.tormelin.analytics.saanalytics.PageTrackable;
import com.tormelin.frame.inflate.BaseViewStubHolder;
import com.facebook.appevents.cloudbridge.c_2;
import com.fenlevel.home.DeepLinkHelper;
import com.fenlevel.network.data.EpisItem;
import com.fenlevel.network.data.EpisVO;
import com.fenlevel.network.data.Series;
import com.fenlevel.network.data.SeriesVO;
import com.fenlevel.player.VideoPlayerView;
import com.fenlevel.video.VideoActivityViewHolder;
import com.fenlevel.video.VideoPlayerActivity;
import com.fenlevel.video.VideoViewModel;
import com.fenlevel.video.adapter.VideoPageData;

import app.codec.ObjectPool;
import app.codec.PoolRegistry;
import app.view.cache.EventBus;
import app.dispatch4.TaggedHandler;
import pay.ActivityTrack;
import pay.OperationElement;
import pay.PaySource;
import tracking.PayOrderApi;

public abstract class AnalyticsTracker  {

    // 可见区域计算复用的Rect
    public static final Rect visibleRect = new Rect();

    /**
     * Does nothing if either argument is null. Group id, activity id, link and strategy id are
     * always written, and a null strategy id becomes an empty string. Element id and type are
     * added only when the id passes the c_2.g test and the type is positive.
     */
    public static void putActivityInfo(JSONObject object, OperationElement info) {
        if (info == null || object == null) {
            return;
        }

        object.put("group_id", info.getGroupId());
        object.put("activity_id", info.getActivityId());
        object.put("activity_link", info.getActivityLink());

        String eventStrategyId = info.getStrategyId();
        object.put("event_strategy_id", eventStrategyId == null ? "" : eventStrategyId);

        // 元素唯一键
        String elementId = info.getElementId();

        if (!c_2.g(elementId)) {
            PayOrderApi.putElementId(object, elementId);
        }

        int type = info.getElementType();

        // 元素类型有效时上报
        if (type > 0) {
            object.put("element_type", type);
        }
    }

    /** A recharge's pay source goes into its sensors data as the activity info above. */
    public static void appendPaySource(JSONObject object, PaySource source) {
        putActivityInfo(object, source);
    }

    /**
     * Prefers the current fragment's page id and title when the fragment is PageTrackable and
     * c_2.g returns false for its id; otherwise falls back to PayOrderApi.getPageInfo.
     */
    public static Pair getPageInfo(Context context) {
        Fragment currentFragment = DeepLinkHelper.findCurrentFragment(context);
        if (currentFragment instanceof PageTrackable) {
            PageTrackable pageFragment = (PageTrackable) currentFragment;
            String id = pageFragment.getPageId();
            if (!c_2.g(id)) {
                return new Pair<String, String>(id, (String) pageFragment.getTitle());
            }
        }
        return PayOrderApi.getPageInfo(context);
    }

    /**
     * Returns null outside VideoPlayerActivity. The first value is viewModel.currentEpisId and the
     * second is the episode id of the current holder's item; each becomes 0 when any link in its
     * chain is null.
     */
    public static Pair getPlayerInfo(Context context) {
        if (context instanceof VideoPlayerActivity) {
            VideoPlayerActivity activity = (VideoPlayerActivity) context;
            VideoViewModel viewModel = activity.getViewModel();
            long seriesId = viewModel != null ? viewModel.currentEpisId : 0L;

            long episodeId = 0L;
            VideoActivityViewHolder playbackController = activity.playbackController;
            BaseViewStubHolder viewHolder = playbackController != null ? playbackController.currentHolder : null;
            if (viewHolder != null) {
                VideoPageData data = (VideoPageData) viewHolder.data;
                EpisItem episItem = data == null ? null : data.episItem;
                episodeId = episItem == null ? 0L : episItem.getEpisId();
            }
            return new Pair(seriesId, episodeId);
        }
        return null;
    }

    /** The page that an ad is requested from (the ad mapper's name for getPageInfo). */
    public static Pair getChannelInfo(Context context) {
        return getPageInfo(context);
    }

    /** The page pair that an event is reported from (the callers' name for getPageInfo). */
    public static Pair getPrimaryPair(Context context) {
        return getPageInfo(context);
    }

    /** The series and episode of the player on screen (the callers' name for getPlayerInfo). */
    public static Pair getSecondaryPair(Context context) {
        return getPlayerInfo(context);
    }

    /**
     * 是否大部分在可见区域内，阈值66%
     */
    public static boolean isMostlyVisible(View view) {
        // Compares areas scaled by 100 and 66 to avoid floats. A 100x200 view needs more than
        // 13,200 visible px², so 100x140 (14,000) passes and 100x130 (13,000) fails. If
        // getLocalVisibleRect returns false, the check fails as well.
        return view != null && view.getLocalVisibleRect(visibleRect) && visibleRect.height() * visibleRect.width() * 100 > view.getHeight() * view.getWidth() * 66;
    }

    public static TrackParams getTrackParams(VideoPlayerView videoPlayerView) {
        return getPlaybackStats(videoPlayerView);
    }

    public static TrackParams getPlayParams(VideoPlayerView videoPlayerView) {
        return getPlaybackStats(videoPlayerView);
    }

    /**
     * 获取当前播放速度、进度与观看时长
     */
    public static TrackParams getPlaybackStats(VideoPlayerView videoPlayerView) {
        // A null view yields the defaults: speed 1.0, progress 0 and duration 0.
        return new TrackParams(
                videoPlayerView == null ? 1.0f : videoPlayerView.getCurrentSpeed(),
                videoPlayerView == null ? 0.0f : videoPlayerView.getCurrentPlayProgress(),
                videoPlayerView == null ? 0L : videoPlayerView.getCurrentWatchDuration()
        );
    }


    /**
     * 上报除剧集以外的元素曝光、点击事件
     */
    public static void reportElement(Context context, String pairValue, String pairKey, boolean eventType, Pair... pair) {
        // Page info is read here on the caller's thread; the payload is assembled later inside
        // WatchingEvent.
        String eventName = eventType ? "elementExposure" : "elementClick";
        if (context == null || c_2.g(eventName)) {
            return;
        }

        Pair info = getPageInfo(context);
        // pairKey becomes the element content and pairValue the element id in the resulting event.
        EventBus.execute(new WatchingEvent(info, null, pairKey, pair, pairValue, eventName));
    }

    /**
     * 曝光时判断视图可视占比阈值
     *
     * @param data 元素唯一键
     */
    public static void reportElementForView(View view, String data, String pairKey, boolean pairValue, Pair... pair) {
        if (view == null) {
            return;
        }

        if (c_2.g(data)) {
            return;
        }

        // Clicks skip the visibility test; only exposures require the view to be mostly visible.
        if (pairValue && !AnalyticsTracker.isMostlyVisible(view)) {
            return;
        }

        reportElement(view.getContext(), data, pairKey, pairValue, pair);
    }

    public static void trackView(View view, String data, String pairKey, boolean exposure, Pair... pair) {
        reportElementForView(view, data, pairKey, exposure, pair);
    }

    public static void trackExpose(View view, String data, String pairKey, boolean exposure, Pair... pair) {
        reportElementForView(view, data, pairKey, exposure, pair);
    }

    public static void trackClick(View source, String type, OperationElement event, String elementId, boolean exposure) {
        reportExposure(source, type, event, elementId, exposure);
    }

    public static void trackEvent(View view, String data, String pairKey, boolean exposure, Pair... pair) {
        reportElementForView(view, data, pairKey, exposure, pair);
    }

    public static void trackEvent(Context context, String data, String pairKey, boolean exposure, Pair... pair) {
        reportElement(context, data, pairKey, exposure, pair);
    }

    public static void track(Context context, String data, String pairKey, boolean exposure, Pair... pair) {
        reportElement(context, data, pairKey, exposure, pair);
    }

    public static void track(Context context, String data, TaggedHandler series, boolean exposure, Pair... pair) {
        reportItem(context, data, series, exposure, pair);
    }

    public static void reportItem(Context context, String pairValue, TaggedHandler series, boolean itemType, Pair... pair) {
        String eventName = itemType ? "itemExposure" : "itemClick";
        if (context == null || c_2.g(eventName)) {
            return;
        }

        Pair info = getPageInfo(context);
        // No element content string is passed, so any content comes from the tagged series through
        // buildSeriesJson.
        EventBus.execute(new WatchingEvent(info, series, null, pair, pairValue, eventName));
    }

    /**
     * 上报运营位曝光、点击
     *
     * @param source 检测曝光、点击的目标view
     */
    public static void reportOperationPosition(View source, String type, OperationElement event, JSONObject key, boolean value) {
        if (source == null) {
            return;
        }

        // 曝光上报进行视图可见性检测
        if (value && !AnalyticsTracker.isMostlyVisible(source)) {
            return;
        }

        Context context = source.getContext();
        Pair info = getPageInfo(context);
        // type becomes the element id, key carries the optional extras, and value chooses exposure
        // over click.
        EventBus.execute(new OperationExposureTask(info, event, type, key, value));
    }

    /**
     * Exposure (or click) of a whole page that shows an operation position (VipPayDialog), with
     * the page found from the context instead of a view.
     */
    public static void track(Context context, String type, OperationElement event, JSONObject key, boolean exposure) {
        EventBus.execute(new OperationExposureTask(getPageInfo(context), event, type, key, exposure));
    }

    /**
     * Exposure of an element inside an operation position, reported under the element's id.
     */
    public static void reportElementShow(View source, String elementId, OperationElement event) {
        reportOperationPosition(source, elementId, event, null, true);
    }

    /**
     * Exposure of an operation position with its extras (a bulk-buy row's recharge data).
     */
    public static void reportElementShow(View source, JSONObject extras, OperationElement event) {
        reportOperationPosition(source, "", event, extras, true);
    }

    /**
     * Exposure (or click) of an operation position; the element id goes in the extras.
     */
    public static void reportExposure(View source, String type, OperationElement event, String elementId, boolean exposure) {
        JSONObject extras = new JSONObject();
        extras.put("element_id", elementId);
        reportOperationPosition(source, type, event, extras, exposure);
    }

    /** The short form of reportOperation for a page's context, without the visibility check. */
    public static void track(Context context, OperationElement event, boolean exposure) {
        if (context == null) {
            return;
        }
        EventBus.execute(new OperationExposureTask(getPageInfo(context), event, "", null, exposure));
    }

    public static void reportOperation(View source, OperationElement event, boolean type) {
        // Short form with an empty element id and no extras.
        reportOperationPosition(source, "", event, null, type);
    }

    /**
     * Exposure (or click) of an activity position's element, reported with the ids that its
     * track data carries; nothing without data.
     */
    public static void trackActivityElement(View source, ActivityTrack data, boolean exposure) {
        if (data == null) {
            return;
        }
        reportOperation(source, new OperationElement() {
            public String getActivityId() { return data.getActivityId(); }
            public String getActivityLink() { return data.getActivityLink(); }
            public String getElementId() { return data.getElementId(); }
            public int getElementType() { return data.getElementType(); }
            public String getGroupId() { return data.getGroupId(); }
            public String getStrategyId() { return data.getStrategyId(); }
        }, exposure);
    }

    /**
     * @param source 上报监控目标view，会自动检测可见性
     */
    public static void reportPlayEvent(View source, JSONObject event, PaySource params, Pair...fields) {
        // 用于检测是否真的在View里面展示出来
        if (!isMostlyVisible(source)) {
            return;
        }

        // Unlike the other report methods, the visibility test runs unconditionally and fails for
        // a null view, so source is non-null from here on.
        Context context = source.getContext();

        Pair info = getPageInfo(context);

        // 获取播放页当前的剧集信息
        Pair player = getPlayerInfo(context);
        // Player info is null outside the player activity and is passed to TaskRunnable as is.
        EventBus.execute(new TaskRunnable(info, params, event, fields, player));
    }

    public static String getSeriesKey(Series series) {
        return buildSeriesJson(series);
    }

    /**
     * Returns an empty string for a null series. Missing series or episode data become 0 or false,
     * and null ids become empty strings. The string is built before the finally block returns the
     * pooled object.
     */
    public static String buildSeriesJson(Series series) {
        if (series == null) {
            return "";
        }

        SeriesVO seriesVO = series.getSeriesVO();
        EpisVO episVO = series.getEpisVO();
        String eventStrategyId = series.getStrategyId();

        boolean is_shortplayshelf = seriesVO != null && seriesVO.isFollow();
        long shortplay_id = seriesVO != null ? seriesVO.getSeriesId() : 0L;
        long episode_id = episVO != null ? episVO.getEpisId() : 0L;

        String group_id = series.getGroupId();

        int watch_episode_sort = episVO != null ? episVO.getEpisNum() : 0;

        ObjectPool pool = PoolRegistry.getPool(JSONObject.class);

        JSONObject watchingItem = (JSONObject) pool.acquire();
        try {
            watchingItem.put("event_strategy_id", eventStrategyId == null ? "" : eventStrategyId);
            watchingItem.put("is_shortplayshelf", is_shortplayshelf);
            watchingItem.put("shortplay_id", shortplay_id);
            watchingItem.put("episode_id", episode_id);
            watchingItem.put("group_id", group_id == null ? "" : group_id);
            watchingItem.put("watch_episode_sort", watch_episode_sort);
            return watchingItem.toString();
        } finally {
            pool.release(watchingItem);
        }
    }

}
