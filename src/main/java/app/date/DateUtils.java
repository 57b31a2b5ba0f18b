/*
 * Holds fixed English-locale formatters plus a singleton whose date and date-time formatters
 * follow the cached app locale. When a boolean resource is set, both singleton formatters switch
 * to UTC. The singleton is built in the static block, so its formatters are ready as soon as the
 * class loads.
 */
package app.date;

import app.startup.ResourceUtils;

import com.fenlevel.ApplicationInit;
import com.fenlevel.R;

import app.locale2.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
    public static final DateUtils INSTANCE;

    static {
        DateUtils instance = new DateUtils();
        instance.initFormats();
        INSTANCE = instance;
    }

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat dateTimeFormat;

    public final void initFormats() {
        String str = ApplicationInit.appVersionName;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getCachedLocale());
        String str2 = ApplicationInit.appVersionName;
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getCachedLocale());
        String str3 = ApplicationInit.appVersionName;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCachedLocale());
        // When the resource is false, both formatters keep SimpleDateFormat's default time zone.
        if (ResourceUtils.getBooleanRes(R.bool.is_legacy_date_time_format)) {
            this.dateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }
}
