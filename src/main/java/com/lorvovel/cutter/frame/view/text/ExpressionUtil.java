/*
 * Turns bracketed classic emoji text into image spans. Both public methods wrap the text in a
 * SpannableString and call addFaces. addFaces finds each match of the shared pattern, looks up its
 * drawable through getFaceId and covers the match with a centred image span of the given size.
 */
package com.lorvovel.cutter.frame.view.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.EditText;

import com.lorvovel.cutter.frame.view.span.CenterAlignImageSpan;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把 [微笑] 这类经典表情文字替换成表情图片
 */
public class ExpressionUtil {

    /**
     * Compiled once from the XemojiUtils pattern and shared by all calls.
     */
    private static final Pattern PATTERN = Pattern.compile(XemojiUtils.classicMatch);

    public static CharSequence getExpressionString(Context context, String str, int width, int height) {
        // Null input becomes empty text.
        SpannableString spannable = new SpannableString(str == null ? "" : str);
        addFaces(context, spannable, width, height);
        return spannable;
    }

    /**
     * 输入过滤：含表情文字时返回带图片的文本，否则返回null保留原输入
     */
    public static CharSequence doFaceEditTextInputFilter(EditText editText, String source, int width, int height) {
        SpannableString spannable = new SpannableString(source);
        return addFaces(editText.getContext(), spannable, width, height) ? spannable : null;
    }

    private static boolean addFaces(Context context, SpannableString spannable, int width, int height) {
        boolean found = false;
        Matcher matcher = PATTERN.matcher(spannable);
        while (matcher.find()) {
            int id = getFaceId(context, matcher.group());
            // Matches with no known image are left as plain text.
            if (id != 0) {
                Drawable drawable = context.getResources().getDrawable(id);
                drawable.setBounds(0, 0, width, height);
                // The span only covers the characters, so the underlying text stays in its
                // bracketed form.
                spannable.setSpan(new CenterAlignImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                found = true;
            }
        }
        return found;
    }

    private static int getFaceId(Context context, String content) {
        for (String e : XemojiUtils.classicEmoji) {
            // Each entry is split at commas: item[0] names the drawable and item[1] is the text it
            // replaces, so every entry needs at least one comma. The first entry whose text equals
            // the match wins, and 0 means no entry matched.
            String[] item = e.split(",");
            if (item[1].equals(content)) {
                return XemojiUtils.getDrawableId(context, "drawable://" + item[0]);
            }
        }
        return 0;
    }
}
