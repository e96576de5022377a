/*
 * Binds the seven annotated view fields of ShopDetailsActivity by looking each id up under a root
 * view and assigning it. The lookups are required ones that fail on a missing id or wrong type.
 * unbind nulls every field and may run only once per binding.
 */
package com.lorvovel.cutter.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for these ids to resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
    this.target = target;

    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_outlets_preferential = Utils.findRequiredViewAsType(source, R.id.ll_outlets_preferential, "field 'll_outlets_preferential'", LinearLayout.class);
    target.ll_pay_sure_back = Utils.findRequiredViewAsType(source, R.id.ll_pay_sure_back, "field 'll_pay_sure_back'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    // v_head is kept as a plain View, so no type check is done.
    target.v_head = Utils.findRequiredView(source, R.id.v_head, "field 'v_head'");
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_phone = null;
    target.ll_outlets_preferential = null;
    target.ll_pay_sure_back = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.v_head = null;
    target.rl_top = null;
  }
}
