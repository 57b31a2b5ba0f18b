package dialogview

import android.content.Context
import app.dialog.SearchResultDialog

/**
 * Makes the content of the exchange's search dialog in the given theme, and says whether the
 * screen behind it is dimmed.
 */
class DialogBuilder(private val context: Context, private val themeResId: Int) {
    var dimBehind = false
        private set

    fun setDimEnabled(enabled: Boolean) {
        dimBehind = enabled
    }

    fun build(): SearchResultDialog = SearchResultDialog(context, themeResId)
}
