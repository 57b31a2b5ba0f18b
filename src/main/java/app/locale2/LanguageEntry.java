/*
 * Holds a numeric language id, its string code and the Locale that id selects.
 */
package app.locale2;

import java.util.Locale;

public final class LanguageEntry
{
    public final int langId;
    public final String langCode;
    public final Locale locale;

    public LanguageEntry(int langId, String langCode, Locale locale)
    {
        this.langId = langId;
        this.langCode = langCode;
        this.locale = locale;
    }
}
