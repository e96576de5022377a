/*
 * Assigns the six views of CutterNumFragment from the fragment's inflated view, and sets them to
 * null on unbind.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.PreRefreshLayout;

public class CutterNumFragment_ViewBinding implements Unbinder {
  private CutterNumFragment target;

  @UiThread
  public CutterNumFragment_ViewBinding(CutterNumFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has another type, so the layout
    // passed in must hold all six views, including the header ones.
    target.rl_top_num = Utils.findRequiredViewAsType(source, R.id.rl_top_num, "field 'rl_top_num'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreRefreshLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // The header text views are bound here, though updateData fills them only after the first page
    // arrives.
    target.tv_sub_cut_num = Utils.findRequiredViewAsType(source, R.id.tv_sub_cut_num, "field 'tv_sub_cut_num'", TextView.class);
    target.tv_cutter_info = Utils.findRequiredViewAsType(source, R.id.tv_cutter_info, "field 'tv_cutter_info'", TextView.class);
    target.tv_cutter_title = Utils.findRequiredViewAsType(source, R.id.tv_cutter_title, "field 'tv_cutter_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutterNumFragment target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so methods that touch them, such as
    // updateData or requestFail, must not run afterward.
    target.rl_top_num = null;
    target.refreshLayout = null;
    target.lv_list = null;
    target.tv_sub_cut_num = null;
    target.tv_cutter_info = null;
    target.tv_cutter_title = null;
  }
}
