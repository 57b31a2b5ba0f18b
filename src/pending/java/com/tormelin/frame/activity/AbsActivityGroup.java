/*
 * An ActivityGroup base that every hosted page screen extends, layering shared behaviour over the
 * platform lifecycle. The base context and locale are rewritten before the window exists, and
 * several helpers are built lazily and cached in fields or in static EventBus slots. Input
 * dispatch, receiver registration and activity launches are wrapped so that exceptions are logged
 * or dropped instead of propagating. onCreate must run before setNavigationFlags, because
 * pageHelper is only assigned there. onDestroy removes the group from ActivityStack.activities and
 * tears down its cache, lock, tracker and child-activity manager.
 */
package com.tormelin.frame.activity;

import app.view.cache.ActivityStack;
import cache.AdSlotHolder;
import app.view.cache.EventBus;
import cache.RouterRequest;
import cache.ViewCache;

import startup.MailAdapter;

import host.InterceptorRegistry;
import host.PageHost;

import page.ActivityUtil;
import page.MainExecutor;
import page.PageHelper;

import tracking.PageInfo;
import tracking.PayOrderApi;

import pay.PayResultHolder;

import receiver.ReceiverTracker;
import route.RouteComparator;
import app.locale2.LocaleUtils;
import dialog.ListCallback;

import analytics.Logger;

import com.fenlevel.dialog.ActionRouter;
import com.tiktok.appevents.a_2;
import com.tormelin.analytics.saanalytics.ScreenTrackable;
import com.tormelin.frame.inflate.AdContainerState;
import com.tormelin.frame.inflate.PageInflater;
import com.tormelin.common.SmartBarUtils;
import com.tormelin.libframe.R;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 封装了一些常用的功能
 */
public class AbsActivityGroup extends ActivityGroup implements PageHost, RouterRequest, ActivityCompat.OnRequestPermissionsResultCallback, InterceptorRegistry, ScreenTrackable, ActivityUtil, AdContainerState {

    public String pageId;
    public PageHelper pageHelper;
    public ActionRouter dialog;
    public PageInflater inflater;
    public Resources resources;
    public ReceiverTracker receiverTracker;

    public MailAdapter inputLock;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The incoming context is replaced by whatever a_2.b returns for it, and only that result
        // becomes the base context.
        newBase = a_2.b(newBase, true);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Whatever locale the incoming configuration carries is overwritten with the cached one
        // before super applies it.
        Locale l = LocaleUtils.getCachedLocale();

        overrideConfiguration.setLocale(l);

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final PageInflater getInflater() {
        // One PageInflater is kept per group; onDestroy clears its cache and nulls the field, so a
        // later call would build a fresh one.
        if (inflater == null) {
            AdSlotHolder h = EventBus.adSlot;
            inflater = new PageInflater(this);
        }
        return inflater;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // While the lock exists and its locked flag is set, key events are reported as consumed
        // and never reach the views.
        if (inputLock != null && inputLock.locked) {
            return true;
        }

        try {
            return super.dispatchKeyEvent(event);
        } catch (Throwable e) {
            Logger.log(Log.WARN, e);
            return false;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (inputLock != null && inputLock.locked) {
            return true;
        }

        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.log(Log.WARN, e);
            return false;
        }
    }

    @Override
    public final String getPageId() {
        // The id is resolved once; a class without PageInfo caches "", which is non-null, so the
        // annotation lookup does not repeat.
        if (pageId == null) {
            Class<?> c = getClass();
            if (c.isAnnotationPresent(PageInfo.class)) {
                PageInfo annotation = c.getAnnotation(PageInfo.class);
                if (annotation != null) {
                    pageId = annotation.pageId();
                } else {
                    pageId = "";
                }
            } else {
                pageId = "";
            }
        }
        return pageId;
    }

    @Override
    public final void setNavigationFlags(int flags) {
        // Throws NullPointerException if called before onCreate has assigned pageHelper.
        pageHelper.setNavigationFlags(flags);
    }

    @Override
    public final void finish() {
        super.finish();
        // The transition is requested after super.finish so the group leaves with the
        // in-from-left, out-to-right animation.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public final void showListDialog(final String[] permissions, final ListCallback callback) {
        // The same ActionRouter must later receive onRequestPermissionsResult, so it is created
        // once and kept in a field.
        if (dialog == null) {
            dialog = new ActionRouter(this);
        }
        dialog.requestPermissionsThen(permissions, callback);
    }

    @Override
    public final Activity getCurrentActivity() {
        try {
            return super.getCurrentActivity();
        } catch (Throwable e) {
            Logger.log(Log.WARN, e);
            // Callers get null instead of an exception; onActivityResult depends on this null.
            return null;
        }
    }

    @Override
    public final Resources getResources() {
        // The wrapped resources are computed once from the application context, and super's
        // resources are used only when wrap returns null.
        if (resources == null) {
            Context ctx = getBaseContext().getApplicationContext();
            resources = RouteComparator.wrap(ctx);
            if (resources == null) {
                resources = super.getResources();
            }
        }
        return resources;
    }

    @Override
    public final String getScreenUrl() {
        return String.valueOf(getPageId());
    }

    @Override
    public final MainExecutor getExecutor() {
        // The handler and executor are static and shared by every group, so the first caller
        // creates them on the main looper and later callers reuse them.
        if (EventBus.executor == null) {
            if (EventBus.handler == null) {
                EventBus.handler = new Handler(Looper.getMainLooper());
            }
            EventBus.executor = new MainExecutor(EventBus.handler);
        }

        return EventBus.executor;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The current child must be a BaseActivity or this cast throws ClassCastException; a null
        // child is simply skipped.
        BaseActivity b = (BaseActivity) getCurrentActivity();
        if (b != null) {
            b.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tracker and helper are created before any system-bar setup, so methods that use them
        // are only valid from here on.
        receiverTracker = new ReceiverTracker();
        pageHelper = new PageHelper(this);

        SmartBarUtils.setTranslucentStatus(this, true);
        SmartBarUtils.configNavigationBarBehavior(this);

        ActivityStack.activities.add(this);

        long time = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Deregistration runs before any other teardown, and it runs even if a later step fails.
        ActivityStack.activities.remove(this);
        PayOrderApi.unregister(this);
        if (inflater != null) {
            ViewCache cache = inflater.cache;
            // The cached views are cleared while holding the entries monitor.
            synchronized (cache.entries) {
                cache.entries.clear();
            }
            inflater = null;
        }
        if (inputLock != null) {
            inputLock.release();
            inputLock = null;
        }

        // Nulling the tracker first means later registerReceiver calls skip tracking, and
        // unregisterReceiver calls become no-ops.
        receiverTracker = null;
        super.onDestroy();

        try {
            // Any failure of the reflective release is swallowed so that onDestroy always reaches
            // the payment-callback reset.
            releaseLocalActivityManager(AbsActivityGroup.this);
        } catch (Throwable throwable) {
        }

        // This is a static slot, so destroying any group clears the callback for all of them.
        PayResultHolder.callback = null;
    }

    public static void releaseLocalActivityManager(AbsActivityGroup group) throws IllegalAccessException {
        LocalActivityManager localActivityManager = null;
        Field field = null;
        // Clears the resumed record's window and activity, then the group's LocalActivityManager, via reflection
        try {
            // If this lookup fails, field stays null and the group's manager field is left
            // untouched.
            field = ActivityGroup.class.getDeclaredField("mLocalActivityManager");
            field.setAccessible(true);
            localActivityManager = (LocalActivityManager) field.get(group);
            Field resumedField = LocalActivityManager.class.getDeclaredField("mResumed");
            resumedField.setAccessible(true);
            Object activityRecord = resumedField.get(localActivityManager);
            // When nothing is resumed, the record's fields are skipped, but mResumed is still set
            // to null.
            if (activityRecord != null) {
                Class activityRecordClass = activityRecord.getClass();
                try {
                    Field recordField = activityRecordClass.getDeclaredField("window");
                    recordField.setAccessible(true);
                    recordField.set(activityRecord, null);
                } catch (Throwable e) {
                }
                try {
                    Field recordField = activityRecordClass.getDeclaredField("activity");
                    recordField.setAccessible(true);
                    recordField.set(activityRecord, null);
                } catch (Throwable e) {
                }
            }
            resumedField.set(localActivityManager, null);
        } catch (Throwable e) {
        }


        // The manager field is nulled whenever its lookup succeeded, even if a later reflective
        // step threw.
        if (field != null) {
            field.set(group, null);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (dialog != null) {
            // Only requestCode and grantResults are forwarded; the permission names are dropped,
            // and nothing happens if showListDialog never ran.
            dialog.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        try {
            // The receiver is tracked before registration, so it stays tracked even if super
            // throws and null is returned.
            if (receiverTracker != null) {
                receiverTracker.track(receiver);
            }
            return super.registerReceiver(receiver, filter);
        } catch (Throwable e) {
            Logger.log(Log.INFO, e);
            return null;
        }
    }

    @Override
    public void setContentView(View view) {
        try {
            super.setContentView(view);
        } catch (Exception e) {
            Logger.log(Log.WARN, e);
            // A failed content view ends the group, so no screen is left without a view.
            finish();
        }
    }

    @Override
    public final void startActivity(Intent intent) {
        try {
            // Any Exception from the launch is caught and dropped without being logged.
            super.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        Bundle parent = getIntent().getExtras();

        // copyExtras runs first; the two loops below then apply keys from the group's own extras.
        BaseActivity.copyExtras(getIntent(), intent);

        if (parent != null) {
            // Pass-through keys overwrite any value already on the target intent, and values that
            // are neither Serializable nor Parcelable are skipped.
            for (String s : BaseActivity.passThroughKeys) {
                if (!parent.containsKey(s)) continue;

                Object o = parent.get(s);

                if (o instanceof Serializable) {
                    intent.putExtra(s, (Serializable) o);
                } else if (o instanceof Parcelable) {
                    intent.putExtra(s, (Parcelable) o);
                }
            }
        }

        if (parent != null) {
            // Default keys only fill gaps; for example, a key the caller already set keeps the
            // caller's value, while a missing one is copied from the group's extras.
            for (String s : BaseActivity.defaultExtraKeys) {
                if (intent.hasExtra(s)) continue;
                if (!parent.containsKey(s)) continue;

                Object o = parent.get(s);

                // An object that is both Serializable and Parcelable is put through the
                // Serializable overload.
                if (o instanceof Serializable) {
                    intent.putExtra(s, (Serializable) o);
                } else if (o instanceof Parcelable) {
                    intent.putExtra(s, (Parcelable) o);
                }
            }
        }

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            if (receiverTracker != null) {
                // Oplus scroll-to-top receivers are skipped unless the tracker is blocked
                boolean condition = receiverTracker.blocked;
                // For example, with blocked false, a receiver whose class name contains the
                // matched string is left registered, while a null receiver still reaches super.
                condition |= receiver == null || !receiver.getClass().getName().contains("android.view.OplusScrollToTopManager");

                if (condition) {
                    super.unregisterReceiver(receiver);
                }
            }
        } catch (Throwable e) {
            // Failures are logged at INFO only; when the tracker is null after onDestroy, nothing
            // is unregistered.
            Logger.log(Log.INFO, e);
        }
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        try {
            // Same pattern as the two-argument overload: track first, then register, and return
            // null on failure.
            if (receiverTracker != null) {
                receiverTracker.track(receiver);
            }
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        } catch (Throwable e) {
            Logger.log(Log.INFO, e);
            return null;
        }
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
        try {
            // Tracking and failure handling match the other registerReceiver overloads.
            if (receiverTracker != null) {
                receiverTracker.track(receiver);
            }
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
        } catch (Throwable e) {
            Logger.log(Log.INFO, e);
            return null;
        }
    }

    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        try {
            // Tracking and failure handling match the other registerReceiver overloads.
            if (receiverTracker != null) {
                receiverTracker.track(receiver);
            }
            return super.registerReceiver(receiver, filter, flags);
        } catch (Throwable e) {
            Logger.log(Log.INFO, e);
            return null;
        }
    }

    @Override
    public final JSONObject getTrackProperties() {
        // Always returns null, so no extra tracking properties are supplied.
        return null;
    }
}
