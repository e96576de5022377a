/*
 * A LinearLayoutManager that installs its PagerSnapHelper and registers itself as a child attach
 * listener when attached to a RecyclerView, and reports page events to OnViewPagerListener. The
 * page closest to the snap point, found after the first layout and whenever scrolling stops, is
 * the selected one. drift keeps the sign of the last vertical scroll so that each released page
 * reports its direction, and isFirst gates both the initial callback and release events.
 */
package com.lorvovel.cutter.frame.videoplayer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 一次滑动一页的 LayoutManager：首次布局完成和滑动停止时回调选中页，页面移出时回调释放
 */
public class MyLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * 为 true 时，下一次布局完成后回调 onInitComplete 并选中当前页(数据刷新后由调用方置回 true)
     */
    public boolean isFirst = true;
    /**
     * attachToRecyclerView also gives the RecyclerView the snap helper's fling handling, which
     * lets one gesture move one page.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener onViewPagerListener;
    //最近一次滑动的位移，大于等于0表示滑向下一页
    private int drift;

    public MyLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        this.onViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // The matching removal on detach keeps a re-attached manager from registering itself
        // twice.
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // All three conditions must hold. If the listener is set later, isFirst stays true until
        // the next layout that has children.
        if (isFirst && getChildCount() > 0 && onViewPagerListener != null) {
            isFirst = false;
            onViewPagerListener.onInitComplete();
            selectPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && onViewPagerListener != null) {
            selectPage();
        }
    }

    private void selectPage() {
        // findSnapView returns the child closest to the snap point, or null when there are no
        // children.
        View view = snapHelper.findSnapView(this);
        if (view != null) {
            int position = getPosition(view);
            // The flag is true only when the selected page is the adapter's last item.
            onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only vertical scrolls are recorded. In a horizontal layout drift stays 0, and every
        // release counts as forward.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** 仅滑出的页回调释放；数据刷新(调用方置 isFirst)的重新布局也会移除子项，此时不释放正在播放的页 */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (onViewPagerListener != null && !isFirst) {
            // Swiping up gives a positive dy, so a page released during that swipe is reported
            // with true.
            onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
        }
    }
}
