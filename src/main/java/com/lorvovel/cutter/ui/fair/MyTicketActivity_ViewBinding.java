/*
 * Binds MyTicketActivity's refresh layout and list fields from a root view by id, and unbind nulls
 * them both. A second unbind throws IllegalStateException.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTicketActivity_ViewBinding implements Unbinder {
  private MyTicketActivity target;

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target) {
    // Defaults to the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTicketActivity_ViewBinding(MyTicketActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_list = null;
  }
}
