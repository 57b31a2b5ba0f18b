/*
 * Builds email address suggestions for an EmailSuggestAdapter. performFiltering formats each
 * domain entry with the typed text. publishResults then replaces the adapter's items with that
 * list and notifies the adapter.
 */
package com.fenlevel.account

import android.widget.Filter
import app.startup.StringFormat

/**
 * Filters mailAdapter.domains against typed text; a null constraint yields an empty list with count
 * 0.
 */
class MailFilter(private val mailAdapter: EmailSuggestAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        val result = mutableListOf<String>()

        constraint?.also {
            mailAdapter.domains?.forEach { domainSuffix ->
                val zoneIndex = constraint.indexOf("@")
                if (zoneIndex > -1) {
                    val key = constraint.subSequence(0, zoneIndex).toString()
                    val value = constraint.subSequence(zoneIndex, constraint.length).toString()
                    if (domainSuffix.contains(value)) {
                        result.add(StringFormat.format(domainSuffix, null, key))
                    }
                } else {
                    // With no '@', every domain entry is kept and formatted with the whole text.
                    result.add(StringFormat.format(domainSuffix, null, constraint.toString()))
                }
            }
        }

        filterResults.values = result
        filterResults.count = result.size
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val result = results?.values as List<String>

        mailAdapter.items.apply {
            clear()
            result?.also { addAll(it) }
        }

        mailAdapter.notifyDataSetChanged()
    }
}
