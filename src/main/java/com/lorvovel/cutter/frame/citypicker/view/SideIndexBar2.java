/*
 * Draws a vertical index of 27 labels, A to Z then "#", each given an equal slice of the view's
 * height. A touch or drag maps its Y position to a label index; when the index changes, the label
 * turns orange, appears in the optional overlay TextView and goes to the listener. Lifting or
 * cancelling the touch clears the highlight and hides the overlay. The setters return this so they
 * can be chained.
 */
package com.lorvovel.cutter.frame.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvovel.cutter.R;

/**
 * 右侧A-Z字母索引栏，按住时在浮层显示当前字母
 */
public class SideIndexBar2 extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int touchedColor;
    /**
     * -1 means no label is highlighted, so onDraw paints every label in the normal color.
     */
    private int touchedIndex = -1;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        textColor = getResources().getColor(R.color.gray_1);
        touchedColor = getResources().getColor(R.color.orange_1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal share of the height; for a 540 px view, 540 / 27 = 20 px per
        // label.
        float itemHeight = getHeight() / (float) INDEX_ITEMS.length;
        // Offset from a cell's top to the text baseline that centers the glyphs vertically; ascent
        // is negative, so with a 20 px cell, ascent -11 and descent 3 this gives (20 + 11 - 3) / 2
        // = 14.
        float baseline = (itemHeight - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == touchedIndex ? touchedColor : textColor);
            // x is the horizontal center, which works because the paint's text alignment is
            // CENTER.
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, itemHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales Y to a label index; for a 540 px view, y = 100 gives 100 * 27 / 540 = 5,
                // which is "F".
                int index = (int) (event.getY() * INDEX_ITEMS.length / getHeight());
                // Clamps to 0..26 because a drag can leave the view: y < 0 gives a negative index
                // and y = height gives 27.
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Staying inside the same label fires nothing, so the listener gets one call per
                // label change rather than one per move event.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next press on the same label count as a change and
                // fire again.
                touchedIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }

    /**
     * Optional; without an overlay, touches still highlight the label and reach the listener.
     */
    public SideIndexBar2 setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        return this;
    }

    public SideIndexBar2 setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
        return this;
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
