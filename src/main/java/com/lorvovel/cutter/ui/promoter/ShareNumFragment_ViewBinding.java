/*
 * Attaches the five views in ShareNumFragment's layout to its fields by resource id, and detaches
 * them on unbind. The constructor fills each field from the source view, and unbind clears them so
 * the fragment no longer holds the views.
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

public class ShareNumFragment_ViewBinding implements Unbinder {
  private ShareNumFragment target;

  @UiThread
  public ShareNumFragment_ViewBinding(ShareNumFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.tv_pull_num = Utils.findRequiredViewAsType(source, R.id.tv_pull_num, "field 'tv_pull_num'", TextView.class);
    target.tv_indirect_num = Utils.findRequiredViewAsType(source, R.id.tv_indirect_num, "field 'tv_indirect_num'", TextView.class);
    target.ll_top_num = Utils.findRequiredViewAsType(source, R.id.ll_top_num, "field 'll_top_num'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareNumFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.refreshLayout = null;
    target.tv_pull_num = null;
    target.tv_indirect_num = null;
    target.ll_top_num = null;
  }
}
