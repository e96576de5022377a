/*
 * Connects the activity's annotated view fields to views found by id and releases them again. Each
 * constructor assigns all seven fields from a root view, and unbind nulls them and may run only
 * once.
 */
package com.lorvovel.cutter.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class CashBackActivity_ViewBinding implements Unbinder {
  private CashBackActivity target;

  @UiThread
  public CashBackActivity_ViewBinding(CashBackActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashBackActivity_ViewBinding(CashBackActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must hold all
    // seven views.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.et_pay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'et_pay'", EditText.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.iv_close = null;
    target.iv_head = null;
    target.tv_shop_name = null;
    target.et_pay = null;
    target.tv_continue = null;
    target.tv_left = null;
    target.tv_brand_name = null;
  }
}
