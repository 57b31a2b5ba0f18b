package dialogview

import android.content.Context
import app.dialog.SearchResultDialog
import com.fenlevel.R

/**
 * Makes the content of the exchange's search dialog (its layout; the dialog's theme is kept, as
 * its callers give it), and says whether the screen behind it is dimmed.
 */
class DialogBuilder(private val context: Context, private val themeResId: Int) {
    var dimBehind = false
        private set

    fun setDimEnabled(enabled: Boolean) {
        dimBehind = enabled
    }

    fun build(): SearchResultDialog = SearchResultDialog(context, R.layout.dialog_exchange_search_result_layout)
}
