/*
 * Emoji panel stacking a page pager, a page-dot indicator and a bottom bar holding a set toolbar
 * and a delete key. setAdapter flattens the sets into pageSets, one entry per page, and feeds the
 * pager from that list. It also wires the pager and toolbar so that moving in either one updates
 * the indicator and toolbar through selectPage. Pages are built once per position and kept in
 * pages for reuse.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.xemoji.classic.ClassicIndicator;
import com.lorvovel.cutter.frame.xemoji.classic.ClassicToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：表情页、页码指示、分组工具条和删除键
 */
public class XemojiFrame extends LinearLayout {

    private final ViewPager pager;
    private final ClassicIndicator indicator;
    private final ClassicToolbar toolbar;
    private final ImageView iv_del;
    /** 每一页所属的分组 */
    private final List<XemojiSetEntity> pageSets = new ArrayList<>();
    /**
     * Page views keyed by pager position. Entries survive destroyItem, so a page scrolled away and
     * back is reused rather than rebuilt.
     */
    private final SparseArray<XemojiPage> pages = new SparseArray<>();
    private XemojiFrameAdapter adapter;

    public XemojiFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Weight 1 with zero height lets the pager take whatever height the 16 dp indicator and 40
        // dp bar leave.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        indicator = new ClassicIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, XemojiUtils.dpToPx(context, 16)));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(getResources().getColor(R.color.xemoji_toolbar));
        toolbar = new ClassicToolbar(context);
        bar.addView(toolbar, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        iv_del = new ImageView(context);
        iv_del.setScaleType(ImageView.ScaleType.CENTER);
        iv_del.setImageResource(XemojiUtils.getDrawableId(context, "drawable://face_back"));
        bar.addView(iv_del, new LayoutParams(XemojiUtils.dpToPx(context, 60), LayoutParams.MATCH_PARENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, XemojiUtils.dpToPx(context, 40)));
    }

    public void setAdapter(XemojiFrameAdapter xemojiAdapter, final XemojiDelListener delListener) {
        adapter = xemojiAdapter;
        // Clearing both collections means a new adapter starts with freshly built pages.
        pageSets.clear();
        pages.clear();
        // A set's pages are appended consecutively, e.g. A with 2 pages and B with 3 gives [A, A,
        // B, B, B]. A set with 0 pages gets no entry.
        for (int i = 0; i < adapter.getXemojiSetCount(); i++) {
            XemojiSetEntity xemojiSet = adapter.getXemojiSet(i);
            for (int p = adapter.getXemojiPageCount(xemojiSet); p > 0; p--) {
                pageSets.add(xemojiSet);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageSets.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                XemojiPage page = pages.get(position);
                if (page == null) {
                    // 新页同时显示emoji分组
                    page = adapter.getXemojiPage(pageSets.get(position), XemojiUtils.getEmojiSet(), null);
                    // showData runs only when a page is first created.
                    page.showData();
                    pages.put(position, page);
                } else {
                    // The cached page is handed back to the adapter with its set, and whatever the
                    // adapter returns is what gets shown.
                    page = adapter.getXemojiPage(pageSets.get(position), page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only removes the view; the cached page stays in pages.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        toolbar.listener = new XemojiToolbar.OnToolbarListener() {
            @Override
            public void onSelected(XemojiSetEntity xemojiSet) {
                // Jumps to the first page of the chosen set.
                pager.setCurrentItem(pageSets.indexOf(xemojiSet));
            }
        };
        toolbar.setAdapter(adapter);
        if (!pageSets.isEmpty()) {
            // ViewPager does not report the initial page as selected, so the indicator and toolbar
            // are set for page 0 here; this is skipped when there are no pages.
            selectPage(0);
        }
        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // delListener is called without a null check, so setAdapter needs a non-null one.
                delListener.onXemojiDelClick();
            }
        });
        iv_del.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                delListener.onXemojiDelLongClick();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    private void selectPage(int position) {
        XemojiSetEntity xemojiSet = pageSets.get(position);
        // Relies on each set's pages being contiguous. With [A, A, B, B, B] and position 3, first
        // is 2 and last is 4, so the indicator shows 3 dots with the second one selected.
        int first = pageSets.indexOf(xemojiSet);
        indicator.setCount(pageSets.lastIndexOf(xemojiSet) - first + 1);
        indicator.setSelected(position - first);
        toolbar.setSelected(xemojiSet);
    }

    public interface XemojiDelListener {
        void onXemojiDelClick();

        void onXemojiDelLongClick();
    }
}
