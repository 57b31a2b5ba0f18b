/*
 * A list adapter (for a spinner or a list of suggestions) over items: each row's holder comes from
 * createViewHolder once, is kept as the row view's tag and is bound to the row's item.
 */
package app.suggest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSuggestAdapter extends BaseAdapter {

    public final Context context;

    public final List<Object> items = new ArrayList<>();

    public BaseSuggestAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseSuggestViewHolder createViewHolder(ViewGroup parent);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseSuggestViewHolder holder;
        if (convertView == null) {
            holder = createViewHolder(parent);
            convertView = holder.textView;
            convertView.setTag(holder);
        } else {
            holder = (BaseSuggestViewHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }
}
