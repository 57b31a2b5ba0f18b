package suggest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter for dropdowns and spinners: its items, each shown by a BaseSuggestViewHolder
 * that the subclass creates; a row's view keeps its holder for reuse.
 */
public abstract class BaseSuggestAdapter extends BaseAdapter {
    protected final Context context;

    public final ArrayList<Object> items = new ArrayList<>();

    public BaseSuggestAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseSuggestViewHolder onCreateViewHolder(ViewGroup parent);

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
        BaseSuggestViewHolder holder = convertView == null ? null : (BaseSuggestViewHolder) convertView.getTag();
        if (holder == null) {
            holder = onCreateViewHolder(parent);
            holder.textView.setTag(holder);
        }
        holder.position = position;
        holder.count = getCount();
        holder.bind(getItem(position));
        return holder.textView;
    }
}
