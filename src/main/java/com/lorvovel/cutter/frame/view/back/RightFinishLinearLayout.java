/*
 * Turns a mostly rightward swipe into a back action. dispatchTouchEvent records the raw touch-down
 * point and swallows move events while the drag stays rightward and shallow. On a release more
 * than 80 px to the right it calls the listener or, with none set, finishes the hosting Activity.
 * Setting disable passes every event straight through.
 */
package com.lorvovel.cutter.frame.view.back;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class RightFinishLinearLayout extends LinearLayout {
    private static final String TAG = "HFFinishRelativeLayout";
    public boolean disable = false;
    float lastRawX = 0f;
    float lastRawY;
    private ScrollRightBackListener scrollRightFinishListener;

    public RightFinishLinearLayout(Context context) {
        super(context);
    }

    public RightFinishLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollRightFinishListener(ScrollRightBackListener scrollRightFinishListener) {
        this.scrollRightFinishListener = scrollRightFinishListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!disable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float x_tep = event.getRawX() - lastRawX;
                    float y_tep = event.getRawY() - lastRawY;
                    // Shallow means half the x distance exceeds |dy|: dx=50 with dy=20 gives 5 and
                    // the move is swallowed, while dy=30 gives -5 and the move reaches the
                    // children.
                    if (x_tep > 0 && (x_tep / 2 - (y_tep < 0 ? -y_tep : y_tep)) > 0) {
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    float x_tep = event.getRawX() - lastRawX;
                    float y_tep = event.getRawY() - lastRawY;
                    if (x_tep > 80 && (x_tep / 2 - (y_tep < 0 ? -y_tep : y_tep)) > 0) {
                        // Without a listener, getContext() must be an Activity or the cast below
                        // throws.
                        if (scrollRightFinishListener != null) {
                            scrollRightFinishListener.onBack();
                            // Returning false without calling super keeps this release from
                            // reaching the children.
                            return false;
                        }
                        else {
                            ((Activity) getContext()).finish();

                            return false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Consuming every event here makes the layout the touch target when no child takes the
        // down event, so later moves and releases still reach dispatchTouchEvent.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        return super.onInterceptTouchEvent(event);
    }
}
