/*
 * Wires the views of MyFragment's inflated layout into the fragment's fields and later releases
 * them. The constructor looks up each id in the given root view, casts it to the field's declared
 * widget type, and assigns it straight to the fragment's fields. unbind sets every one of those
 * fields back to null and drops the reference to the fragment. The object holds the fragment only
 * between these two calls, so unbind can run once. The constructor and unbind must cover the same
 * set of fields, or a view reference would outlive the binding.
 */
package com.lorvovel.cutter.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until unbind, and its null
   * value afterwards marks the binding as already cleared.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    // Each lookup below throws IllegalStateException, naming the field, if the id is absent from
    // source or the view has another type. A layout missing any of these ids therefore fails here
    // instead of leaving a null field.
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_setting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.tv_promoter = Utils.findRequiredViewAsType(source, R.id.tv_promoter, "field 'tv_promoter'", TextView.class);
    target.tv_my_save_total = Utils.findRequiredViewAsType(source, R.id.tv_my_save_total, "field 'tv_my_save_total'", TextView.class);
    target.tv_my_rebate_total = Utils.findRequiredViewAsType(source, R.id.tv_my_rebate_total, "field 'tv_my_rebate_total'", TextView.class);
    target.tv_sharing_users_total = Utils.findRequiredViewAsType(source, R.id.tv_sharing_users_total, "field 'tv_sharing_users_total'", TextView.class);
    target.tv_purchase_total = Utils.findRequiredViewAsType(source, R.id.tv_purchase_total, "field 'tv_purchase_total'", TextView.class);
    target.ll_gain_cash = Utils.findRequiredViewAsType(source, R.id.ll_gain_cash, "field 'll_gain_cash'", LinearLayout.class);
    target.ll_gain_cash2 = Utils.findRequiredViewAsType(source, R.id.ll_gain_cash2, "field 'll_gain_cash2'", LinearLayout.class);
    target.ll_my_king_card = Utils.findRequiredViewAsType(source, R.id.ll_my_king_card, "field 'll_my_king_card'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.ll_version_update = Utils.findRequiredViewAsType(source, R.id.ll_version_update, "field 'll_version_update'", LinearLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_overage = Utils.findRequiredViewAsType(source, R.id.tv_overage, "field 'tv_overage'", TextView.class);
    target.tv_usercash = Utils.findRequiredViewAsType(source, R.id.tv_usercash, "field 'tv_usercash'", TextView.class);
    target.tv_usercash_list = Utils.findRequiredViewAsType(source, R.id.tv_usercash_list, "field 'tv_usercash_list'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_fair = Utils.findRequiredViewAsType(source, R.id.ll_fair, "field 'll_fair'", LinearLayout.class);
    // v_fair, and v_head below, are taken as plain View with no cast, so a widget of any type with
    // these ids is accepted.
    target.v_fair = Utils.findRequiredView(source, R.id.v_fair, "field 'v_fair'");
    target.progress_red_packet = Utils.findRequiredViewAsType(source, R.id.progress_red_packet, "field 'progress_red_packet'", ProgressBar.class);
    target.tv_red_total = Utils.findRequiredViewAsType(source, R.id.tv_red_total, "field 'tv_red_total'", TextView.class);
    target.v_head = Utils.findRequiredView(source, R.id.v_head, "field 'v_head'");
    target.ll_my_order = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'll_my_order'", LinearLayout.class);
    target.tv_fair_name = Utils.findRequiredViewAsType(source, R.id.tv_fair_name, "field 'tv_fair_name'", TextView.class);
    target.ll_privacy_policy = Utils.findRequiredViewAsType(source, R.id.ll_privacy_policy, "field 'll_privacy_policy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first while the fragment's
    // fields are still reached through the local.
    MyFragment target = this.target;
    // Guards against a second unbind: the first call leaves this.target null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view hierarchy. Using
    // these fields before a new binding would then throw a NullPointerException.
    target.tv_phone = null;
    target.rl_setting = null;
    target.tv_promoter = null;
    target.tv_my_save_total = null;
    target.tv_my_rebate_total = null;
    target.tv_sharing_users_total = null;
    target.tv_purchase_total = null;
    target.ll_gain_cash = null;
    target.ll_gain_cash2 = null;
    target.ll_my_king_card = null;
    target.ll_share = null;
    target.iv_card = null;
    target.iv_qr_code = null;
    target.ll_version_update = null;
    target.ll_refund = null;
    target.ll_address = null;
    target.tv_version = null;
    target.tv_overage = null;
    target.tv_usercash = null;
    target.tv_usercash_list = null;
    target.refreshLayout = null;
    target.ll_fair = null;
    target.v_fair = null;
    target.progress_red_packet = null;
    target.tv_red_total = null;
    target.v_head = null;
    target.ll_my_order = null;
    target.tv_fair_name = null;
    target.ll_privacy_policy = null;
  }
}
