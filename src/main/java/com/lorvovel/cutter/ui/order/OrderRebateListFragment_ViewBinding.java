/*
 * Binds the fragment's ListView and refresh layout from its inflated view and clears both fields
 * again on unbind.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class OrderRebateListFragment_ViewBinding implements Unbinder {
  private OrderRebateListFragment target;

  @UiThread
  public OrderRebateListFragment_ViewBinding(OrderRebateListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, so a
    // layout change fails fast here.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRebateListFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;
  }
}
