package com.fenlevel;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.tormelin.common.SmartBarUtils;
import com.tormelin.extend.HttpClientHolder;
import com.tormelin.extend.HttpUtils;
import com.fenlevel.common.CommonLazy;
import com.fenlevel.common.data.ChangduNdDataResolverKt;
import com.fenlevel.home.vidoelist.VideoListActivity;
import com.fenlevel.push.ConfigProvider;
import com.fenlevel.push.LocalPushCache;
import com.fenlevel.push.ProfileInstallState;
import com.fenlevel.welfare.WithdrawNotifyHelper;
import com.fenlevel.welfare.cash.CashPanel;

import app.codec.AbstractDecoder;
import app.util2.AppUtils;
import app.lazy2.TransformerChain;
import app.startup.ResourceUtils;
import app.view.cache.EventBus;
import bitmap.BitmapPoolStats;
import qa.QaConfig;
import registry.ListenerRegistry;
import com.tormelin.extend.ErrorReporter;
import storage.kv.KeyValueStore;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Factory for lazily built shared values: invoke returns a different object for each index, and
 * wrapping a factory in LazyKt.lazy, as DeviceUtil does, computes it once per Lazy. The result is
 * an Object, so each caller's cast must match the type its index returns. Any index above 28 falls
 * through to a default string resource. Cases that read a static field before returning ensure
 * that field's class is initialized first.
 */
public final class StaggeredLayoutFactory implements Function0 {
    public final int index;

    public StaggeredLayoutFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Returned as a Long, not an Integer; DeviceUtil's timeoutSeconds depends on index
                // 0.
                return Long.valueOf(ResourceUtils.getIntegerRes(2131361806).intValue());
            case 1:
                return ResourceUtils.getIntegerRes(2131361808).toString();
            case 2:
                return ResourceUtils.getStringRes(2131886137);
            case 3:
                return ResourceUtils.getStringRes(2131886422);
            case 4:
                return ResourceUtils.getStringRes(2131886423);
            case 5:
                ErrorReporter logger = HttpClientHolder.logger;
                // Reading HttpClientHolder.logger first guarantees that class is initialized
                // before HttpUtils.createPendingQueue runs; the same pattern repeats in the other HTTP cases.
                return HttpUtils.createPendingQueue();
            case 6:
                String absolutePathOrDefault;
                try {
                    StringBuilder sb = new StringBuilder();
                    // Gives the temp path plus "/vidoeCache". If resolving that path throws, the
                    // app cache directory is used instead. If the context or cache directory is
                    // null, StringBuilder appends the text "null", which gives "null/vidoeCache".
                    sb.append(AppUtils.getAbsolutePathOrDefault("temp"));
                    sb.append(File.separator);
                    sb.append("vidoeCache");
                    return sb.toString();
                } catch (Throwable ignored) {
                    Context context = ApplicationInit.appContext;
                    File cacheDir = context == null ? null : context.getCacheDir();
                    if (cacheDir == null) {
                        absolutePathOrDefault = null;
                    } else {
                        absolutePathOrDefault = cacheDir.getAbsolutePath();
                    }
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(absolutePathOrDefault);
                    sb3.append(File.separator);
                    sb3.append("vidoeCache");
                    return sb3.toString();
                }
            case 7:
                // An 18-unit size is converted with the display metrics, then scaled by
                // AppUtils.scaleHeightF.
                float applyDimension = TypedValue.applyDimension(2, 18.0f, ApplicationInit.appContext.getResources().getDisplayMetrics());
                ArrayList listeners = ListenerRegistry.listeners;
                BitmapPoolStats.getInstance().getClass();
                return AppUtils.scaleHeightF(applyDimension);
            case 8:
                return com.facebook.appevents.i.dpToPx(EventBus.appContext, 60.0f);
            case 9:
                Lazy commonLazy = CommonLazy.lazy$delegate;
                // Always returns 0.333F. Reading CommonLazy's field only forces that class to
                // initialize.
                return 0.333F;
            case 10:
                Lazy resolverLazy = ChangduNdDataResolverKt.resolverLazy$delegate;
                return ResourceUtils.getStringRes(2131886290);
            case 11:
                ErrorReporter logger2 = HttpClientHolder.logger;
                return HttpUtils.createPendingQueue();
            case 12:
                // A new two-span manager is built each time this is invoked, so separate Lazy
                // holders never share one manager.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                staggeredGridLayoutManager.setGapStrategy(0);
                return staggeredGridLayoutManager;
            case 13:
                ErrorReporter logger3 = HttpClientHolder.logger;
                return HttpUtils.createPendingQueue();
            case 14:
                return ResourceUtils.getDrawableRes(2131231400);
            case 15:
                int skipSeries = VideoListActivity.INITIAL_SKIP_SERIES;
                ErrorReporter logger4 = HttpClientHolder.logger;
                return HttpUtils.createPendingQueue();
            case 16:
                return KeyValueStore.getStore("setting");
            case 17:
                return new ConfigProvider();
            case 18:
                ProfileInstallState profileInstallState = ProfileInstallState.INSTANCE;
                // Built from ProfileInstallState's lazily created ConfigProvider, so it shares
                // that instance instead of making a new one as index 17 does.
                return new LocalPushCache((ConfigProvider) ProfileInstallState.configLazy$delegate.getValue());
            case 19:
                return KeyValueStore.getStore("setting");
            case 20:
                StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(2, 1);
                staggeredGridLayoutManager2.setGapStrategy(0);
                return staggeredGridLayoutManager2;
            case 21:
                return AbstractDecoder.getDrawablePullover();
            case 22:
                ErrorReporter logger5 = HttpClientHolder.logger;
                return HttpUtils.createPendingQueue();
            case 23:
                return Integer.valueOf((int) ResourceUtils.getDimensionPx(2131166570));
            case 24:
                WithdrawNotifyHelper withdrawNotifyHelper = WithdrawNotifyHelper.INSTANCE;
                int intValue = ((Number) WithdrawNotifyHelper.heightOffsetLazy.getValue()).intValue();
                // The height comes from WithdrawNotifyHelper's lazy offset, and the top margin is
                // set from the navigation bar padding.
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, intValue);
                marginLayoutParams.topMargin = SmartBarUtils.getNavigationBarPaddingTop(ApplicationInit.appContext);
                return marginLayoutParams;
            case 25:
                return new CashPanel();
            case 26:
                TransformerChain transformerChain = new TransformerChain();
                transformerChain.add(dev.b3nedikt.reword.transformer.g_2.a);
                // This one entry is guarded, so if adding it throws, the remaining transformers
                // are still added in order.
                try {
                    transformerChain.add(dev.b3nedikt.reword.transformer.h.a);
                } catch (Throwable ignored) {
                }
                transformerChain.add(dev.b3nedikt.reword.transformer.e_2.a);
                transformerChain.add(dev.b3nedikt.reword.transformer.c_2.a);
                transformerChain.add(dev.b3nedikt.reword.transformer.f.a);
                transformerChain.add(dev.b3nedikt.reword.transformer.d_2.a);
                return transformerChain;
            case 27:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("https://");
                sb2.append(KeyValueStore.getStore("setting").getString("base_url", ResourceUtils.getStringRes(2131886137)));
                sb2.append('/');
                return sb2.toString();
            case 28:
                // The stored test config is only used while the QA config file is present.
                String string = KeyValueStore.getStore("setting").getString("KEY_TEST_CONFIG_BEAN", "");
                if (!(string == null || string.length() == 0)) {
                    try {
                        File file = new File(AppUtils.getBasePath(), "QA_CONFIG.json");
                        if (file.exists() && file.isFile()) {
                            try {
                                return (QaConfig) JSON.parseObject(string, QaConfig.class);
                            } catch (Exception parseError) {
                                // A parse failure, a file error, or an empty stored value all fall
                                // back to a default QaConfig.
                                return new QaConfig();
                            }
                        }
                    } catch (Exception fileError) {
                        return new QaConfig();
                    }
                }
                return new QaConfig();
            default:
                return ResourceUtils.getStringRes(2131886883);
        }
    }
}
