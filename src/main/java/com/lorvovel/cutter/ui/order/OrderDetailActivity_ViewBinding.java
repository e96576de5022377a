/*
 * Fills the view fields of an OrderDetailActivity from its layout and later clears them. A binding
 * instance holds the activity from construction until unbind(), which may run only once. Each
 * field assigned in the constructor is set back to null in unbind(), so both lists must change
 * together when a view is added or removed. Every lookup is required: if the layout lacks any of
 * these ids, or holds a view of another type under one, construction fails rather than leaving a
 * field null.
 */
package com.lorvovel.cutter.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.frame.view.NoScrollListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() reads null here as the sign that the
   * bindings were already released.
   */
  private OrderDetailActivity target;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity window; the
   * content view must already be set, or the required lookups find nothing and throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each id under source and stores the cast view straight into the activity's field, so
   * those fields cannot be private.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing under source or the view cannot be cast to the given class, so the first bad id
    // stops the rest of the binding.
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_amount_tip = Utils.findRequiredViewAsType(source, R.id.tv_amount_tip, "field 'tv_amount_tip'", TextView.class);
    // The class argument must match what the layout really inflates for that id: here the app's
    // NoScrollListView, and further down GridViewForScrollView for gv_receipt_pic, not the plain
    // widget types.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", NoScrollListView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_shopowner_pic = Utils.findRequiredViewAsType(source, R.id.iv_shopowner_pic, "field 'iv_shopowner_pic'", ImageView.class);
    target.iv_shopowner_sign = Utils.findRequiredViewAsType(source, R.id.iv_shopowner_sign, "field 'iv_shopowner_sign'", ImageView.class);
    // rv_list is bound as a RelativeLayout, not a list widget, so the element with this id must be
    // a RelativeLayout or a subclass of it.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RelativeLayout.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.ll_xfhf = Utils.findRequiredViewAsType(source, R.id.ll_xfhf, "field 'll_xfhf'", LinearLayout.class);
    target.ll_continue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'll_continue'", LinearLayout.class);
    target.ll_xfhf_2 = Utils.findRequiredViewAsType(source, R.id.ll_xfhf_2, "field 'll_xfhf_2'", LinearLayout.class);
    target.tv_check_state = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tv_check_state'", TextView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    target.tv_shopowner_name = Utils.findRequiredViewAsType(source, R.id.tv_shopowner_name, "field 'tv_shopowner_name'", TextView.class);
    target.tv_shopowner_phone = Utils.findRequiredViewAsType(source, R.id.tv_shopowner_phone, "field 'tv_shopowner_phone'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
    target.ll_receipt_pic = Utils.findRequiredViewAsType(source, R.id.ll_receipt_pic, "field 'll_receipt_pic'", LinearLayout.class);
    target.gv_receipt_pic = Utils.findRequiredViewAsType(source, R.id.gv_receipt_pic, "field 'gv_receipt_pic'", GridViewForScrollView.class);
    target.ll_pay_state = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'll_pay_state'", LinearLayout.class);
    target.tv_fair_discount = Utils.findRequiredViewAsType(source, R.id.tv_fair_discount, "field 'tv_fair_discount'", TextView.class);
    target.iv_refund_arrow = Utils.findRequiredViewAsType(source, R.id.iv_refund_arrow, "field 'iv_refund_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the binding's own reference can be cleared before the views
    // are released.
    OrderDetailActivity target = this.target;
    // A second call finds the field already null and fails at once instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference stops the activity from holding views of a released layout; any code
    // that reads these fields after unbind() gets null.
    target.tv_total_price = null;
    target.tv_name = null;
    target.tv_amount = null;
    target.tv_amount_tip = null;
    target.lv_list = null;
    target.ll_phone = null;
    target.tv_continue = null;
    target.tv_order_time = null;
    target.tv_order_num = null;
    target.tv_tel = null;
    target.tv_brand_name = null;
    target.tv_store_name = null;
    target.iv_shopowner_pic = null;
    target.iv_shopowner_sign = null;
    target.rv_list = null;
    target.tv_order_money = null;
    target.ll_xfhf = null;
    target.ll_continue = null;
    target.ll_xfhf_2 = null;
    target.tv_check_state = null;
    target.tv_pay_state = null;
    target.tv_shopowner_name = null;
    target.tv_shopowner_phone = null;
    target.iv_share = null;
    target.ll_share = null;
    target.ll_evaluate = null;
    target.iv_more = null;
    target.ll_more = null;
    target.tv_refund = null;
    target.ll_gift = null;
    target.tv_gift = null;
    target.rl_gift = null;
    target.ll_receipt_pic = null;
    target.gv_receipt_pic = null;
    target.ll_pay_state = null;
    target.tv_fair_discount = null;
    target.iv_refund_arrow = null;
  }
}
