/*
 * Lenient numeric helpers that return 0 or false instead of throwing.
 */
package app.util4;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MathUtils2 {

    public static final Pattern DIGITS = Pattern.compile("[0-9]+");

    /**
     * Null gives 0, and a Double is returned unchanged. Long, Integer and String values pass
     * through float, so 16777217L comes back as 16777216.0. Any other type, such as Float, gives
     * 0. An unparseable string is logged and gives 0.
     */
    public static double toDouble(Object value) {
        if (null == value) {
            return 0;
        } else if (value instanceof Double) {
            return (Double) value;
        }

        float fVal = 0f;

        if (value instanceof Long) {
            fVal = (Long) value;
        } else if (value instanceof Integer) {
            fVal = (Integer) value;
        } else if (value instanceof String) {
            String str = (String)value;

            if (TextUtils.isEmpty(str)) {
                return 0;
            }

            try {
                fVal = Float.parseFloat(str);
            } catch (Exception e) {
                Log.e("MathUtils", e.getMessage(), e);
            }
        }

        return fVal;
    }

    /**
     * The whole string must be ASCII digits. "42" is true, while "-3", "4.2" and "" are false.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        Matcher m = DIGITS.matcher(str);
        return m.matches();
    }
}
