/*
 * On every touch the list sees, decides whether its parent may take the gesture, based on whether
 * the list is scrolled away from its top.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 底部弹窗中的ExpandableListView：列表还能向上滚动时，父布局不拦截滑动
 */
public class BottomSheetExpandableListView extends ExpandableListView {

    public BottomSheetExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // canScrollVertically(-1) is true while the list can still scroll up. Once the list is at
        // its top, the parent may intercept again, for example to drag the sheet down.
        getParent().requestDisallowInterceptTouchEvent(canScrollVertically(-1));
        return super.onInterceptTouchEvent(ev);
    }
}
