/*
 * Feeds an email field's dropdown: each suggestion row is a plain TextView holder, and filtering
 * is handed to MailFilter, which receives this adapter and so its domains.
 */
package com.fenlevel.account;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import suggest.BaseSuggestAdapter;
import suggest.BaseSuggestViewHolder;

public final class EmailSuggestAdapter extends BaseSuggestAdapter implements Filterable {
    /**
     * Patterns with one %s for the typed name; EmailSuggestHelper assigns them after construction,
     * so they are null until then.
     */
    public String[] domains;

    @Override
    public final BaseSuggestViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TextItemHolder(new TextView(context));
    }

    @Override
    public final Filter getFilter() {
        // A new MailFilter is built on every call.
        return new MailFilter(this);
    }

    public EmailSuggestAdapter(Context context) {
        super(context);
    }
}
