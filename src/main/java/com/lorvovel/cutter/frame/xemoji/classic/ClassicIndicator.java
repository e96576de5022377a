/*
 * Draws one small dot per page in a centred horizontal row and marks the current page by swapping
 * its bitmap and scaling it up. setCount adds or trims dots and clears the selection; setSelected
 * then marks one dot by index. Callers must call setCount before setSelected so that the index has
 * a child. The two bitmaps are decoded once in the constructor and shared by every dot.
 */
package com.lorvovel.cutter.frame.xemoji.classic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiIndicator;
import com.lorvovel.cutter.frame.xemoji.utils.XemojiUtils;

/**
 * 分页导航
 *
 */

public class ClassicIndicator extends XemojiIndicator {
    /**
     * 默认值
     */
    public final static int DEFAULT_HEIGHT_DP = 4;//建议高度
    public final static int DEFAULT_MARGIN_DP = 4;//左右margin
    /**
     * The 4dp suggested height converted to pixels, used as both the width and the height of each
     * dot.
     */
    public final int indicatorSize;//最终高度
    //动画
    private AnimatorSet selectInAnimatorSet;
    /**
     * Kept so that a still-running animation can be cancelled before the next one is created for a
     * new selection.
     */
    private AnimatorSet selectOutAnimatorSet;
    private ImageView selectedIndicator;
    private Bitmap bmpSelected;
    private Bitmap bmpNomal;

    public ClassicIndicator(Context context) {
        this(context, null);
    }

    public ClassicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorSize = XemojiUtils.dpToPx(context, DEFAULT_HEIGHT_DP);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        selectedIndicator = null;
        bmpSelected = BitmapFactory.decodeResource(getResources(), R.drawable.page_bg_click);
        bmpNomal = BitmapFactory.decodeResource(getResources(), R.drawable.page_bg);
    }

    /**
     * New dots start unselected with 4dp margins on each side. Extra dots are removed from the
     * front, and a count of zero or less empties the row.
     */
    @Override
    public void setCount(int count) {
        while (getChildCount() < count) {
            ImageView indicatorView = new ImageView(getContext());
            indicatorView.setImageBitmap(bmpNomal);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            contentParams.setMargins(XemojiUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP), 0, XemojiUtils.dpToPx(getContext(), DEFAULT_MARGIN_DP), 0);
            addView(indicatorView, contentParams);
        }
        while (getChildCount() > count)
            this.removeViewAt(0);

        // Dropping the reference keeps the next setSelected from touching a dot that may just have
        // been removed.
        if (selectedIndicator != null) {
            selectedIndicator.setImageBitmap(bmpNomal);
            selectedIndicator = null;
        }
    }


    /**
     * pos must lie between 0 and the child count minus one; otherwise getChildAt returns null and
     * setting its bitmap throws.
     */
    @Override
    public void setSelected(int pos) {
        //上一个恢复为普通图标
        if (selectedIndicator != null) {
            selectedIndicator.setImageBitmap(bmpNomal);
            // The previous dot goes back to the normal bitmap, and a 100 ms shrink set from full
            // to quarter scale is built for it.
            ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(selectedIndicator, "scaleX", 1f, 0.25f);
            ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(selectedIndicator, "scaleY", 1f, 0.25f);
            if (selectOutAnimatorSet != null && selectOutAnimatorSet.isRunning()) {
                selectOutAnimatorSet.cancel();
                selectOutAnimatorSet = null;
            }
            selectOutAnimatorSet = new AnimatorSet();
            selectOutAnimatorSet.play(scaleXOut).with(scaleYOut);
            selectOutAnimatorSet.setDuration(100);
        }
        //当前放大
        selectedIndicator = (ImageView) getChildAt(pos);
        selectedIndicator.setImageBitmap(bmpSelected);
        ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(selectedIndicator, "scaleX", 0.25f, 1f);
        ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(selectedIndicator, "scaleY", 0.25f, 1f);
        // Any running grow animation is cancelled first, so two sets never drive the scale at the
        // same time.
        if (selectInAnimatorSet != null && selectInAnimatorSet.isRunning()) {
            selectInAnimatorSet.cancel();
            selectInAnimatorSet = null;
        }
        // The new dot grows from quarter to full size on both axes over 100 ms.
        selectInAnimatorSet = new AnimatorSet();
        selectInAnimatorSet.play(scaleXIn).with(scaleYIn);
        selectInAnimatorSet.setDuration(100);
        //播放动画
        selectInAnimatorSet.start();
    }

}
