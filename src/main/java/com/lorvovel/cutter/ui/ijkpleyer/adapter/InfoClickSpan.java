/*
 * A clickable text span that opens VideoMyInfoActivity for one user, whose id, name and avatar URL
 * are fixed when the span is created. It draws its text in gray with no underline.
 */
package com.lorvovel.cutter.ui.ijkpleyer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.ui.ijkpleyer.VideoMyInfoActivity;

 class InfoClickSpan extends ClickableSpan {
     private long uid;
     private String head_url;
     private String user_name;
     Activity activity;

    public InfoClickSpan(Activity activity,long uid,String user_name,String head_url) {
        this.activity = activity;
            this.uid = uid;
            this.head_url=head_url;
            this.user_name=user_name;
        }

        @Override
        public void onClick(View v) {
            // Sends the same extras as the avatar taps in CommentExpandAdapter, including
            // video_type 1.
            Intent intent = new Intent(activity, VideoMyInfoActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("head_url", head_url);
            intent.putExtra("user_name", user_name);
            intent.putExtra("video_type", 1);
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look, so the name appears gray and not underlined.
            ds.setColor(activity.getResources().getColor(R.color.gray_3));  // 文本颜色
            ds.setUnderlineText(false);  // 是否设置下划线 true:设置下划线
        }
    }
