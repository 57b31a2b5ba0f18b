package strings

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens the preferences files that the app's string store keeps by name, in [context]. Kind 18 (the
 * one that ApplicationInit makes) is the only kind.
 */
class StringLoader(private val context: Context, private val kind: Int) : (String) -> SharedPreferences {
    override fun invoke(name: String): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
