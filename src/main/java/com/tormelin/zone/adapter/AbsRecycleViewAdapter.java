/*
 * A RecyclerView adapter over a list of items. Subclasses make the rows (createHolder; the rows
 * name that step createItemHolder, onCreateHolder and onCreateViewHolder(viewType, parent) too);
 * each bind hands the row its item and tags the row's view with the item, which
 * itemClickListener reads on a click. The selected item is kept as selectedItem; the static
 * isSelected compares a selection with an item.
 */
package com.tormelin.zone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public abstract class AbsRecycleViewAdapter<D, VH extends AbsRecycleViewHolder> extends RecyclerView.Adapter<VH> {

    /** The key under which a row's view carries its item. */
    public static final int ITEM_TAG = 2131297759;

    public Context context;

    public final List<D> items = new ArrayList<>();

    public View.OnClickListener itemClickListener;

    public D selectedItem;

    /** The rows show which one is the selected item (their view's selected state). */
    public boolean selectMode;

    public AbsRecycleViewAdapter(Context context) {
        this.context = context;
    }

    /** A selection is one item, or a collection of the selected items. */
    public static boolean isSelected(Object selection, Object item) {
        if (selection instanceof java.util.Collection) {
            return ((java.util.Collection<?>) selection).contains(item);
        }
        return selection != null && Objects.equals(selection, item);
    }

    public static boolean isItemSelected(Object selection, Object item) {
        return isSelected(selection, item);
    }

    public D getItem(int position) {
        return items.get(position);
    }

    public void setDataList(Collection<? extends D> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDataArray(Collection<? extends D> list) {
        setDataList(list);
    }

    public void setItems(Collection<? extends D> list) {
        setDataList(list);
    }

    /** The items, then the selected one (null selects none). */
    public void setItems(Collection<? extends D> list, D selected) {
        selectedItem = selected;
        setDataList(list);
    }

    /** The selected item's position, -1 with none. */
    public int getSelectPosition() {
        return items.indexOf(selectedItem);
    }

    public void setSelectItem(D item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    /** Selects item; false when it was selected already. */
    public boolean selectItem(D item) {
        return select(item);
    }

    /** Selects the item at position (none when it is out of range). */
    public void setSelectPosition(int position) {
        setSelectItem(position >= 0 && position < items.size() ? items.get(position) : null);
    }

    /** Selects item (a tapped row's tag); false when it was selected already. */
    @SuppressWarnings("unchecked")
    public boolean select(Object item) {
        if (Objects.equals(selectedItem, item)) {
            return false;
        }
        setSelectItem((D) item);
        return true;
    }

    public Object getSelectedIds() {
        return selectedItem;
    }

    public Object getSelectedItems() {
        return selectedItem;
    }

    public View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected AbsRecycleViewHolder createHolder(int viewType, ViewGroup parent) {
        return createItemHolder(viewType, parent);
    }

    protected AbsRecycleViewHolder createItemHolder(int viewType, ViewGroup parent) {
        return onCreateHolder(viewType, parent);
    }

    protected AbsRecycleViewHolder onCreateHolder(int viewType, ViewGroup parent) {
        return onCreateViewHolder(viewType, parent);
    }

    protected AbsRecycleViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        throw new IllegalStateException("No row for view type " + viewType);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) createHolder(viewType, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        D item = getItem(position);
        holder.itemView.setTag(ITEM_TAG, item);
        holder.itemView.setOnClickListener(itemClickListener);
        if (selectMode) {
            holder.itemView.setSelected(Objects.equals(item, selectedItem));
        }
        holder.bind(position, item);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
