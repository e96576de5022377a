/*
 * Binds the refund screen's two grids, submit button and remark field, and clears them on unbind.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  private OrderRefundActivity target;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // Without an explicit view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target, View source) {
    this.target = target;

    // Each view is required; a missing id or a wrong type throws while the screen is created.
    target.gv_refund_reason = Utils.findRequiredViewAsType(source, R.id.gv_refund_reason, "field 'gv_refund_reason'", GridViewForScrollView.class);
    target.gv_refund_img = Utils.findRequiredViewAsType(source, R.id.gv_refund_img, "field 'gv_refund_img'", GridViewForScrollView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundActivity target = this.target;
    // Unbinding twice throws, because target is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_refund_reason = null;
    target.gv_refund_img = null;
    target.tv_sure = null;
    target.et_remark = null;
  }
}
