/*
 * Builds one scrollable page holding up to two emoji grids, one above the other. The constructor
 * asks the subclass for the column count, minimum rows, emoji size and paddings. It sizes each
 * grid from its set and creates empty, equal-width cell layouts, recording them in row-major
 * order. Subclasses then fill those cells in showData, reach them by index through the two
 * container getters, and report taps through the listener.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情页：上下两组表情网格，超出高度时滚动
 */
public abstract class XemojiPage extends ScrollView {

    /**
     * Stays null until setXemojiListener is called. Subclasses use it to report clicks and long
     * clicks.
     */
    protected XemojiListener listener;
    protected XemojiSetEntity xemojiSet2;
    protected XemojiSetEntity xemojiSet3;
    protected int row2;
    protected int row3;
    protected int column;
    protected int xemojiWidth;
    protected int xemojiHeight;
    private final List<LinearLayout> containers2 = new ArrayList<>();
    private final List<LinearLayout> containers3 = new ArrayList<>();

    /**
     * The abstract getters run while the base class is still being built. Subclass versions
     * therefore run before the subclass's own field initializers and must not depend on them.
     * column is assigned before getRows because getRows divides by it.
     */
    public XemojiPage(Context context, XemojiSetEntity xemojiSet2, XemojiSetEntity xemojiSet3) {
        super(context);
        this.xemojiSet2 = xemojiSet2;
        this.xemojiSet3 = xemojiSet3;
        int[] crwh = getCRWH();
        column = crwh[0];
        xemojiWidth = crwh[2];
        xemojiHeight = crwh[3];
        row2 = getRows(xemojiSet2, crwh[1]);
        row3 = getRows(xemojiSet3, crwh[1]);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setPaddings(content, getPaddings());
        // The first set's grid goes above the second's. A null set gives zero rows, so it adds no
        // cells and its container list stays empty.
        addGrid(content, row2, containers2);
        addGrid(content, row3, containers3);
        // The content wraps its height, so the ScrollView scrolls once the grids are taller than
        // the page.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** {列数, 最少行数, 表情宽, 表情高}（px） */
    protected abstract int[] getCRWH();

    /** 整页内边距 {左, 上, 右, 下}，null为无 */
    protected abstract int[] getPaddings();

    /** 每个表情格的内边距 */
    protected abstract int[] getContainerPaddings();

    /** 每行的内边距 */
    protected abstract int[] getRowPaddings();

    /** 把表情填入各格 */
    public abstract void showData();

    public void setXemojiListener(XemojiListener listener) {
        this.listener = listener;
    }

    /** 第一组第index格，超出返回null */
    public LinearLayout getClassicXemojiContainer(int index) {
        // Cells are stored row by row, so row r, column c sits at index r * column + c. Cells
        // beyond the set's emoji count exist but hold nothing.
        return index < containers2.size() ? containers2.get(index) : null;
    }

    /** 第二组第index格，超出返回null */
    public LinearLayout getClassicXemojiContainer2(int index) {
        return index < containers3.size() ? containers3.get(index) : null;
    }

    /**
     * Rounds up, then applies the minimum. For example, 7 columns, 25 emojis and a minimum of 3
     * give (25 + 6) / 7 = 4 rows, while 10 emojis give max(3, 2) = 3 rows.
     */
    private int getRows(XemojiSetEntity xemojiSet, int minRows) {
        return xemojiSet == null ? 0 : Math.max(minRows, (xemojiSet.xemojis.size() + column - 1) / column);
    }

    private void addGrid(LinearLayout content, int rows, List<LinearLayout> containers) {
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            setPaddings(row, getRowPaddings());
            for (int c = 0; c < column; c++) {
                LinearLayout cell = new LinearLayout(getContext());
                cell.setGravity(Gravity.CENTER);
                setPaddings(cell, getContainerPaddings());
                // Zero width with weight 1 splits the row's width evenly among the columns.
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                containers.add(cell);
            }
            content.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * A non-null array must hold four values in left, top, right, bottom order. null keeps the
     * view's default padding.
     */
    private static void setPaddings(LinearLayout view, int[] paddings) {
        if (paddings != null) {
            view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
        }
    }

    public interface XemojiListener {
        /**
         * Both callbacks receive the set the emoji belongs to along with the emoji itself.
         */
        void onXemojiClick(XemojiSetEntity xemojiSet, XemojiEntity xemoji);

        void onXemojiLongClick(XemojiSetEntity xemojiSet, XemojiEntity xemoji);
    }
}
