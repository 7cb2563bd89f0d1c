/*
 * Pages a list by wrapping the adapter given to setAdapter in a ProgressAdapter that forwards
 * every call and change of that adapter and can add one row after its last item. A scroll listener
 * runs checkEndReached, which measures against the caller's item count with a LinearLayoutManager
 * (or a subclass) and posts loadNextPage when the last visible row nears the end. The progress row
 * shows only while the refreshing flag is set and a layout resource has been given. A refreshing
 * state set before an adapter exists is applied when the adapter arrives.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView for paged lists. Near the end of the list it asks the {@link Pager} whether to
 * load and then calls {@link Pager#loadNextPage()}. While refreshing, a progress row (the layout
 * given to {@link #setProgressView(int)}) follows the last item; adapter positions of the
 * real items are unchanged.
 */
public class EndlessRecyclerView extends RecyclerView {

    public interface Pager {
        /** False while a page is loading or when there is nothing more to load. */
        boolean shouldLoad();

        void loadNextPage();
    }

    /** The next page is asked for when the last visible row is this close to the end. */
    private static final int THRESHOLD = 3;

    private Pager pager;
    @LayoutRes
    private int progressViewRes;
    private boolean refreshing;
    private ProgressAdapter progressAdapter;

    /**
     * Every scroll callback re-checks the end, so loading is driven by scrolling rather than by
     * data changes.
     */
    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkEndReached();
        }
    };

    public EndlessRecyclerView(@NonNull Context context) {
        super(context);
        // Each constructor registers the same listener once.
        addOnScrollListener(scrollListener);
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(scrollListener);
    }

    public EndlessRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(scrollListener);
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setProgressView(@LayoutRes int layoutRes) {
        this.progressViewRes = layoutRes;
    }

    /** Shows or hides the progress row. */
    public void setRefreshing(boolean refreshing) {
        // Repeating the current value returns early, so the row is never inserted or removed
        // twice.
        if (this.refreshing == refreshing) return;
        this.refreshing = refreshing;
        // Without an adapter only the flag is stored; setAdapter applies it when the wrapper is
        // made.
        if (progressAdapter != null) progressAdapter.setProgressShown(refreshing && progressViewRes != 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregisters the old wrapper from its inner adapter, so that adapter's later changes no
        // longer reach the discarded wrapper.
        if (progressAdapter != null) progressAdapter.release();
        progressAdapter = adapter == null ? null : new ProgressAdapter(adapter);
        if (progressAdapter != null) progressAdapter.setProgressShown(refreshing && progressViewRes != 0);
        // RecyclerView holds the wrapper, so getAdapter returns the ProgressAdapter rather than
        // the caller's adapter.
        super.setAdapter(progressAdapter);
    }

    private void checkEndReached() {
        // shouldLoad is asked first, so no layout lookups happen while a page is loading or once
        // paging has ended.
        if (pager == null || progressAdapter == null || !pager.shouldLoad()) return;
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        // The inner count leaves out the progress row, so the threshold is measured against real
        // items only.
        int itemCount = progressAdapter.inner.getItemCount();
        int lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        // With 20 items, loading is asked for once the last visible position reaches 17 or more;
        // an empty list never triggers a load, so the first page must be started elsewhere.
        if (itemCount > 0 && lastVisible >= itemCount - THRESHOLD) {
            // Scroll callbacks may run inside a layout pass, where the adapter must not change.
            post(() -> {
                // Checked again when the post runs, since several scroll events can post before
                // the first load makes shouldLoad false.
                if (pager != null && pager.shouldLoad()) pager.loadNextPage();
            });
        }
    }

    /** The caller's adapter plus one optional progress row at the end. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class ProgressAdapter extends Adapter<ViewHolder> {

        // A view type far below common values marks the progress row; any inner view type equal to
        // it would be treated as the progress row.
        private static final int TYPE_PROGRESS = Integer.MIN_VALUE + 7;

        // The outer class reads this field to count real items.
        final Adapter inner;
        private boolean progressShown;

        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Changes are forwarded at the same positions, because the progress row comes
                // after every inner item, so inner and wrapper positions match.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is forwarded as one move per item; moving 2 items from 2 to 5
                // sends (2, 5) and (3, 6).
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + i, toPosition + i);
                }
            }
        };

        ProgressAdapter(Adapter inner) {
            this.inner = inner;
            // Stable ids are copied before any observer is registered, because RecyclerView
            // refuses to change that setting once an adapter has observers.
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        void setProgressShown(boolean shown) {
            if (progressShown == shown) return;
            progressShown = shown;
            // The inner count is the position just after the last real item, where the row is
            // added or removed.
            int position = inner.getItemCount();
            if (shown) notifyItemInserted(position);
            else notifyItemRemoved(position);
        }

        private boolean isProgress(int position) {
            // A position is the progress row only while it is shown and equals the inner count.
            return progressShown && position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (progressShown ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isProgress(position) ? TYPE_PROGRESS : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // Long.MIN_VALUE serves as the progress row's id whenever stable ids are on.
            return isProgress(position) ? Long.MIN_VALUE : inner.getItemId(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_PROGRESS) {
                // Inflating with attachToRoot false takes layout params from the parent without
                // adding the view; RecyclerView adds it itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(progressViewRes, parent, false);
                // An empty anonymous subclass is needed because ViewHolder is abstract; the
                // progress row has no fields to bind.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The progress row is never bound; every other position goes to the inner adapter
            // unchanged.
            if (!isProgress(position)) inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isProgress(position)) inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            // The holder's own view type is checked, because at recycle time its position may no
            // longer be valid.
            if (holder.getItemViewType() != TYPE_PROGRESS) inner.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_PROGRESS) inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (holder.getItemViewType() != TYPE_PROGRESS) inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Attach and detach are forwarded, so the inner adapter learns which RecyclerView it
            // serves.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
