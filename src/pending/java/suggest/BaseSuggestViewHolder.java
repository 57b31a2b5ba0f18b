package suggest;

import android.widget.TextView;

/**
 * One row of a suggestion list: a text view that binds one item. The adapter tells it its
 * position and the list's size before each bind.
 */
public abstract class BaseSuggestViewHolder {
    protected final TextView textView;

    int position;

    int count;

    public BaseSuggestViewHolder(TextView textView) {
        this.textView = textView;
    }

    public int getAbsoluteAdapterPosition() {
        return position;
    }

    public int getItemCount() {
        return count;
    }

    public abstract void bind(Object data);
}
