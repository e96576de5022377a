/*
 * Reformats the phone number after each edit: spaces are stripped and put back before digit
 * indexes 3 and 7, and the text is replaced only if the result differs. Comparing first also stops
 * the nested afterTextChanged that the replacement itself triggers. The 13-character limit fits 11
 * digits and 2 spaces.
 */
package com.lorvovel.cutter.frame.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 手机号输入框，按 3-4-4 自动加空格，如 "138 1234 5678"
 */
public class ContentWithSpaceEditText extends EditText {

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // For example, 13812345678 becomes 138 1234 5678.
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                if (!sb.toString().equals(s.toString())) {
                    // 按光标前的数字个数重新定位光标
                    int digitsBefore = s.subSequence(0, Math.max(0, getSelectionEnd())).toString().replace(" ", "").length();
                    s.replace(0, s.length(), sb);
                    // A cursor after 8 digits maps to 8 + 2 = 10, just after the 5 in 138 1234
                    // 5678.
                    int pos = digitsBefore + (digitsBefore > 7 ? 2 : digitsBefore > 3 ? 1 : 0);
                    // min keeps the selection inside the text when the reformatted result is
                    // shorter.
                    setSelection(Math.min(pos, s.length()));
                }
            }
        });
    }
}
