/*
 * Refresh layout that can start load-more before a list reaches its end, by watching the list
 * view's scroll position.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 可预加载的刷新布局：列表剩余不足指定行数时提前触发加载更多
 */
public class PreRefreshLayout extends SmartRefreshLayout {

    public PreRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 列表滚动到最后可见行之后只剩不足 remaining 行时预加载
     */
    public void listPreloading(AbsListView listView, final int remaining) {
        // This replaces any scroll listener the list already had. onScroll fires on every scroll
        // step, so preRefresh can be called many times in a row.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 50 items, first visible 40 and 8 visible leaves 2 below the last
                // visible row, which triggers when remaining is 3. An empty list never triggers.
                if (totalItemCount > 0 && totalItemCount - firstVisibleItem - visibleItemCount < remaining) {
                    preRefresh();
                }
            }
        });
    }

    /**
     * 立即触发加载更多(仅在允许加载更多且没有正在刷新或加载时)
     */
    public void preRefresh() {
        autoLoadMore();
    }
}
