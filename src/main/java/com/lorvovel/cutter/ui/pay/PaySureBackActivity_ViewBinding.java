/*
 * Binds the two views of the receipt-upload screen, the image grid and the confirm button, into
 * PaySureBackActivity's fields, and clears them again on unbind. Both lookups are required, so a
 * missing id or a wrong view type fails at bind time. The one-argument constructor searches the
 * window's decor view.
 */
package com.lorvovel.cutter.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;

public class PaySureBackActivity_ViewBinding implements Unbinder {
  private PaySureBackActivity target;

  @UiThread
  public PaySureBackActivity_ViewBinding(PaySureBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySureBackActivity_ViewBinding(PaySureBackActivity target, View source) {
    this.target = target;

    target.gv_receipt_pic = Utils.findRequiredViewAsType(source, R.id.gv_receipt_pic, "field 'gv_receipt_pic'", GridViewForScrollView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySureBackActivity target = this.target;
    // Fails with IllegalStateException if the bindings were already cleared, so unbind can succeed
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_receipt_pic = null;
    target.tv_sure = null;
  }
}
