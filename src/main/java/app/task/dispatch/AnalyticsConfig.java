/*
 * Registers display labels for analytics element ids in SharedCache when the class is first
 * initialized.
 */
package app.task.dispatch;

import analytics.SharedCache;

public abstract class AnalyticsConfig {
    /**
     * defaultType is a blank final set in the static block, not a compile-time constant, so
     * reading it forces class initialization and with it the label registration.
     */
    public static final int defaultType;

    static {
        defaultType = 0;
        // Each put overwrites any earlier label for the same key, so ids registered elsewhere
        // under these keys carry these labels once this block runs.
        SharedCache.cache.put("210054","打赏弹窗");
        SharedCache.cache.put("210051","支付挽留弹窗");
        SharedCache.cache.put("210032","正在播放");
        SharedCache.cache.put("210013","小窗播放开关");
        SharedCache.cache.put("210012","小窗播放");
        SharedCache.cache.put("210001","分类标签控件");
        // 营销标签控件
        SharedCache.cache.put("210053","营销标签控件");
        SharedCache.cache.put("210015","实时活动通知");
        SharedCache.cache.put("210022","订阅入口");
        SharedCache.cache.put("20400","TAB栏");
        // 消息通知开关按钮
        SharedCache.cache.put("201801","消息通知开关按钮");
        // 选集控件
        SharedCache.cache.put("200801","选集控件");
        // 浏览历史
        SharedCache.cache.put("200103","浏览历史");
        // 我的追剧
        SharedCache.cache.put("200104","我的追剧");
        // 榜单集合
        SharedCache.cache.put("200202","榜单集合");
        SharedCache.cache.put("203200","悬浮窗");
        // 串剧
        SharedCache.cache.put("210007","串剧");
        // 弹窗
        SharedCache.cache.put("202100","弹窗");
        // 充值半屏
        SharedCache.cache.put("200900","充值半屏页");
        SharedCache.cache.put("1","投放归因成功");
        // 非运营位弹窗
        SharedCache.cache.put("100361","非运营位弹窗");
        // 推送
        SharedCache.cache.put("210010","push");
        // 自然用户
        SharedCache.cache.put("2","自然用户");
    }
}
