/*
 * Numeric input capped at four digits that draws one square per digit instead of the usual text.
 * Each text change moves the caret to the end and reports to the listener. onDraw paints each
 * digit centred in its square and, while focused, outlines the next empty square in the text
 * colour.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 分格验证码输入框：每格一位数字，输满后回调textCompleted
 */
public class SeparatedEditText extends EditText {

    /**
     * Number of cells; shared by the length filter, the completion check and the drawing loop.
     */
    private static final int COUNT = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // With the cursor hidden and squares filling left to right, input always appends at the
        // end.
        setSelection(text.length());
        if (textChangedListener == null) {
            return;
        }
        // Exactly four characters go to textCompleted; any other length, including an empty field,
        // goes to textChanged.
        if (text.length() == COUNT) {
            textChangedListener.textCompleted(text);
        } else {
            textChangedListener.textChanged(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 10;
        // The square side is the smaller of the width share and the height minus the stroke.
        // Example: 400×100 px at density 2 gives gap 20 and width share (400 − 60) / 4 = 85. The
        // height limit is 98, so the side is 85, left = (400 − 340 − 60) / 2 = 0 and top = 7.5.
        float box = Math.min((getWidth() - gap * (COUNT - 1)) / COUNT, getHeight() - boxPaint.getStrokeWidth());
        float left = (getWidth() - box * COUNT - gap * (COUNT - 1)) / 2;
        float top = (getHeight() - box) / 2;
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTypeface(getTypeface());
        // Example: ascent −40 and descent 10 put the baseline 15 px below the centre line, which
        // centres the glyphs vertically.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        CharSequence text = getText();
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (box + gap);
            // The highlighted square is at index text length, the next one to fill; once all four
            // are filled, none is highlighted.
            boxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, x + box / 2, baseline, textPaint);
            }
        }
    }

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }
}
