/*
 * Stand-in for EasyXRecyclerView's XRecyclerView (not served): a RecyclerView with header and footer views,
 * pull-to-refresh (a downward drag at the top, or setRefreshing(true)) and load-more (the list
 * coming to rest on its last row), reported to the LoadingListener; a footer row shows the
 * loading or no-more text.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = 100000;
    private static final int FOOTER_TYPE = 99999;
    private static final int ADDED_FOOTER_TYPE = 90000;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final TextView footer;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) footer.setVisibility(GONE);
    }

    /**
     * This stub ignores the style and has no progress indicator, while EasyXRecyclerView applies
     * it to the refresh header's progress animation.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * This stub ignores the style, while EasyXRecyclerView applies it to the progress animation of
     * the load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** A view shown after the items, above the loading footer. */
    public void addFooterView(View view) {
        footers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** Starts a refresh as a pull would: the listener's onRefresh runs. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && pullRefreshEnabled && loadingListener != null && !this.refreshing) {
            // In this stub only the flag and the listener change and no refresh header is drawn,
            // while EasyXRecyclerView also shows its refresh header.
            this.refreshing = true;
            loadingListener.onRefresh();
        } else if (!refreshing) {
            this.refreshing = false;
        }
    }

    /** Refreshes as a pull would, also while a refresh is shown: the listener's onRefresh runs. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footer.setText(noMoreText);
        footer.setVisibility(noMore && loadingMoreEnabled ? VISIBLE : GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter != null && wrapAdapter.isExtra(position)) return grid.getSpanCount();
                    return inner.getSpanSize(position - headers.size());
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing || noMore
                || wrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            footer.setText(loadingText);
            footer.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /** Sees every finger-down, also one that a row takes, so that a pull from a row refreshes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            boolean atTop = !canScrollVertically(-1);
            if (downY >= 0 && atTop && e.getRawY() - downY > getResources().getDisplayMetrics().density * 80) {
                setRefreshing(true);
            }
            downY = -1;
        }
        return super.dispatchTouchEvent(e);
    }

    /** The app's adapter between the header views and the footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headers.size(), count);
                }
            });
        }

        boolean isExtra(int position) {
            return position < headers.size() || position >= headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return HEADER_TYPE + position;
            int footer = position - headers.size() - inner.getItemCount();
            if (footer >= 0 && footer < footers.size()) return ADDED_FOOTER_TYPE + footer;
            if (footer >= 0) return FOOTER_TYPE;
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE) return new ViewHolder(detach(headers.get(viewType - HEADER_TYPE))) {
            };
            if (viewType >= ADDED_FOOTER_TYPE && viewType < FOOTER_TYPE) return new ViewHolder(detach(footers.get(viewType - ADDED_FOOTER_TYPE))) {
            };
            if (viewType == FOOTER_TYPE) return new ViewHolder(detach(footer)) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (!(params instanceof RecyclerView.LayoutParams)) {
                view.setLayoutParams(params == null
                        ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        : new RecyclerView.LayoutParams(params.width, params.height));
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(position)) inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
