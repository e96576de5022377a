/*
 * Fills OrderActivity's pager and tab-layout fields with views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set first.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The decor view is the root of the whole window, so any view set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or not of the requested type, with the quoted field name in the
    // message.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.viewpager_tab = Utils.findRequiredViewAsType(source, R.id.viewpager_tab, "field 'viewpager_tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.viewpager_tab = null;
  }
}
