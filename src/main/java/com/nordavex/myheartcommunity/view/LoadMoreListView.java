/*
 * Acts as its own scroll listener and uses the loading flag as a latch. The first scroll callback
 * that sees the last row reached sets the flag and calls loadMore once, and later callbacks are
 * ignored until the caller reports the page done.
 */
package com.nordavex.myheartcommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows once its last row is shown, and again only
 * after onLoadComplete.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMore {
        void loadMore();
    }

    private OnLoadMore onLoadMore;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ListView holds one scroll listener, so a later setOnScrollListener call would replace
        // this one and stop load-more.
        setOnScrollListener(this);
    }

    public void setLoadMoreListen(OnLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount > 0 keeps an empty list from firing. With 20 rows, first visible 15 and 5
        // visible gives 20, so it fires.
        if (onLoadMore != null && !loading && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadMore.loadMore();
        }
    }
}
