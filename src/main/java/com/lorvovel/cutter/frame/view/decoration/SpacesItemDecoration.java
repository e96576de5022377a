/*
 * Item decoration that gives every item fixed left, top, right and bottom offsets. The last item
 * loses its trailing offset along the list's orientation.
 */
package com.lorvovel.cutter.frame.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距；orientation 方向上的最后一项不留尾部间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, right, top, bottom, orientation;

    // top, right, bottom, left as in CSS: the callers' horizontal lists pass their gap 2nd and 4th
    public SpacesItemDecoration(int top, int right, int bottom, int left, int orientation) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: a horizontal list of 3 items with right gap 10 gives items 0 and 1 a right
        // offset of 10 and item 2 none; top and left apply to every item.
        boolean last = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
        outRect.set(left, top,
                last && orientation == LinearLayoutManager.HORIZONTAL ? 0 : right,
                last && orientation == LinearLayoutManager.VERTICAL ? 0 : bottom);
    }
}
