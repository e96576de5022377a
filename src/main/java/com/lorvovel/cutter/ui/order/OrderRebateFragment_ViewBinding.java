/*
 * Assigns the four tab containers and four tab texts of an OrderRebateFragment from its root view,
 * and sets them back to null in unbind(). The constructor's lookups and unbind's clearing name the
 * same eight fields, so both lists must change together.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class OrderRebateFragment_ViewBinding implements Unbinder {
  private OrderRebateFragment target;

  @UiThread
  public OrderRebateFragment_ViewBinding(OrderRebateFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // under source or the view is not of the stated class.
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_taobao = Utils.findRequiredViewAsType(source, R.id.ll_taobao, "field 'll_taobao'", LinearLayout.class);
    target.ll_jd = Utils.findRequiredViewAsType(source, R.id.ll_jd, "field 'll_jd'", LinearLayout.class);
    target.ll_pdd = Utils.findRequiredViewAsType(source, R.id.ll_pdd, "field 'll_pdd'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_taobao = Utils.findRequiredViewAsType(source, R.id.tv_taobao, "field 'tv_taobao'", TextView.class);
    target.tv_jd = Utils.findRequiredViewAsType(source, R.id.tv_jd, "field 'tv_jd'", TextView.class);
    target.tv_pdd = Utils.findRequiredViewAsType(source, R.id.tv_pdd, "field 'tv_pdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRebateFragment target = this.target;
    // Clearing target first means a second unbind() finds null and throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_all = null;
    target.ll_taobao = null;
    target.ll_jd = null;
    target.ll_pdd = null;
    target.tv_all = null;
    target.tv_taobao = null;
    target.tv_jd = null;
    target.tv_pdd = null;
  }
}
