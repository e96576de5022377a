/*
 * Finds the fragment's list, refresh layout, month header and totals text in the inflated view by
 * id, and clears them on unbind. Each view must exist with the stated type, so a missing id fails
 * here when the fragment binds rather than later when the view is used.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class RebateMoneyYdsFragment_ViewBinding implements Unbinder {
  private RebateMoneyYdsFragment target;

  @UiThread
  public RebateMoneyYdsFragment_ViewBinding(RebateMoneyYdsFragment target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    target.tv_order_info = Utils.findRequiredViewAsType(source, R.id.tv_order_info, "field 'tv_order_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateMoneyYdsFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.lv_list = null;
    target.refreshLayout = null;
    target.ll_month = null;
    target.tv_order_info = null;
  }
}
