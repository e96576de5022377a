/*
 * Binds the views of a PayNumActivity layout to the activity's fields with Butter Knife, and
 * clears them again. Either constructor looks up each required id under a root view and assigns
 * it, type-checked, to the matching field of the target. unbind later nulls those same fields. The
 * target is the binding's only state, so unbind works once per binding and must come after
 * construction. The fields assigned in the constructor and the fields nulled in unbind are the
 * same set and must be kept in step when either changes.
 */
package com.lorvovel.cutter.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.NoScrollListView;

public class PayNumActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are set; it becomes null once unbind has run, which marks the
   * binding as spent.
   */
  private PayNumActivity target;

  @UiThread
  public PayNumActivity_ViewBinding(PayNumActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found. The content view must already be set, or the lookups below find nothing and
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNumActivity_ViewBinding(PayNumActivity target, View source) {
    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view, or one of another type, throws here with a message naming the field from the
    // description string. So a layout change that drops or retypes a view shows up at bind time
    // rather than later.
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_seller_name = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tv_seller_name'", TextView.class);
    target.et_pay = Utils.findRequiredViewAsType(source, R.id.et_pay, "field 'et_pay'", EditText.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_discount_text = Utils.findRequiredViewAsType(source, R.id.tv_discount_text, "field 'tv_discount_text'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_shifu_price = Utils.findRequiredViewAsType(source, R.id.tv_shifu_price, "field 'tv_shifu_price'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.ll_ali_pay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    target.ll_wx_pay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'll_wx_pay'", LinearLayout.class);
    target.iv_ali_state = Utils.findRequiredViewAsType(source, R.id.iv_ali_state, "field 'iv_ali_state'", ImageView.class);
    target.iv_wx_state = Utils.findRequiredViewAsType(source, R.id.iv_wx_state, "field 'iv_wx_state'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_discount_title = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tv_discount_title'", TextView.class);
    target.ll_vip_tip = Utils.findRequiredViewAsType(source, R.id.ll_vip_tip, "field 'll_vip_tip'", LinearLayout.class);
    target.tv_vip_tip = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip, "field 'tv_vip_tip'", TextView.class);
    // The cast is to NoScrollListView, so the layout must declare that class or a subclass for
    // this lookup to succeed.
    target.lv_gift = Utils.findRequiredViewAsType(source, R.id.lv_gift, "field 'lv_gift'", NoScrollListView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.tv_gift_info = Utils.findRequiredViewAsType(source, R.id.tv_gift_info, "field 'tv_gift_info'", TextView.class);
    // This field is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.tv_sure_back = Utils.findRequiredViewAsType(source, R.id.tv_sure_back, "field 'tv_sure_back'", TextView.class);
    target.rl_pay_sure = Utils.findRequiredViewAsType(source, R.id.rl_pay_sure, "field 'rl_pay_sure'", RelativeLayout.class);
    target.ll_normal_tip = Utils.findRequiredViewAsType(source, R.id.ll_normal_tip, "field 'll_normal_tip'", LinearLayout.class);
    target.tv_normal_tip = Utils.findRequiredViewAsType(source, R.id.tv_normal_tip, "field 'tv_normal_tip'", TextView.class);
    target.tv_booth_no = Utils.findRequiredViewAsType(source, R.id.tv_booth_no, "field 'tv_booth_no'", TextView.class);
    target.tv_fair_discount = Utils.findRequiredViewAsType(source, R.id.tv_fair_discount, "field 'tv_fair_discount'", TextView.class);
    target.ll_red_packet = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'll_red_packet'", LinearLayout.class);
    target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
    target.ll_seller_red_packet = Utils.findRequiredViewAsType(source, R.id.ll_seller_red_packet, "field 'll_seller_red_packet'", LinearLayout.class);
    target.tv_seller_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_seller_red_packet, "field 'tv_seller_red_packet'", TextView.class);
  }

  /**
   * Classes that override this method must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayNumActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling every field releases the activity's references to its views. Code in the activity
    // that reads these fields after unbind gets null.
    target.iv_close = null;
    target.iv_head = null;
    target.tv_seller_name = null;
    target.et_pay = null;
    target.tv_discount = null;
    target.tv_continue = null;
    target.tv_discount_text = null;
    target.ll_discount = null;
    target.tv_shifu_price = null;
    target.tv_left = null;
    target.ll_pay_type = null;
    target.ll_ali_pay = null;
    target.ll_wx_pay = null;
    target.iv_ali_state = null;
    target.iv_wx_state = null;
    target.tv_brand_name = null;
    target.tv_discount_title = null;
    target.ll_vip_tip = null;
    target.tv_vip_tip = null;
    target.lv_gift = null;
    target.ll_gift = null;
    target.tv_gift_info = null;
    target.v_1 = null;
    target.tv_sure_back = null;
    target.rl_pay_sure = null;
    target.ll_normal_tip = null;
    target.tv_normal_tip = null;
    target.tv_booth_no = null;
    target.tv_fair_discount = null;
    target.ll_red_packet = null;
    target.tv_red_packet = null;
    target.ll_seller_red_packet = null;
    target.tv_seller_red_packet = null;
  }
}
