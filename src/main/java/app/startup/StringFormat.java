/*
 * Runs String.format so that a malformed format, or arguments that don't match it, yields "" plus
 * a "LangResourceError" report instead of an exception. Resource-based callers go through
 * ResourceUtils.getStringRes first.
 */
package app.startup;

import android.util.Log;

import analytics.Logger;

import java.text.DecimalFormat;
import java.util.Locale;

public abstract class StringFormat {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new DecimalFormat("0.##");
        new DecimalFormat("0.###");
    }

    /**
     * getStringRes gives "" for id 0 or a missing resource, and formatting "" yields "".
     */
    public static String getFormatted(int resId, Object... args) {
        return StringFormat.formatSafe(ResourceUtils.getStringRes(resId), null, args);
    }

    public static String format(String fmt, Locale locale, Object... args) {
        return formatSafe(fmt, locale, args);
    }

    /**
     * A null locale falls back to the default-locale overload. On failure, each argument is
     * appended followed by a comma for the report, e.g. (5, "x") becomes "5,x,", and it is sent
     * with the stack trace and fmt.
     */
    public static String formatSafe(String fmt, Locale locale, Object... args) {
        try {
            if (null == locale) {
                return String.format(fmt, args);
            } else {
                return String.format(locale, fmt, args);
            }
        } catch (Exception e) {
            String strArgs = "";
            if (0 != args.length) {
                final StringBuilder stringBuilder = new StringBuilder();
                for (Object obj : args) {
                    stringBuilder.append(obj);
                    stringBuilder.append(",");
                }
                strArgs = stringBuilder.toString();
            }

            Logger.getSaApi().reportAppClientBiz(
                    "LangResourceError",
                    Log.getStackTraceString(e),
                    fmt,
                    strArgs,
                    "",
                    null);
            return "";
        }
    }
}
