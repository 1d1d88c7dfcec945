package com.zalnonix.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items whose rows are {@link BaseRecylerViewHolder}s. Subclasses create
 * the holder; binding and the row click go through here.
 *
 * @param <T> the item type
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecylerViewHolder> {

    protected final List<T> mData = new ArrayList<>();

    protected OnItemClickListener<T> mOnItemClickListener;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        holder.onBaseBindViewHolder(position, mData.get(position));
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onClick(position, mData.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Replaces the items with a copy of the given list; null clears them.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items; null adds nothing.
     */
    public void addAll(List<T> data) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the item at the position. All rows are rebound, because their click handlers hold
     * the positions they were bound at.
     */
    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void remove(T item) {
        remove(mData.indexOf(item));
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
