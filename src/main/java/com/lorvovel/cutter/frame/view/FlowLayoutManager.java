/*
 * Lays items out left to right in rows within the padded width, wrapping to a new row when the
 * next item would overflow, and scrolls the whole block vertically. onLayoutChildren places every
 * item at once and records the content height. scrollVerticallyBy then only shifts the attached
 * children. scrollY is the offset both methods share, and both clamp it between 0 and content
 * height minus visible height.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行，可纵向滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Returned from isAutoMeasureEnabled, so the creator decides whether RecyclerView measures
     * itself by running this manager's layout.
     */
    private final boolean autoMeasure;
    /**
     * Current vertical scroll in pixels, kept across layouts so a re-layout keeps the scroll
     * position.
     */
    private int scrollY;
    private int totalHeight;

    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every layout pass scraps all attached views and lays out each item again; nothing is
        // kept between passes.
        detachAndScrapAttachedViews(recycler);
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // Wrapping only happens when x > 0, so an item wider than the row still gets a row of
            // its own. Example: maxWidth 300 and items 120, 120, 100 wide: the third, at x = 240,
            // would end at 340, so it starts row 2 at y = the taller of the first two.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Content position minus scrollY, so children come out already shifted by the current
            // scroll.
            int left = getPaddingLeft() + x, top = getPaddingTop() + y - scrollY;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight;
        // Re-clamps the scroll after content changes. Example: content shrinks to 900 px in an 800
        // px view while scrollY is 1000. fixed becomes 100 and children are shifted down by 900,
        // so their top ends up at y − 100.
        int fixed = Math.max(0, Math.min(scrollY, totalHeight - getVisibleHeight()));
        offsetChildrenVertical(scrollY - fixed);
        scrollY = fixed;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the content is shorter than the view, the upper bound is negative, so target is 0
        // and nothing scrolls. The return value is the amount actually consumed.
        int target = Math.max(0, Math.min(scrollY + dy, totalHeight - getVisibleHeight()));
        int delta = target - scrollY;
        scrollY += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }

    private int getVisibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
