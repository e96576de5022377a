/*
 * Builds link text for agreements: one clickable span over the whole text that opens WebActivity
 * with the given url and uses the text itself as the page title, styled orange with no underline.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.web.WebActivity;

/**
 * 协议链接文字
 */
public class ClickableSpanUtils {

    /**
     * 可点击文字，点击后用WebActivity打开url；TextView需设置LinkMovementMethod
     */
    public static CharSequence getCourseSpannable(final Activity activity, final String text, final String url) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside the link.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", url);
                // The link text itself becomes the title of the web page.
                intent.putExtra("title", text);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with orange and no underline.
                ds.setColor(activity.getResources().getColor(R.color.orange_1));
                ds.setUnderlineText(false);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
