/*
 * Binds OrderFragment's pager and tab strip from the inflated view and clears them again in
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed id throws here, during ButterKnife.bind, before
    // OrderFragment.initViewPager would use the field.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.viewpager_tab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpager_tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // this.target is nulled on the first call, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.viewpager_tab = null;
  }
}
