/*
 * Touch layer that sorts taps with a GestureDetector: a confirmed single tap calls oneClick, and a
 * double tap draws a heart at the touch point and calls doubleClick. Each heart is its own
 * ImageView, added to this layout, animated and then removed, so quick double taps can show
 * several at once.
 */
package com.lorvovel.cutter.frame.view.likeanimation;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 视频上的点击层：单击回调oneClick(暂停/播放)，双击在点击处飘出爱心并回调doubleClick(点赞)
 */
public class LoveView extends RelativeLayout {

    private LoveClickCallBack loveClickCallBack;
    private final GestureDetector gestureDetector;

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event makes onTouchEvent claim the gesture;
                // otherwise the rest of its events would not reach the detector.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector confirms a single tap only once a second tap can no longer follow,
                // so a double tap never also triggers oneClick.
                if (loveClickCallBack != null) {
                    loveClickCallBack.oneClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The heart is shown even when no listener is set.
                showLove(e.getX(), e.getY());
                if (loveClickCallBack != null) {
                    loveClickCallBack.doubleClick();
                }
                return true;
            }
        });
    }

    public void setLoveClickListener(LoveClickCallBack loveClickCallBack) {
        this.loveClickCallBack = loveClickCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Whether a touch is consumed depends only on the detector's result.
        return gestureDetector.onTouchEvent(event);
    }

    private void showLove(float x, float y) {
        // The heart is 90 dp square, e.g. 270 px at density 3.
        int size = (int) (getResources().getDisplayMetrics().density * 90);
        Path heart = new Path();
        // The outline is drawn in a 100×100 box, which PathShape scales to the drawable's bounds.
        heart.moveTo(50, 30);
        heart.cubicTo(50, 0, 0, 0, 0, 35);
        heart.cubicTo(0, 65, 50, 80, 50, 100);
        heart.cubicTo(50, 80, 100, 65, 100, 35);
        heart.cubicTo(100, 0, 50, 0, 50, 30);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(heart, 100, 100));
        drawable.getPaint().setColor(0xFFFF2C55);
        final ImageView love = new ImageView(getContext());
        love.setImageDrawable(drawable);
        LayoutParams params = new LayoutParams(size, size);
        // Centred horizontally on the tap, with its bottom edge on the tap point. At density 3, a
        // tap at (500, 800) gives margins of 365 and 530.
        params.leftMargin = (int) x - size / 2;
        params.topMargin = (int) y - size;
        addView(love, params);
        love.setScaleX(0.6f);
        love.setScaleY(0.6f);
        // Grows from 0.6 to 1.1 scale in 150 ms. After a 200 ms pause it fades out while rising by
        // its own height over 500 ms, and is then removed from the layout.
        love.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                love.animate().alpha(0).translationYBy(-love.getHeight()).setStartDelay(200).setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(love);
                    }
                });
            }
        });
    }

    public interface LoveClickCallBack {
        void oneClick();

        void doubleClick();
    }
}
