/*
 * Connects the five view fields of RedPacketActivity (list, bottom bar, refresh layout, history
 * link and info link) to views found by id, and sets them back to null on unbind.
 */
package com.lorvovel.cutter.ui.redpacket;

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

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // The one-argument constructor searches the whole content of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // define all five ids with these types.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_info_url = Utils.findRequiredViewAsType(source, R.id.tv_info_url, "field 'tv_info_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // Unbinding twice throws because target is set to null the first time. After unbind, all five
    // view fields of the activity are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.ll_bottom = null;
    target.refreshLayout = null;
    target.tv_history = null;
    target.tv_info_url = null;
  }
}
