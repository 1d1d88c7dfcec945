/*
 * Wraps the caller's adapter in WrapAdapter, which appends one footer item, and watches that
 * adapter through DataObserver so its changes reach the wrapper. isLoadingData and isNoMore are
 * shared by the scroll check, the public completion calls and the observer. checkLoadMore sets
 * isLoadingData and the footer's loading state (0) before calling onLoadMore. The completion calls
 * or new data from the adapter clear the flag and put the footer back to hidden (1) or no-more
 * (2). While isNoMore holds, only refresh clears it and lets load-more fire again.
 */
package com.zalnonix.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView with a LoadingMoreFooter after the last item. Pull to refresh is the refresh()
 * call; load more starts when scrolling stops with the last item on screen. Either ends with
 * refreshComplete / loadMoreComplete / setNoMore, or when the adapter reports new data.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * View type of the footer. Item view types of the wrapped adapter must not use it.
     */
    private static final int TYPE_FOOTER = -10001;

    /**
     * When false, refresh() does nothing.
     */
    private boolean pullRefreshEnabled = true;
    /**
     * Also decides whether WrapAdapter adds the footer item at all.
     */
    private boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is called until a completion call or new data; it blocks
     * repeated onLoadMore calls meanwhile.
     */
    private boolean isLoadingData;
    /**
     * Set only by setNoMore and cleared by refresh; while true the footer stays in state 2 and
     * load-more is never triggered.
     */
    private boolean isNoMore;

    private LoadingListener mLoadingListener;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    /**
     * One instance, so setAdapter can unregister exactly what it registered on the previous
     * adapter.
     */
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The single footer view is created once and reused by every WrapAdapter this view gets.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFootView = new LoadingMoreFooter(getContext());
        // Hidden until a load starts.
        mFootView.setState(1);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * The wrapper's item count changes by one with this flag, so the whole list is re-bound to add
     * or drop the footer.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(1);
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts a refresh as a pull down would: the no-more state is cleared and onRefresh is called.
     */
    public void refresh() {
        // Clears isLoadingData as well, so a load-more that was in progress no longer blocks the
        // next one.
        if (pullRefreshEnabled && mLoadingListener != null) {
            isNoMore = false;
            isLoadingData = false;
            mFootView.setState(1);
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Leaves the footer alone while no-more is set, so the no-more footer survives a refresh that
     * did not clear it.
     */
    public void refreshComplete() {
        if (!isNoMore) {
            mFootView.setState(1);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(isNoMore ? 2 : 1);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? 2 : 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Without unregistering, the previous adapter's changes would still be forwarded to the
        // new wrapper.
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
            mWrapAdapter = null;
        }
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // Registered after the wrapper is installed, so the first change notification already
        // finds mWrapAdapter set.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The check runs only when a fling or drag comes to rest, not on every scrolled pixel.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /**
     * Calls onLoadMore when the last item is on screen and the list is longer than the screen.
     */
    private void checkLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid gives one last position per span; the largest of them is the lowest
            // item on screen.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = positions[0];
            for (int p : positions) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        // Counts include the footer. With 20 items plus the footer, itemCount is 21: load-more
        // fires once position 19 or later is visible, provided fewer than 21 children are laid
        // out. A list that fits on screen therefore never loads more.
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.getChildCount() > 0 && lastVisible >= itemCount - 2
                && itemCount > layoutManager.getChildCount()) {
            // Set before onLoadMore so a listener that completes synchronously clears it again
            // rather than being overwritten afterwards.
            isLoadingData = true;
            mFootView.setState(0);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * New data ends a refresh or a load in progress, also where the caller does not report it.
     */
    private void onDataArrived() {
        // Only an in-progress load is ended here; with no load running, new data leaves the footer
        // as it is.
        if (isLoadingData) {
            isLoadingData = false;
            mFootView.setState(isNoMore ? 2 : 1);
        }
    }

    /**
     * Forwards the wrapped adapter's changes; the footer sits after its items, so positions are
     * the same.
     */
    private class DataObserver extends AdapterDataObserver {
        /**
         * A full change also counts as the data a load was waiting for.
         */
        @Override
        public void onChanged() {
            onDataArrived();
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // The footer sits after the caller's items, so range positions pass through unchanged.
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Inserted rows count as the arrival of a loaded page, ending the load even if
            // loadMoreComplete is never called.
            onDataArrived();
            mWrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // itemCount is not forwarded; each move notification covers one item.
            mWrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * The given adapter plus one footer item while load more is enabled.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Raw type, hence the unchecked suppression; the caller's holders pass through as plain
         * ViewHolders.
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
        }

        /**
         * The footer occupies the position just past the caller's last item, and exists only while
         * load-more is enabled.
         */
        private boolean isFooter(int position) {
            return loadingMoreEnabled && position == adapter.getItemCount();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The single footer view may still be attached to the parent from an earlier
                // holder, and a view can have only one parent.
                if (mFootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mFootView.getParent()).removeView(mFootView);
                }
                return new SimpleViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer has nothing to bind; its look is driven by setState alone.
            if (!isFooter(position)) {
                adapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isFooter(position)) {
                // Empty payloads mean a full bind, so the caller's two-argument method is used.
                if (payloads.isEmpty()) {
                    adapter.onBindViewHolder(holder, position);
                } else {
                    adapter.onBindViewHolder(holder, position, payloads);
                }
            }
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            if (isFooter(position)) {
                // The footer has no stable id even when the caller's adapter uses them.
                return NO_ID;
            }
            return adapter.getItemId(position);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                // The previous lookup is kept and consulted for every position except the footer.
                // For example, with 3 spans the footer gets 3 and item rows keep their own sizes.
                final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
                // the footer takes a whole row
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFooter(position) ? gridManager.getSpanCount() : lookup.getSpanSize(position);
                    }
                });
            }
            // Called after the span lookup is set, so the caller's adapter can still replace the
            // lookup itself.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Only the footer uses SimpleViewHolder; in a staggered grid it is made full-span so
            // it sits below all columns.
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                // The footer holder is never kept when recycling fails; the caller's holders get
                // the caller's answer.
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
