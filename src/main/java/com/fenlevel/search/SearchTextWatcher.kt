/*
 * Reacts to each finished text change for a SearchActivity. It cancels an active suggestion job,
 * then either restores the index view for empty text or starts a new doSearchTipKey job and stores
 * it on the activity. Nothing happens once the activity is gone or the Editable is null.
 */
package com.fenlevel.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.lang.ref.WeakReference

class SearchTextWatcher(val activityRef: WeakReference<SearchActivity>) : TextWatcher {


    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null){
            return
        }
        activityRef.get()?.let {
            val inputKey = editable.toString()
            // Cancelling first means only the job for the latest text can finish.
            it.searchJob?.let { job ->
                if (job.isActive) {
                    job.cancel()
                }
            }
            if (inputKey.isEmpty()) {
                // An empty box shows the index again, as Cancel does.
                it.associateHolder?.hide()
                it.searchResultHolder?.hide()
                it.historyHolder?.view?.visibility = View.VISIBLE
            } else {
                val viewModel = it.getViewModel()
                it.searchJob = viewModel.doSearchTipKey(inputKey)
            }
        }
    }

}
