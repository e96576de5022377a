// Stand-in for the LikeButton library (not served): a heart that is filled red when liked and outlined white when not; a tap toggles it and tells the OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View implements View.OnClickListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    /**
     * Unlike the library's LikeButton, no XML attributes such as liked or icon_type are read, so
     * the icon is always the heart drawn below.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setOnClickListener(this);
    }

    public void setLiked(Boolean status) {
        liked = status;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // No circle-and-dots animation plays on a tap here, as it does in the library.
        setLiked(!liked);
        if (onLikeListener == null) return;
        if (liked) onLikeListener.liked(this);
        else onLikeListener.unLiked(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float s = Math.min(w, h) * 0.8f, x = w / 2f, y = (h - s) / 2f + s * 0.3f;
        heart.reset();
        heart.moveTo(x, y + s * 0.7f);
        heart.cubicTo(x - s * 0.6f, y + s * 0.3f, x - s * 0.5f, y - s * 0.3f, x, y);
        heart.cubicTo(x + s * 0.5f, y - s * 0.3f, x + s * 0.6f, y + s * 0.3f, x, y + s * 0.7f);
        heart.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(liked ? Color.rgb(0xFF, 0x3B, 0x5C) : Color.WHITE);
        canvas.drawPath(heart, paint);
    }
}
