/*
 * Wraps resource lookups against EventBus.appContext so that a failed lookup is reported through
 * logResourceError and a neutral default (false, 0, empty string, a fallback drawable) comes back
 * instead of an exception. It also turns a SpanStyle into text spans (applySpan, applyRegexSpans)
 * and inserts an image span into text (appendImageSpan, appendImage). The remaining helpers
 * convert between JSON text and Bundles, hide the keyboard, forward pause/resume to BaseActivity
 * and send analytics events through the static analytics field, which must be assigned before
 * sendEvent runs.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.util2.AppUtils;
import app.ui.DrawableUtils;
import app.view.cache.EventBus;
import analytics.Logger;
import bitmap.BitmapPoolStats;
import text.span.VerticallyCenteredImageSpan;

import com.tormelin.frame.activity.BaseActivity;
import com.facebook.r_2;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public abstract class ResourceUtils {
    public static volatile boolean flag;
    public final static AdContainerState EMPTY_OPTIONS = new AdContainerState(0);
    /**
     * Shared zero-length array, so callers need not allocate an empty one each time.
     */
    public final static String[] EMPTY_STRINGS = new String[0];

    /**
     * Returns false both for a false resource and for a failed lookup, so callers cannot tell the
     * two apart.
     */
    public static boolean getBooleanRes(int resId) {
        try {
            return EventBus.appContext.getResources().getBoolean(resId);
        } catch (Throwable e) {
            logResourceError(resId, e);
        }

        return false;
    }

    /**
     * A failed lookup yields 0, which applySpan treats as "no colour".
     */
    public static int getColorRes(int resId) {
        try {
            return ContextCompat.getColor(EventBus.appContext, resId);
        } catch (Throwable e) {
            logResourceError(resId, e);
        }

        return 0;
    }

    /**
     * The raw pixel dimension, or 0 after a failure, is always passed through AppUtils.scaleWidthF
     * before returning.
     */
    public static float getDimensionPx(int resId) {
        float size = 0;

        try {
            size = EventBus.appContext.getResources().getDimension(resId);
        } catch (Throwable e) {
            logResourceError(resId, e);
        }
        BitmapPoolStats.getInstance();
        return AppUtils.scaleWidthF(size);
    }

    /**
     * Id 0 returns null without logging; a failed lookup is logged and falls back to
     * DrawableUtils.createRoundRectDrawable(0, 0, 0, 0) rather than null.
     */
    public static Drawable getDrawableRes(int resId) {
        if (resId == 0) return null;

        try {
            return ResourcesCompat.getDrawable(
                    EventBus.appContext.getResources(),
                    resId,
                    null);
        } catch (Throwable e) {
            logResourceError(resId, e);
            return DrawableUtils.createRoundRectDrawable(0, 0, 0, 0);
        }
    }

    /**
     * SRC_ATOP draws the colour only where the drawable already has pixels, keeping its alpha.
     * Null comes back only when getDrawableRes gives null, as for id 0.
     */
    public static Drawable getTintedDrawable(int color, int resId) {
        final Drawable drawable = getDrawableRes(resId);
        if (drawable != null) {
            final Drawable mutated = drawable.mutate();
            mutated.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            return mutated;
        }
        return null;
    }

    /**
     * The result is boxed, and a failure yields 0, never null.
     */
    public static Integer getIntegerRes(int resId) {
        try {
            return EventBus.appContext.getResources().getInteger(resId);
        } catch (Throwable e) {
            logResourceError(resId, e);
            return 0;
        }
    }

    /**
     * Id 0 short-circuits to "" with no lookup and no log.
     */
    public static String getStringRes(int resId) {
        if (resId == 0) return "";

        try {
            return EventBus.appContext.getString(resId);
        } catch (Exception e) {
            logResourceError(resId, e);
            return "";
        }
    }

    /**
     * Both getString and formatSafe sit inside the inner try, so any Exception, a missing resource
     * included, goes to Logger.logException and leaves the result as "". Only a Throwable that is
     * not an Exception reaches the outer catch and logResourceError. A null locale is passed, so
     * formatting uses the default locale.
     */
    public static String getFormattedString(int resId, Object... args) {
        String result = "";
        try {
            int flags = StringFormat.DEFAULT_FLAGS;
            try {
                result = StringFormat.formatSafe(EventBus.appContext.getString(resId), null, args);
            } catch (Exception e) {
                Logger.log(5, e);
            }
            return result;
        } catch (Throwable e) {
            logResourceError(resId, e);
            return "";
        }
    }

    /**
     * When nothing has focus, getCurrentFocus gives null and the resulting exception is swallowed,
     * so the call then does nothing.
     */
    public static String getString(int resId) {
        return getStringRes(resId);
    }

    public static String getString(int resId, Object... args) {
        return getFormattedString(resId, args);
    }

    public static float getDimension(int resId) {
        return getDimensionPx(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawableRes(resId);
    }

    public static int getColor(int resId) {
        return getColorRes(resId);
    }

    public static boolean getBoolean(int resId) {
        return getBooleanRes(resId);
    }

    public static void reportResourceError(int resId, Throwable e) {
        logResourceError(resId, e);
    }

    /** Shows the waiting overlay of a BaseActivity, without a label; other activities show none. */
    public static void showLoadingDialog(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaiting(0);
        }
    }

    public static void hideLoadingDialog(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideWaiting();
        }
    }

    public static void hideKeyboard(BaseActivity activity) {
        if (activity == null) return;
        try {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
        }
    }

    /** The activity's waiting overlay (BaseActivity.showWaiting, no label); null is ignored. */
    public static void showLoading(BaseActivity activity) {
        if (activity != null) activity.showWaiting(0);
    }

    /**
     * cleanUpOnPause() is called only on BaseActivity instances; any other activity, or null, is ignored.
     */
    public static void notifyPaused (Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).cleanUpOnPause();
        }
    }

    /**
     * The resource name is reported under "resourceId" next to e's stack trace. If the name cannot
     * be resolved, that failure is reported on its own and the name stays "". Any error while
     * reporting is swallowed, so this never throws.
     */
    public static void logResourceError(int resId, Throwable e) {
        try {
            final JSONObject params = new JSONObject();
            String resourceName = "";
            try {
                resourceName = EventBus.appContext.getResources().getResourceName(resId);
            } catch (Throwable t) {
                Logger.reportAppError(Log.getStackTraceString(t), 5, "ResourceExtractor", null);
            }
            params.put("resourceId", resourceName);

            Logger.reportAppError(Log.getStackTraceString(e), 5, "ResourceExtractor", params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * showWaiting(0) is called only on BaseActivity instances; others and null are ignored.
     */
    public static void notifyResumed(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaiting(0);
        }
    }

    /**
     * A null activity is ignored; otherwise the call goes to analytics.d with a null third
     * argument.
     */
    public static final void sendEvent(Activity activity, String event) {
        if (activity == null) return;
        analytics.d(activity, event, null);
    }

    /** Runs an action url (an ndaction or a link) from the screen of the given activity. */
    public static void executeNdAction(Activity activity, String url) {
        sendEvent(activity, url);
    }

    public static void open(Activity activity, String url) {
        sendEvent(activity, url);
    }

    public static void navigate(Activity activity, String url) {
        sendEvent(activity, url);
    }

    /** Runs an action url from the screen that shows the view. */
    public static void executeAction(View view, String url) {
        sendEventForView(view, url);
    }

    public static void openHref(View view, String url) {
        sendEventForView(view, url);
    }

    /**
     * The activity comes from g_2.getActivityFromView(view); when that is null, no event is sent.
     */
    public static final void sendEventForView(View view, String event) {
        Activity activity = com.facebook.appevents.g_2.INSTANCE.getActivityFromView(view);
        if (activity == null) return;
        sendEvent(activity, event);
    }

    /**
     * Copies only int, float, double, long, String and boolean values from a flat JSON object, so
     * nested objects, arrays and JSON null are skipped. Both null and the text "null" give null.
     * On malformed JSON the error is printed and the Bundle filled so far, possibly empty, is
     * returned. Example: {"a":1,"b":"x","c":[1]} yields a=1 as an int and b="x", with no c.
     */
    public static final Bundle jsonToBundle(String params) {
        if (params == null) {
            return null;
        } else {
            if ("null".equals(params)) {
                return null;
            }

            Bundle b = new Bundle();

            try {
                JSONObject e = new JSONObject(params);
                Iterator i = e.keys();

                while (i.hasNext()) {
                    String key = (String) i.next();
                    Object val = e.get(key);
                    if (val instanceof Integer) {
                        b.putInt(key, (Integer) val);
                    } else if (val instanceof Float) {
                        b.putFloat(key, (Float) val);
                    } else if (val instanceof Double) {
                        b.putDouble(key, (Double) val);
                    } else if (val instanceof Long) {
                        b.putLong(key, (Long) val);
                    } else if (val instanceof String) {
                        b.putString(key, (String) val);
                    } else if (val instanceof Boolean) {
                        b.putBoolean(key, (Boolean) val);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return b;
        }
    }

    /**
     * Every span covers [start, end) and is exclusive at both ends, so text typed right at either
     * edge does not take the style. When both absoluteSize and relativeSize are set, both spans
     * apply.
     */
    public static void applySpan(final SpannableString spannableString, int start, int end, final SpanStyle spanStyle) {
        if (0 < spanStyle.absoluteSize) {
            spannableString.setSpan(
                    new AbsoluteSizeSpan(spanStyle.absoluteSize),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        if (0F < spanStyle.relativeSize) {
            spannableString.setSpan(
                    new RelativeSizeSpan(spanStyle.relativeSize),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        if (0 != spanStyle.color) {
            spannableString.setSpan(
                    new ForegroundColorSpan(spanStyle.color),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // NORMAL is 0, so a SpanStyle left at its default still gets a StyleSpan; set style
        // negative to skip it.
        if (0 <= spanStyle.style) {
            spannableString.setSpan(
                    new StyleSpan(spanStyle.style),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        if (spanStyle.strikethrough) {
            spannableString.setSpan(
                    new StrikethroughSpan(),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * Returns null for null or empty origin. When c_2.g(regexStr) is true, the whole text is
     * styled; otherwise each match found by Matcher.find gets its own spans. Example: regex "\d+"
     * on "a12b3" styles [1,3) and [4,5). An invalid pattern throws inside the try, the error is
     * printed, and the still unstyled SpannableString is returned.
     */
    public static SpannableString applyRegexSpans(
            final CharSequence origin,
            final String regexStr,
            final SpanStyle spanStyle) {
        SpannableString spannableString = null;
        try {
            if (!TextUtils.isEmpty(origin)) {
                spannableString = new SpannableString(origin);

                if (com.facebook.appevents.cloudbridge.c_2.g(regexStr)) {
                    applySpan(spannableString, 0, origin.length(), spanStyle);
                } else {
                    final Pattern pattern = Pattern.compile(regexStr);
                    final Matcher matcher = pattern.matcher(origin);

                    while (matcher.find()) {
                        applySpan(
                                spannableString,
                                matcher.start(),
                                matcher.end(),
                                spanStyle);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannableString;
    }

    /**
     * A null bundle gives "" rather than "{}". If a put fails, copying stops, the error is printed
     * and the keys copied so far are serialized.
     */
    public static final String bundleToJson(Bundle bundle) {
        if (bundle == null) {
            return "";
        } else {
            JSONObject d = new JSONObject();

            try {
                Iterator iterator = bundle.keySet().iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    d.put(key, bundle.get(key));
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            return d.toString();
        }
    }

    /**
     * Returns origin unchanged when it is null or empty; otherwise insertIndex is clamped into [0,
     * length]. A space is added only on a side that actually has text, and the "<img>" placeholder
     * gives the span characters to cover. Example: "abc", index 1, both flags true gives "a <img>
     * bc" with the span over [2,7).
     */
    public static CharSequence appendImageSpan(
            final CharSequence origin,
            int insertIndex,
            final Drawable drawable,
            final Rect bounds,
            boolean insertLeftWhiteSpace,
            boolean insertRightWhiteSpace
    ) {
        if (null == origin || 0 == origin.length()) return origin;

        final int originLength = origin.length();

        insertIndex = Math.min(insertIndex, origin.length());
        insertIndex = Math.max(insertIndex, 0);

        final CharSequence leftPart = 0 < insertIndex ? origin.subSequence(0, insertIndex) : null;
        final CharSequence rightPart = insertIndex < origin.length() ?
                origin.subSequence(insertIndex, originLength) : null;

        final SpannableStringBuilder result = new SpannableStringBuilder();

        if (null != leftPart) {
            result.append(leftPart);
            if (insertLeftWhiteSpace) result.append(" ");
        }

        final int s = result.length();
        result.append("<img>");
        final int e = result.length();

        if (null != rightPart) {
            if (insertRightWhiteSpace) result.append(" ");
            result.append(rightPart);
        }

        final VerticallyCenteredImageSpan imageSpan = new VerticallyCenteredImageSpan(drawable);
        imageSpan._span_extra = 0F;

        // With null bounds the drawable keeps whatever bounds it already has.
        if (null != bounds) drawable.setBounds(bounds);

        // INCLUSIVE_EXCLUSIVE: text inserted exactly at the image's start joins the span, while
        // text at its end does not.
        result.setSpan(
                imageSpan,
                s,
                e,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        return result;
    }

    /**
     * 在字符串最前面插入image，image与文字之间留一个空格
     *
     * @param origin   原始字符
     * @param drawable 待插入图片
     * @return 插入image的新字符串
     */
    public static CharSequence appendImage(
            String origin,
            Drawable drawable) {
        // drawable must be non-null because its intrinsic size is read here. Example: "abc"
        // becomes "<img> abc" with the span over [0,5).
        return appendImageSpan(
                origin,
                0,
                drawable,
                new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                false,
                true);
    }

    /**
     * Must be assigned before sendEvent or sendEventForView runs, since sendEvent calls it
     * unchecked.
     */
    public static r_2 analytics;

    /** Takes down the waiting view of a BaseActivity (an ad that failed leaves nothing to wait for). */
    public static void release(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideWaiting();
        }
    }
}
