/*
 * Finds the fragment's list and refresh layout in the inflated view by id, and clears both on
 * unbind. Each view must exist with the stated type, or binding fails when the fragment binds.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class RebateMoneyFragment_ViewBinding implements Unbinder {
  private RebateMoneyFragment target;

  @UiThread
  public RebateMoneyFragment_ViewBinding(RebateMoneyFragment target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateMoneyFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.lv_list = null;
    target.refreshLayout = null;
  }
}
