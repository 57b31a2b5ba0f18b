/*
 * Holds a table mapping numeric language ids to codes and locales, plus a process-wide
 * cachedLocale. getCachedLocale fills the cache lazily through loadSavedLocale, which looks up the
 * saved "LangId" and falls back to the system locale. findLangId maps a locale back to an id by
 * language alone. wrapContext applies the cached locale to a context and pins font scaling.
 */
package app.locale2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import storage.kv.KeyValueStore2;
import storage.kv.KeyValueStore;

public abstract class LocaleUtils
{
    /**
     * Null until loadSavedLocale first runs; every later read through getCachedLocale returns this
     * value without reloading.
     */
    public static Locale cachedLocale;
    public static final ArrayList<LanguageEntry> languages;

    static
    {
        Locale koLocale = new Locale("ko");
        Locale thLocale = new Locale("th");
        Locale jaLocale = new Locale("ja");

        // Ids are not ascending and skip 19 and 20. Ids 1 and 2 share the language "zh", so list
        // order decides which one findLangId returns.
        languages = new ArrayList<>();
        languages.add(new LanguageEntry(1, "499", Locale.SIMPLIFIED_CHINESE));
        languages.add(new LanguageEntry(2, "446", Locale.TAIWAN));
        languages.add(new LanguageEntry(3, "322", Locale.ENGLISH));
        languages.add(new LanguageEntry(4, "375", new Locale("es")));
        languages.add(new LanguageEntry(5, "409", new Locale("pt")));
        languages.add(new LanguageEntry(6, "410", new Locale("fr")));
        languages.add(new LanguageEntry(7, "418", new Locale("ru")));
        languages.add(new LanguageEntry(9, "419", jaLocale));
        languages.add(new LanguageEntry(11, "414", new Locale("id")));
        languages.add(new LanguageEntry(12, "433", thLocale));
        languages.add(new LanguageEntry(13, "435", new Locale("vi")));
        languages.add(new LanguageEntry(14, "436", koLocale));
        languages.add(new LanguageEntry(15, "445", new Locale("fil")));
        languages.add(new LanguageEntry(16, "412", new Locale("de")));
        languages.add(new LanguageEntry(8, "413", new Locale("it")));
        languages.add(new LanguageEntry(10, "415", new Locale("ar")));
        languages.add(new LanguageEntry(17, "447", new Locale("hi")));
        languages.add(new LanguageEntry(18, "448", new Locale("bn")));
        languages.add(new LanguageEntry(21, "495", new Locale("ms")));
        languages.add(new LanguageEntry(22, "497", new Locale("tr")));
    }

    /** The languages the app offers, in the order of languages. */
    public static final List<LanguageEntry> supportedLanguages = languages;

    /** The locale used when no language is saved: English, the server's default language id 3. */
    public static final Locale fallbackLocale = Locale.ENGLISH;

    /**
     * Loads the saved locale eagerly instead of waiting for the first getCachedLocale call.
     */
    public static void init() {
        loadSavedLocale();
    }

    public static Locale getCurrentLocale() {
        return getCachedLocale();
    }

    public static Locale getCachedLocale()
    {
        Locale locale = cachedLocale;
        if (locale != null)
        {
            return locale;
        }
        loadSavedLocale();
        return cachedLocale;
    }

    public static int findLangId(Locale locale)
    {
        Iterator<LanguageEntry> iterator = languages.iterator();
        while (iterator.hasNext())
        {
            LanguageEntry entry = iterator.next();
            // Only the language part is compared: Locale("zh", "TW") matches the first "zh" entry
            // and yields id 1, not 2. A locale with no matching language returns -1.
            if (entry.locale.getLanguage().equals(locale.getLanguage()))
            {
                return entry.langId;
            }
        }
        return -1;
    }

    public static Locale getSystemLocale()
    {
        try
        {
            // On API 24 and later, this reads the first locale of the system-wide configuration;
            // earlier versions, or a failure, use the JVM default locale.
            if (Build.VERSION.SDK_INT >= 24)
            {
                return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
            }
        }
        catch (Throwable t)
        {
            return Locale.getDefault();
        }
        return Locale.getDefault();
    }

    /**
     * Loads the locale for the saved language id, falling back to the system locale.
     */
    public static void loadSavedLocale()
    {
        KeyValueStore2 store = KeyValueStore.getStore("setting");
        // The default of 0 matches no entry, so an unset preference falls through to the system
        // locale.
        int langId = store.getInt("LangId", 0);
        Locale locale = null;
        Iterator iterator = languages.iterator();
        // The loop stops at the first entry whose id equals the saved id; if no entry matches,
        // locale stays null.
        while (true)
        {
            if (iterator.hasNext())
            {
                LanguageEntry entry = (LanguageEntry)iterator.next();
                if (entry.langId != langId)
                {
                    continue;
                }
                locale = entry.locale;
            }
            break;
        }

        if (locale == null)
        {
            Locale systemLocale;
            try
            {
                systemLocale = getSystemLocale();
            }
            catch (Throwable e)
            {
                Log.e("Version4 getLocale", e.getMessage(), e);
                systemLocale = Locale.getDefault();
            }
            locale = systemLocale;
        }
        cachedLocale = locale;
    }

    public static Context wrapContext(Context context)
    {
        try
        {
            Locale locale = getCachedLocale();
            Resources resources = context.getResources();
            Configuration originalConfig = resources.getConfiguration();
            Configuration config = new Configuration(originalConfig);
            // Setting fontScale to 1 and scaledDensity to density makes sp units equal dp,
            // whatever text size the user chose; the DisplayMetrics object belongs to the
            // resources and is changed in place.
            config.fontScale = 1.0f;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.scaledDensity = metrics.density;
            config.setLocale(locale);
            // The layout direction follows the locale, so "ar" gives right-to-left layouts.
            config.setLayoutDirection(locale);
            try
            {
                // A failure here is ignored; on API 24 and later the new configuration still
                // reaches the caller through createConfigurationContext.
                resources.updateConfiguration(config, metrics);
            }
            catch (Throwable e)
            {
            }
            if (Build.VERSION.SDK_INT >= 24)
            {
                // Below API 24 the original context is returned, carrying only the change made by
                // updateConfiguration.
                context = context.createConfigurationContext(config);
            }
            return context;
        }
        catch (Throwable e)
        {
            // Any failure returns the context unchanged.
            Log.e("Version4 setLocal", e.getMessage(), e);
            return context;
        }
    }
}
