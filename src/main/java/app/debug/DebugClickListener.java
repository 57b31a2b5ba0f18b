/*
 * A single click handler serves several buttons on the test screen. The action code fixed at
 * construction picks the debug operation it runs: sending an analytics event, storing test device
 * ids, loading an ad, injecting or clearing local push messages, applying a cache policy, opening
 * a web action, or launching background tasks. Every branch ends with
 * SensorsDataAutoTrackHelper.trackViewOnClick, early exits included, so the click is tracked
 * whether or not the operation runs.
 */
package app.debug;

import app.callback.MultiPurposeListener;

import app.router.TaskDispatcher;

import android.view.View;

import com.tormelin.advertise.AdSdkType;
import com.tormelin.advertise.AdType;
import com.tormelin.frame.kotlin.TaskLauncher;
import com.facebook.appevents.i;
import com.facebook.appevents.cloudbridge.c_2;
import com.facebook.r_2;
import com.fenlevel.push.LocalPushCache;
import com.fenlevel.push.ProfileInstallState;
import com.fenlevel.push.PushDispatcher;
import com.fenlevel.test.TestActivity;
import com.fenlevel.zone.ndaction.ToInwebAction;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import advertise.AdManager2;
import advertise.AdRequest2;
import advertise.LoggingAdListener;

import app.cache2.NullCachePolicy;
import scheduler.CountDownRunnable;
import app.locale2.AdConfig2;
import app.startup.ResourceUtils;
import app.startup.StartupTask;
import app.webview.HideWaitingTask;

import consent.ConsentManager;

import storage.kv.KeyValueStore;

import com.tormelin.common.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * One instance is created per button, and each instance carries its own action code and activity.
 */
public final class DebugClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 8 have their own branches. Any other value falls to the default branch, which
     * launches StartupTask.
     */
    public final int action;
    /**
     * The screen whose binding supplies the text inputs and spinner selections read by the
     * branches.
     */
    public final TestActivity activity;

    public DebugClickListener(TestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Sends an event named by whatever text is in the event input, without any
                // emptiness check.
                ResourceUtils.sendEventForView(view, activity.binding.eventInput.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                // The test device text is saved only if it is non-null and non-empty and the
                // dispatcher target's debugEnabled flag is set. The target is cast to AdConfig2,
                // so any other target type throws ClassCastException.
                String string = activity.binding.testDeviceInput.getText().toString();
                ArrayList arrayList = ConsentManager.pendingTasks;
                if (string != null && string.length() != 0 && ((AdConfig2) TaskDispatcher.getInstance().target).debugEnabled) {
                    // Stored under "ump_test_devices_key" in the "setting" store, overwriting any
                    // previous value. A toast follows.
                    KeyValueStore.getStore("setting").putString("ump_test_devices_key", string);
                    CommonUtils.showToast("测试设备添加完成------请重启", 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                // When i.u returns false for this view's hash code and 1500, the click is only
                // tracked and no ad is requested. The same gate guards case 8 and the default
                // branch.
                if (!i.tryAcquire(view.hashCode(), 1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                TestActivity activity = this.activity;
                // The id is trimmed before the check, so surrounding spaces never reach the
                // request.
                String adId = activity.binding.adIdInput.getText().toString().trim();
                AdSdkType adSdkType = (AdSdkType) activity.binding.adSdkSpinner.getSelectedItem();
                AdType adType = (AdType) activity.binding.adTypeSpinner.getSelectedItem();
                // Loading needs both spinner selections and a result from c_2.g that does not
                // reject the id. Otherwise the branch exits after tracking.
                if (adSdkType == null || adType == null || c_2.g(adId)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                AdRequest2 adRequest2 = new AdRequest2();
                adRequest2.sdkType = adSdkType;
                adRequest2.adType = adType;
                adRequest2.gdsId = adId;
                // The request is wrapped in a one-element list because tryLoad takes a list of
                // requests.
                List asList = Arrays.asList(adRequest2);
                CommonUtils.showToast("广告加载中。。。。", 1);
                // The toast is shown before the load starts, and results are reported only through
                // LoggingAdListener.
                AdManager2.tryLoad(asList, null, new LoggingAdListener(1), 0, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                int pushDefaultValue = TestActivity.DEFAULT_VALUE;
                this.activity.getClass();
                // The listener carries a fixed JSON payload in primary and empty secondary and
                // tertiary fields, and PushDispatcher queues it like a received message.
                MultiPurposeListener multiPurposeListener = new MultiPurposeListener(4);
                multiPurposeListener.tertiary = "";
                multiPurposeListener.secondary = "";
                multiPurposeListener.primary = "{\"title\":\"The lowly bathhouse attendant turned out to be the formidable God of War? Let's see how he disguised…\",\"body\":\"The lowly bathhouse attendant turned out to be the formidable God of War? Let's see how he disguised himself as an ordinary person and protected his loved one.The lowly bathhouse attendant turned out to be the formidable God of War? Let's see how he \",\"moboVideoMessageId\":\"1479311016213876736\",\"batchid\":\"1479311016176123904\",\"act\":\"ndaction:tobrowser(https://www.taobao.com&activityLink=210010_0_5_0_0_0@@0_182269493651832882_0_0)\",\"subTitle\":\"The lowly bathhouse attendant turned out to be the formidable God of War? Let's see how he disguised…\",\"smallImage\":\"https://video-cdn3.example/backend/74108344376885322.jpg\",\"pushStyle\":\"2\",\"localPushSingleRule\":\"{\\\"localPushInterval\\\":10,\\\"localPushStrategy\\\":4,\\\"positionId\\\":182269493651832882,\\\"strategyEndTime\\\":\\\"2026-03-28 13:00:00\\\",\\\"strategyStartTime\\\":\\\"2025-03-03 13:00:00\\\",\\\"timeRanges\\\":[{\\\"endTime\\\":\\\"11:11:11\\\",\\\"startTime\\\":\\\"04:00:00\\\"},{\\\"endTime\\\":\\\"19:00:00\\\",\\\"startTime\\\":\\\"13:42:16\\\"}],\\\"wight\\\":0}\",\"custom\":\"{\\\"pushId\\\":\\\"182269493651832882\\\",\\\"accountId\\\":\\\"317540457\\\",\\\"pushStyle\\\":\\\"2\\\",\\\"groupId\\\":\\\"614245,614686\\\",\\\"pushJumpPage\\\":\\\"ndaction:tobrowser(https://www.taobao.com)\\\",\\\"pushType\\\":\\\"指定页面\\\"}\"}";
                PushDispatcher.enqueueMessageWork(multiPurposeListener);
                CommonUtils.showToast("Push message triggered", 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                int clearDefaultValue = TestActivity.DEFAULT_VALUE;
                this.activity.getClass();
                ProfileInstallState profileInstallState = ProfileInstallState.INSTANCE;
                // initialize runs before getLocalPushCache, so the cache exists before it is
                // cleared.
                ProfileInstallState.initialize();
                LocalPushCache localPushCache = ProfileInstallState.getLocalPushCache();
                // The in-memory maps and their persisted copies are cleared together under the
                // cache's lock. Other code that takes the same lock therefore sees either the old
                // state or a fully empty one, never a mix.
                synchronized (localPushCache.lock) {
                    localPushCache.messagesByPosition.clear();
                    localPushCache.pushRecords.clear();
                    localPushCache.getConfig().putString("recent_custom_view_messages", "");
                    localPushCache.getConfig().putString("recent_custom_view_push_records", "");
                    Unit unit = Unit.INSTANCE;
                }
                // refresh runs after the lock is released, so it sees the emptied cache.
                ProfileInstallState.refresh();
                CommonUtils.showToast("Push message clear", 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                // Applies a NullCachePolicy built with 8 to the cache view, passing true as the
                // second argument.
                this.activity.binding.cacheView.applyPolicy(new NullCachePolicy(8), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                // Builds an in-web action string from a fixed URL and passes it, with the
                // activity, to r_2.d.
                String inwebAction = ToInwebAction.createAction("https://cn.bing.com/");
                ResourceUtils.analytics.getClass();
                r_2.d(this.activity, inwebAction, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                // The task gets only a weak reference, so it does not keep the activity from being
                // collected if the screen closes first.
                WeakReference weakReference = new WeakReference(this.activity);
                TaskLauncher.launch(null, new CountDownRunnable(8, weakReference));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                if (!i.tryAcquire(view.hashCode(), 1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                int hideDefaultValue = TestActivity.DEFAULT_VALUE;
                TestActivity targetActivity = this.activity;
                targetActivity.getClass();
                // Unlike case 7, this task receives the activity itself and holds a strong
                // reference for as long as it runs.
                TaskLauncher.launch(null, new HideWaitingTask(targetActivity, 27));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                if (!i.tryAcquire(view.hashCode(), 1500)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                int startupDefaultValue = TestActivity.DEFAULT_VALUE;
                this.activity.getClass();
                TaskLauncher.launch(null, new StartupTask(13));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
