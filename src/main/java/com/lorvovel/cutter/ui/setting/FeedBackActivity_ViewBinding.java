/*
 * Binds FeedBackActivity's two grids, the submit text and the remark field by id, and clears them
 * again. The one-argument constructor searches the window's decor view, so the layout must already
 * be set. Each lookup throws if the id is missing or the view has another type. unbind nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.gv_feed_back = Utils.findRequiredViewAsType(source, R.id.gv_feed_back, "field 'gv_feed_back'", GridViewForScrollView.class);
        target.gv_refund_img = Utils.findRequiredViewAsType(source, R.id.gv_refund_img, "field 'gv_refund_img'", GridViewForScrollView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_feed_back = null;
        target.gv_refund_img = null;
        target.tv_sure = null;
        target.et_remark = null;
    }
}
