/*
 * Text view that draws its text with a line through it.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带删除线的TextView(原价)
 */
public class MyElideTextView extends TextView {

    public MyElideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flags are OR-ed onto the paint's existing ones, so the other paint flags stay set
        // and anti-aliasing is added.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
