/*
 * Maps a list onto RecyclerView rows in a fixed order. That order is an optional header row, then
 * either the items or a single empty row, then an optional load-more row. getItemCount and
 * getItemViewType derive this layout from the same state, onCreateViewHolder builds the matching
 * view, and onBindViewHolder hands item rows to convert with their list index. Binding the
 * load-more row while idle starts a load. The caller then moves the status on with
 * loadMoreComplete, loadMoreEnd or loadMoreFail.
 */
package com.ralredor.lovebirds.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * RecyclerView adapter over a list, with one header row, an empty view and a load-more row.
 * Item holders of type VH are made by reflection from the subclass's type argument, so VH needs
 * a public (View) constructor.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseHolder> extends RecyclerView.Adapter<BaseHolder> {
    // view types of the special rows; base/click/SimpleClickListener skips them
    public static final int HEADER_VIEW = 273;
    public static final int LOADING_VIEW = 546;
    public static final int EMPTY_VIEW = 1365;

    /**
     * Load-more status: IDLE lets the next bind start a load, LOADING blocks repeat requests until
     * the caller reports back, FAIL shows retry, and END shows the no-more text.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    public interface LoadMoreListener {
        void loadMore();
    }

    protected Context context;
    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private View emptyView;
    private LoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = false;
    private boolean nextLoadEnabled = true;
    private int loadMoreStatus = LOAD_IDLE;

    /**
     * data must be non-null; the adapter reads and appends to this same list, so changes the
     * caller makes to it show here too.
     */
    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(VH holder, T item, int position);

    public void addData(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Every header goes into one vertical LinearLayout created on first use, so the header is
     * always a single row at position 0 however many views it holds.
     */
    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeAllViews();
        }
        addHeaderView(header);
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Also turns load-more on, but does not notify the adapter, so the row appears only at the
     * next data change.
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    // whether another page may still be loaded
    public boolean isLoadMoreState() {
        return nextLoadEnabled;
    }

    /**
     * true resets the status to idle so the next bind of the row fires loadMore; false sets the
     * end status, which shows the no-more text and does not fire loadMore.
     */
    public void setLoadMoreState(boolean nextLoad) {
        nextLoadEnabled = nextLoad;
        loadMoreStatus = nextLoad ? LOAD_IDLE : LOAD_END;
        notifyDataSetChanged();
    }

    // the page arrived; the next one loads when the load-more row shows again
    public void loadMoreComplete() {
        setLoadMoreState(true);
    }

    // no more pages
    public void loadMoreEnd() {
        setLoadMoreState(false);
    }

    // the page failed; a tap on the load-more row tries again
    public void loadMoreFail() {
        loadMoreStatus = LOAD_FAIL;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return emptyView != null && data.isEmpty();
    }

    /**
     * An empty list gets no load-more row, so an empty first page cannot trigger a further load.
     */
    private int getLoadMoreCount() {
        return loadMoreEnabled && loadMoreListener != null && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return getHeaderLayoutCount() + 1;
        }
        // Example: a header, three items and load-more on give 1 + 3 + 1 = 5 rows.
        return getHeaderLayoutCount() + data.size() + getLoadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        // Any position past the items is the load-more row; in the example above, position 4 gives
        // 4 - 1 = 3, which is >= 3 items.
        if (position - getHeaderLayoutCount() >= data.size()) {
            return LOADING_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                // Header and empty views are single instances reused for every new holder, so
                // detach first removes them from any earlier parent.
                return new BaseHolder(detach(headerLayout));
            case EMPTY_VIEW:
                return new BaseHolder(detach(emptyView));
            case LOADING_VIEW:
                TextView loadingView = new TextView(context);
                loadingView.setGravity(Gravity.CENTER);
                // Converts 12 dp to whole pixels, e.g. density 2.0 gives 24 and 1.5 gives 18.
                int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
                loadingView.setPadding(0, padding, 0, padding);
                loadingView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseHolder(loadingView);
            default:
                return createItemHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        }
    }

    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * The cast to ParameterizedType sits outside the try, so a runtime class whose direct
     * superclass is not a parameterized BaseRecyclerAdapter fails with ClassCastException instead
     * of the IllegalStateException below.
     */
    @SuppressWarnings("unchecked")
    private VH createItemHolder(View view) {
        // every adapter is an anonymous subclass naming its holder class
        Type holderType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        try {
            // A non-static inner holder class has no (View) constructor because of its hidden
            // outer parameter, so it ends up in the catch, which rethrows any failure naming the
            // type.
            return (VH) ((Class<?>) holderType).getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + holderType, e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore((TextView) holder.itemView);
                break;
            default:
                // Removes the header offset: with a header, position 1 binds data.get(0) and
                // passes index 0 to convert.
                int index = position - getHeaderLayoutCount();
                convert((VH) holder, data.get(index), index);
                break;
        }
    }

    private void bindLoadMore(TextView view) {
        // The load-more TextView is reused across binds, so a retry listener left from a failed
        // state is cleared first.
        view.setOnClickListener(null);
        switch (loadMoreStatus) {
            case LOAD_END:
                view.setText("没有更多了");
                break;
            case LOAD_FAIL:
                view.setText("加载失败，点击重试");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry only resets to idle; the redraw rebinds this row, and that bind
                        // sends the request.
                        loadMoreStatus = LOAD_IDLE;
                        notifyDataSetChanged();
                    }
                });
                break;
            default:
                view.setText("正在加载...");
                // The LOADING status makes later rebinds show the text without a second request;
                // nextLoadEnabled false also holds the request back.
                if (loadMoreStatus == LOAD_IDLE && nextLoadEnabled) {
                    loadMoreStatus = LOAD_LOADING;
                    // posted, so the listener may change the list outside this layout pass
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.loadMore();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set at attach time; a
        // manager set later gets none.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // special rows take the whole width of a grid
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
