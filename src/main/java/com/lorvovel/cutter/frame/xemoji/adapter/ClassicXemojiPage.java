/*
 * Fills the cells of a classic emoji page from two emoji sets and connects each filled cell to the
 * page listener. getCRWH and the padding overrides supply the grid geometry. showData then walks
 * every cell of two grids: the first has row2 rows and the second has row3 rows, both with column
 * columns. Each filled cell stores its set and entry as view tags. One shared click handler and
 * one shared long-click handler read those tags back and pass them to the listener. Cells past the
 * end of a set are emptied.
 */
package com.lorvovel.cutter.frame.xemoji.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.common.StringUtils;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiEntity;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiPage;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiSetEntity;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiUtils;

/**
 * 经典表情页实现类
 */

public class ClassicXemojiPage extends XemojiPage {

    /**
     * Both sizes are in dp; getCRWH converts them to pixels for the current screen density.
     */
    public static final int XEMOJI_WIDTH = 35; //表情尺寸
    public static final int XEMOJI_HEIGHT = 35;

    /**
     * Three rows of seven columns, which gives 21 cells per grid as returned by getCRWH.
     */
    public static final int ROW = 3; //行列数
    public static final int COLUMN = 7;

    public ClassicXemojiPage(Context context, XemojiSetEntity xemojiSet, XemojiSetEntity xemojiSet2) {
        super(context, xemojiSet, xemojiSet2);
    }


    /**
     * Returns the column count, row count, cell width and cell height, in that order; at a density
     * of 2, the 35dp cells become 70 by 70 pixels.
     */
    @Override
    protected int[] getCRWH() {
        int xemojiWidth = XemojiUtils.dpToPx(getContext(), XEMOJI_WIDTH);
        int xemojiHeight = XemojiUtils.dpToPx(getContext(), XEMOJI_HEIGHT);
        return new int[]{COLUMN, ROW, xemojiWidth, xemojiHeight};
    }

    /**
     * Returns four entries in which only the second and fourth are set, each to 15dp in pixels;
     * the first and third are zero.
     */
    @Override
    protected int[] getPaddings() {
        return new int[]{0, XemojiUtils.dpToPx(getContext(), 15), 0, XemojiUtils.dpToPx(getContext(), 15)};
    }

    /**
     * Same layout as getPaddings, but with 5dp in the second and fourth entries.
     */
    @Override
    protected int[] getContainerPaddings() {
        return new int[]{0, XemojiUtils.dpToPx(getContext(), 5), 0, XemojiUtils.dpToPx(getContext(), 5)};
    }

    /**
     * No row paddings are supplied for this page.
     */
    @Override
    protected int[] getRowPaddings() {
        return null;
    }

    /**
     * Builds a synthetic delete entry with id -1, count 0, the classic set name, the current
     * user's id and a drawable URI instead of a real emoji.
     */
    private XemojiEntity getDelEntity() {
        XemojiEntity del = new XemojiEntity();
        del.setId(-1);
        del.setContent("删除");
        del.setCount(0);
        del.setSetname("经典");
        del.setUid(StringUtils.getUser_id());
        del.setUri("drawable://face_back.png");
        return del;
    }

    @Override
    public void showData() {
        // One handler instance serves every cell and reads the set and entry from the clicked
        // view's tags, so those tags must be set before the handler is attached. Clicks are
        // dropped while no listener is set.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onXemojiClick((XemojiSetEntity) v.getTag(R.id.key_xemojiset), (XemojiEntity) v.getTag(R.id.key_xemoji));
            }
        };
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    listener.onXemojiLongClick((XemojiSetEntity) v.getTag(R.id.key_xemojiset), (XemojiEntity) v.getTag(R.id.key_xemoji));
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        };
        int count1 = xemojiSet2.xemojis.size();
        // Cell count of the first grid: with row2 = 3 and column = 7, cells 0 to 20 are visited
        // even when the set holds fewer entries.
        int con = row2 * column;
        LinearLayout back;
        for (int i = 0; i < con; i++) {
            back = getClassicXemojiContainer(i);
            // Cells without a container are skipped rather than filled.
            if (back == null)
                continue;
            // With 20 entries and 21 cells, cells 0 to 19 get an icon and cell 20 falls to the
            // else branch.
            if (i < count1) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(xemojiWidth, xemojiHeight);
                XemojiUtils.displayXemoji(imageView, i, xemojiSet2.xemojis.get(i));
                back.setTag(R.id.key_xemojiset, xemojiSet2);
                back.setTag(R.id.key_xemoji, xemojiSet2.xemojis.get(i));
                back.setBackgroundResource(R.drawable.iv_face);
                back.setOnClickListener(onClickListener);
                back.setOnLongClickListener(onLongClickListener);
                back.addView(imageView, imageParam);
            } else {
                // Clearing a reused container removes any earlier icon, background and handlers,
                // so an empty cell shows nothing and ignores taps.
                back.removeAllViews();
                back.setBackgroundResource(0);
                back.setOnClickListener(null);
                back.setOnLongClickListener(null);
            }
        }
        // The second grid repeats the same fill-or-clear pass for xemojiSet3, using row3 rows and
        // getClassicXemojiContainer2.
        int count2 = xemojiSet3.xemojis.size();
        con = row3 * column;
        for (int i = 0; i < con; i++) {
            back = getClassicXemojiContainer2(i);
            if (back == null)
                continue;
            if (i < count2) {
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(xemojiWidth, xemojiHeight);
                XemojiUtils.displayXemoji(imageView, i, xemojiSet3.xemojis.get(i));
                back.setTag(R.id.key_xemojiset, xemojiSet3);
                back.setTag(R.id.key_xemoji, xemojiSet3.xemojis.get(i));
                back.setBackgroundResource(R.drawable.iv_face);
                back.setOnClickListener(onClickListener);
                back.setOnLongClickListener(onLongClickListener);
                back.addView(imageView, imageParam);
            } else {
                back.removeAllViews();
                back.setBackgroundResource(0);
                back.setOnClickListener(null);
                back.setOnLongClickListener(null);
            }
        }
    }

}
