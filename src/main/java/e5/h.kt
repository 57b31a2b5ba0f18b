/*
 * The persistent string repository of the app's string store (a renamed class): each locale's
 * strings are kept as JSON in one preferences file, read back when it is made.
 */
package e5

import android.content.SharedPreferences
import app.locale.MutableStringsRepository
import org.json.JSONObject
import java.util.Locale

class h(preferences: (String) -> SharedPreferences) : MutableStringsRepository {
    private val file = preferences("Restrings")

    override val strings: MutableMap<Locale, Map<String, String>> = StoredStrings(file)

    /** Writes each locale that is put, removed or cleared through to [file]. */
    private class StoredStrings(private val file: SharedPreferences) : HashMap<Locale, Map<String, String>>() {
        init {
            for ((tag, json) in file.all) {
                val obj = JSONObject(json as String)
                super.put(Locale.forLanguageTag(tag), obj.keys().asSequence().associateWith { obj.getString(it) })
            }
        }

        override fun put(key: Locale, value: Map<String, String>): Map<String, String>? {
            file.edit().putString(key.toLanguageTag(), JSONObject(value).toString()).apply()
            return super.put(key, value)
        }

        override fun remove(key: Locale): Map<String, String>? {
            file.edit().remove(key.toLanguageTag()).apply()
            return super.remove(key)
        }

        override fun clear() {
            file.edit().clear().apply()
            super.clear()
        }
    }
}
