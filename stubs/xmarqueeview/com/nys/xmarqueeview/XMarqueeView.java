// Stand-in for the XMarqueeView library (not served): shows the adapter's item views one at a time, sliding up to the next every 3 seconds while flipping.
package com.nys.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {
    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter adapter) {
        adapter.view = this;
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            addView(item);
        }
    }
}
