/*
 * Builds and sends one analytics event per instance, run later through EventBus.execute. Two
 * constructors fill the same untyped fields with different types and set mode, and run uses mode
 * to pick the casts and the payload. Mode 0 carries page info, an optional tagged series and
 * element data. Mode 1 carries series, episode, playback stats and the watch source. Both branches
 * acquire a pooled JSONObject, fill it, pass it to Logger.reportEvent2 and release it, so nothing
 * may use the object after release.
 */
package app.task.dispatch;

import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.cloudbridge.c_2;
import com.fenlevel.common.DeviceInfo;
import com.fenlevel.network.data.EpisVO;
import com.fenlevel.network.data.Series;
import com.fenlevel.network.data.SeriesVO;
import com.fenlevel.video.VideoStatistics;
import com.fenlevel.video.WatchSource;

import analytics.Logger;
import analytics.SharedCache;
import app.codec.PoolRegistry;
import app.dispatch4.TaggedHandler;
import launch.LaunchParams;
import tracking.PayOrderApi;

/**
 * 元素、剧集曝光点击及播放过程上报
 */
public final class WatchingEvent implements Runnable {

    /**
     * Fields are left as Object so both modes can share them; what each holds depends on mode, and
     * run casts it back to match.
     */
    public final Object data;

    public final Object target;

    public final String name;

    public final Pair[] pairs;

    public final Object extra;

    public final Object source;

    public final int mode;

    /**
     * Mode 0: data holds page info, target the optional tagged series, name the element content,
     * extra the element id and source the event name.
     */
    public WatchingEvent(Pair info, TaggedHandler series, String elementId, Pair[] pairs, String elementType, String eventType) {
        mode = 0;

        this.data = info;
        this.target = series;
        this.name = elementId;
        this.pairs = pairs;
        this.extra = elementType;
        this.source = eventType;
    }

    /**
     * Mode 1, playback event: here name holds the event name and source holds the WatchSource,
     * which is the reverse of mode 0.
     */
    public WatchingEvent(SeriesVO seriesVO, EpisVO episVO, TrackParams params, Pair[] pairs, WatchSource source, String eventType) {
        mode = 1;
        this.data = seriesVO;
        this.target = episVO;
        this.extra = params;

        this.pairs = pairs;
        this.source = source;
        this.name = eventType;
    }

    @Override
    public void run() {
        // Any mode other than 0 falls to the playback branch.
        switch (mode) {
            case 0:
                JSONObject object = (JSONObject) PoolRegistry.getPool(JSONObject.class).acquire();
                PayOrderApi.putPageInfo(object, (Pair) data);

                TaggedHandler taggedHandler = (TaggedHandler) target;

                // A null handler, as reportElement passes, adds no series JSON; otherwise its
                // target must be a Series or the cast throws.
                if (taggedHandler != null) {
                    PayOrderApi.putElementContent(object, AnalyticsTracker.buildSeriesJson((Series) taggedHandler.target));
                }

                PayOrderApi.putElementContent(object, name);
                PayOrderApi.putPairs(object, pairs);

                // 上报元素ID
                String elementId = (String) extra;
                PayOrderApi.putElementId(object, elementId);

                // In this mode the event name comes from source.
                Logger.reportEvent2((String) source, object);

                PoolRegistry.getPool(JSONObject.class).release(object);
                break;
            default:
                JSONObject watchingItem = (JSONObject) PoolRegistry.getPool(JSONObject.class).acquire();

                SeriesVO seriesVO = (SeriesVO) data;
                EpisVO episVO = (EpisVO) target;

                watchingItem.put("shortplay_id", seriesVO.getSeriesId());

                // Comparing with Boolean.TRUE means a null isFirstWatch reports 0 instead of
                // failing to unbox.
                watchingItem.put("if_first_watch_shortplay", seriesVO.isFirstWatch() == Boolean.TRUE ? 1 : 0);
                watchingItem.put("episode_id", episVO.getEpisId());
                watchingItem.put("watch_episode_sort", episVO.getEpisNum());

                TrackParams params = (TrackParams) extra;
                watchingItem.put("watch_speeds", params.speed);
                // Progress is sent only when it lies in 0..1: 0.42 is sent, while -1 or 1.5 leaves
                // the key out.
                if (params.progress >= 0f && params.progress <= 1f) {
                    watchingItem.put("watch_progress", params.progress);
                }
                watchingItem.put("watch_duration", params.watchDuration);

                watchingItem.put("resolution", DeviceInfo.getResolution());
                watchingItem.put("url", episVO.getMediaUrl());

                watchingItem.put("activity_link", LaunchParams.activityLink);

                PayOrderApi.putPairs(watchingItem, pairs);

                // 来源页信息
                WatchSource sourcePage = (WatchSource) source;
                // The source id and page id are each added only when c_2.g returns false for them.
                // Their display names are looked up in SharedCache.cache and
                // VideoStatistics.pageNames, and whatever the lookup returns is put as is.
                if (sourcePage != null) {
                    String subjectId = sourcePage.sourceId;
                    if (!c_2.g(subjectId)) {
                        watchingItem.put("watch_source_id", subjectId);
                        watchingItem.put("watch_source_name", SharedCache.cache.get(subjectId));
                    }

                    String id = sourcePage.sourcePageId;
                    if (!c_2.g(id)) {
                        watchingItem.put("watch_source_page_id", id);

                        String pageTitle = VideoStatistics.pageNames.get(id);
                        watchingItem.put("watch_source_page_name", pageTitle);
                    }
                }

                Logger.reportEvent2(name, watchingItem);

                PoolRegistry.getPool(JSONObject.class).release(watchingItem);
                break;
        }
    }
}
