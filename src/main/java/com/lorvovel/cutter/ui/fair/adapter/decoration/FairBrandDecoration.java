/*
 * Draws letter section headers for a RecyclerView of fair brands, grouping rows by the uppercased
 * first character of each brand's fpinyin. getItemOffsets reserves a header-high gap above each
 * row that starts a section, onDraw paints the header into that gap beneath the items, and
 * onDrawOver paints the current section's header over the top of the list. The data list is held
 * by reference, so its positions must match the adapter's at all times.
 */
package com.lorvovel.cutter.ui.fair.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.db.entity.FairBrandEntity;

import java.util.List;

/**
 * Letter headers over the brand list: one above the first brand of each initial of fpinyin, and the
 * current one kept at the top while scrolling.
 */
public class FairBrandDecoration extends RecyclerView.ItemDecoration {
    /**
     * The list the adapter shows, read by position.
     */
    private List<FairBrandEntity> data;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bounds = new Rect();
    private int height;
    private int padding;

    public FairBrandDecoration(Context context, List<FairBrandEntity> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and converted to pixels; at density 3 the header is 84 px tall and
        // the text is inset 48 px.
        height = (int) (28 * density);
        padding = (int) (16 * density);
        bgPaint.setColor(context.getResources().getColor(R.color.main_bg2));
        textPaint.setColor(context.getResources().getColor(R.color.gray_3));
        textPaint.setTextSize(14 * density);
    }

    private String section(int position) {
        // Each fpinyin must have at least one character, since substring(0, 1) throws on an empty
        // string.
        return data.get(position).getFpinyin().substring(0, 1).toUpperCase();
    }

    private boolean isFirst(int position) {
        // Out-of-range positions, including -1 for a child being removed, are never treated as
        // section starts; position 0 always starts one.
        return position >= 0 && position < data.size() && (position == 0 || !section(position).equals(section(position - 1)));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, bgPaint);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // A baseline at top + (height + textHeight) / 2 centres the glyphs: with height 84 and
        // text height 30 it falls at top + 57.
        c.drawText(text, parent.getPaddingLeft() + padding, top + (height + bounds.height()) / 2, textPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirst(parent.getChildAdapterPosition(view))) {
            // Only section-start rows get the top gap; other rows keep the zero offsets
            // RecyclerView passes in.
            outRect.set(0, height, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirst(position)) {
                // The header sits in the gap above the child: its top edge minus any top margin
                // minus the header height.
                drawHeader(c, parent, child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin - height, section(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        // The first visible child decides which section is pinned.
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        if (position < 0 || position >= data.size()) return;
        // The next section's header pushes the pinned one up.
        int top = isFirst(position + 1) && child.getBottom() < height ? child.getBottom() - height : 0;
        // With height 84, if the next row starts a section and this child's bottom is at 50, top
        // becomes -34 and the pinned header slides 34 px up.
        drawHeader(c, parent, parent.getPaddingTop() + top, section(position));
    }
}
