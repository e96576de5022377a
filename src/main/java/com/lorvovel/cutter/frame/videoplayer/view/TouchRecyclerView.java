/*
 * RecyclerView that consumes every drag that is not mainly vertical, so only vertical moves reach
 * its scrolling and its children. It stores the raw pointer position on down and compares each
 * move with that point.
 */
package com.lorvovel.cutter.frame.videoplayer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class TouchRecyclerView extends RecyclerView {
    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float lastRawX = 0;
    float lastRawY;

    /*
   * 当action_down时，取得坐标
   * 当action_move时，横向滑动距离不小于纵向滑动距离，则拦截此事件
   */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //调用onTouch之前调用
                lastRawX = e.getRawX();
                lastRawY = e.getRawY();
                Log.e("dispatchTouchEvent", "ACTION_DOWN");
                break;
            // Offsets are absolute and measured from the down point. Example: 30 px right and 10
            // px down gives cx 30 and cy 10, so the event is consumed and goes no further; equal
            // offsets, including no movement, are consumed too. Other actions pass through.
            case MotionEvent.ACTION_MOVE:
                float cx = e.getRawX() - lastRawX;
                float cy = e.getRawY() - lastRawY;
                cx = cx < 0 ? -cx : cx;
                cy = cy < 0 ? -cy : cy;
                if (cy > cx) {
                    return super.dispatchTouchEvent(e);
                } else {
                    return true;
                }
        }
        return super.dispatchTouchEvent(e);
    }
}
