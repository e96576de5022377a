/*
 * Looks up the list view and refresh layout of CutterMoneyFragment inside the inflated view passed
 * as source, and sets them to null on unbind.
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

public class CutterMoneyFragment_ViewBinding implements Unbinder {
  private CutterMoneyFragment target;

  @UiThread
  public CutterMoneyFragment_ViewBinding(CutterMoneyFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source or has another type, so both views must be in
    // the fragment's layout.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutterMoneyFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;
  }
}
