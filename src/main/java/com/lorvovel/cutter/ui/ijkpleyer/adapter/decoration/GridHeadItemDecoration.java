/*
 * Adds spacing around grid items but gives the first adapter item no offsets at all. Every later
 * item is shifted back by one position, so columns and rows are counted from the item after it.
 * The outer columns take leftSpace and rightSpace, and inner columns split horizontalSpace between
 * their neighbours.
 */
package com.lorvovel.cutter.ui.ijkpleyer.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridHeadItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int horizontalSpace;
    private int verticalSpace,leftSpace,rightSpace;

    public GridHeadItemDecoration(int mSpanCount, int horizontalSpace, int verticalSpace,int leftSpace,int rightSpace) {
        this.mSpanCount = mSpanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position!=0) {
            position--;
            int column = position % mSpanCount;//第几列
            if (column == 0) {//最左
                outRect.left = leftSpace*1;
            } else {//中间
                outRect.left = horizontalSpace * column / mSpanCount;
            }
            // Worked example with mSpanCount 3 and horizontalSpace 30: column 1 gets left
            // 30*1/3=10 and right 30-30*2/3=10; column 0 gets leftSpace and right 30-10=20; column
            // 2 gets left 20, and its right is replaced by rightSpace below.
            outRect.right = horizontalSpace - (horizontalSpace * (column + 1) / mSpanCount);
            if (((position + 1) % mSpanCount) == 0) {//最右
                outRect.right = rightSpace*1;
            }
            // Only items from the second grid row down get a top gap.
            if (position >= mSpanCount) {
                outRect.top = verticalSpace;//最上面一个item的上间距为0
            }
        }
    }
}
