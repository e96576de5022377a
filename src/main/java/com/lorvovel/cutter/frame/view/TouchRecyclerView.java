/*
 * Recycler view that remembers a page index set by its owner. When that index is 0, it calls the
 * callback's fail() once per gesture, as soon as the finger moves down from where it touched.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;

/**
 * 视频列表：在横向滑动屏蔽(见父类)之上记录当前页；在第一页下拉时回调 fail()，
 * 让页面解开卡住的首页刷新
 */
public class TouchRecyclerView extends com.lorvovel.cutter.frame.videoplayer.view.TouchRecyclerView {

    private int position;
    private UDPCallbackInterFace callback;
    private float downY;
    /**
     * Set on the first downward move so fail() runs only once per gesture; reset on each
     * ACTION_DOWN.
     */
    private boolean pulled;

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCallback(UDPCallbackInterFace callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y is used, so the comparison does not depend on where the view itself
            // sits.
            downY = e.getRawY();
            pulled = false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !pulled && position == 0 && callback != null && e.getRawY() > downY) {
            pulled = true;
            callback.fail();
        }
        // The event is always passed on, so the base class still handles it.
        return super.dispatchTouchEvent(e);
    }
}
