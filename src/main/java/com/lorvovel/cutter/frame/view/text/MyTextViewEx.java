/*
 * Text view that dispatches taps on clickable spans itself and leaves every other touch to the
 * normal text view handling.
 */
package com.lorvovel.cutter.frame.view.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字：点到ClickableSpan时响应该span，点到其他文字时交给父布局处理
 */
public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (getText() instanceof Spanned && layout != null) {
            // Moves the touch point into layout coordinates by removing the padding and adding the
            // scroll.
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            // Checking the line's horizontal extent stops a tap in blank space past a short line
            // from hitting the nearest character's span.
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)) {
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0) {
                    // Each event is judged on its own: any event over a span is consumed, and
                    // onClick runs whenever the finger lifts over one.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
