/*
 * One row of a suggestion list: a text view that shows the item bound to it.
 */
package app.suggest;

import android.widget.TextView;

public abstract class BaseSuggestViewHolder {

    public final TextView textView;

    public BaseSuggestViewHolder(TextView textView) {
        this.textView = textView;
    }

    public abstract void bind(Object item);
}
