/*
 * Supplies a RecyclerView adapter that keeps its rows in one list and leaves layout choice and row
 * binding to subclasses. onCreateViewHolder inflates the layout that getLayoutId gives for the
 * view type and wraps it in a BaseViewHolder. onBindViewHolder then sets a click listener that
 * calls onItemClick and hands the row to bindData. addItems and clear change the list and send the
 * matching change notices, so the view stays in step with items.
 */
package com.solralin.easyfind.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solralin.easyfind.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final List<T> items = new ArrayList<T>();

    public BaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * addAll returns false for an empty collection, so no notice is sent then; otherwise the
     * inserted range starts at the old size, e.g. 3 rows plus 2 new ones gives
     * notifyItemRangeInserted(3, 2).
     */
    public void addItems(Collection<T> elements) {
        int oldSize = items.size();
        if (this.items.addAll(elements)) {
            notifyItemRangeInserted(oldSize, items.size() - oldSize);
        }
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public long getItemId(int index) {
        // The id is just the row position, so it changes when rows shift.
        return index;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A new listener is set on every bind, replacing the one left on a recycled holder by its
        // earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        bindData(holder, position);
    }

    protected abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    public void onItemClick(int position) {
    }

    public abstract void bindData(final BaseViewHolder holder, int index);
}
