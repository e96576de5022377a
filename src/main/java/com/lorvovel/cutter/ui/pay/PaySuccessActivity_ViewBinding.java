/*
 * Binds the views of the pay-success screen: the second constructor finds each view by its id
 * under a root view and stores it in a field of PaySuccessActivity, and unbind() later sets every
 * one of those fields back to null. The one-argument constructor uses the activity's window decor
 * view as that root. Construction and unbind share only the target reference, which is non-null
 * while bound and null afterwards, so the order is bind once, then unbind once.
 */
package com.lorvovel.cutter.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.GridViewForScrollView;
import com.lorvovel.cutter.frame.view.NoScrollListView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled in; unbind() sets it to null, which is how a second
   * unbind call is detected.
   */
  private PaySuccessActivity target;

  /**
   * Uses the whole window's decor view as the search root, so it must run after the activity has
   * set its content view; otherwise none of the required ids can be found.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the listed ids works here, because each lookup searches under
   * source rather than in the activity directly.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the layout or the view is not of the
    // given class, ButterKnife throws and uses the quoted field description in the message, so a
    // layout change that drops or retypes one of these ids fails at bind time rather than later.
    target.iv_top_right = Utils.findRequiredViewAsType(source, R.id.iv_top_right, "field 'iv_top_right'", ImageView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.tv_final_discount = Utils.findRequiredViewAsType(source, R.id.tv_final_discount, "field 'tv_final_discount'", TextView.class);
    target.iv_pay_state = Utils.findRequiredViewAsType(source, R.id.iv_pay_state, "field 'iv_pay_state'", ImageView.class);
    target.tv_way_2 = Utils.findRequiredViewAsType(source, R.id.tv_way_2, "field 'tv_way_2'", TextView.class);
    target.ll_pay_way = Utils.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'll_pay_way'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    // The class argument is the app's own list view type, so the layout element with this id must
    // be that type and not a plain ListView.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", NoScrollListView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_shopowner_pic = Utils.findRequiredViewAsType(source, R.id.iv_shopowner_pic, "field 'iv_shopowner_pic'", ImageView.class);
    target.iv_shopowner_sign = Utils.findRequiredViewAsType(source, R.id.iv_shopowner_sign, "field 'iv_shopowner_sign'", ImageView.class);
    target.ll_xfhf = Utils.findRequiredViewAsType(source, R.id.ll_xfhf, "field 'll_xfhf'", LinearLayout.class);
    target.ll_xfhf_2 = Utils.findRequiredViewAsType(source, R.id.ll_xfhf_2, "field 'll_xfhf_2'", LinearLayout.class);
    target.ll_continue = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'll_continue'", LinearLayout.class);
    target.tv_check_state = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tv_check_state'", TextView.class);
    target.tv_pay_state = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tv_pay_state'", TextView.class);
    target.tv_shopowner_name = Utils.findRequiredViewAsType(source, R.id.tv_shopowner_name, "field 'tv_shopowner_name'", TextView.class);
    target.tv_shopowner_phone = Utils.findRequiredViewAsType(source, R.id.tv_shopowner_phone, "field 'tv_shopowner_phone'", TextView.class);
    target.tv_amount_text = Utils.findRequiredViewAsType(source, R.id.tv_amount_text, "field 'tv_amount_text'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    // The progress bar and the scroll view below are bound the same way as the text and image
    // views; ButterKnife applies no special handling based on the widget type.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tv_kj_title = Utils.findRequiredViewAsType(source, R.id.tv_kj_title, "field 'tv_kj_title'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_address_null = Utils.findRequiredViewAsType(source, R.id.tv_address_null, "field 'tv_address_null'", TextView.class);
    target.rl_address_info = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rl_address_info'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address_info = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tv_address_info'", TextView.class);
    target.sv_1 = Utils.findRequiredViewAsType(source, R.id.sv_1, "field 'sv_1'", ScrollView.class);
    target.ll_gift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'll_gift'", LinearLayout.class);
    target.tv_gift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tv_gift'", TextView.class);
    target.rl_gift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rl_gift'", RelativeLayout.class);
    target.ll_receipt_pic = Utils.findRequiredViewAsType(source, R.id.ll_receipt_pic, "field 'll_receipt_pic'", LinearLayout.class);
    // The receipt grid must be the app's GridViewForScrollView type for the typed lookup to
    // succeed.
    target.gv_receipt_pic = Utils.findRequiredViewAsType(source, R.id.gv_receipt_pic, "field 'gv_receipt_pic'", GridViewForScrollView.class);
    target.ll_pay_state = Utils.findRequiredViewAsType(source, R.id.ll_pay_state, "field 'll_pay_state'", LinearLayout.class);
    target.tv_way_3 = Utils.findRequiredViewAsType(source, R.id.tv_way_3, "field 'tv_way_3'", TextView.class);
    target.rl_discount_money = Utils.findRequiredViewAsType(source, R.id.rl_discount_money, "field 'rl_discount_money'", RelativeLayout.class);
    target.tv_fair_discount = Utils.findRequiredViewAsType(source, R.id.tv_fair_discount, "field 'tv_fair_discount'", TextView.class);
  }

  /**
   * Takes the target into a local, fails with IllegalStateException if bindings were already
   * cleared, and clears the stored reference before touching the fields. A second call therefore
   * throws instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here so the activity stops holding its views
    // after unbind; a field added to the constructor needs a matching line in this list.
    target.iv_top_right = null;
    target.tv_success = null;
    target.tv_final_discount = null;
    target.iv_pay_state = null;
    target.tv_way_2 = null;
    target.ll_pay_way = null;
    target.tv_total_price = null;
    target.tv_discount = null;
    target.tv_amount = null;
    target.lv_list = null;
    target.iv_more = null;
    target.ll_phone = null;
    target.tv_continue = null;
    target.tv_order_time = null;
    target.tv_order_num = null;
    target.tv_tel = null;
    target.tv_brand_name = null;
    target.tv_store_name = null;
    target.iv_shopowner_pic = null;
    target.iv_shopowner_sign = null;
    target.ll_xfhf = null;
    target.ll_xfhf_2 = null;
    target.ll_continue = null;
    target.tv_check_state = null;
    target.tv_pay_state = null;
    target.tv_shopowner_name = null;
    target.tv_shopowner_phone = null;
    target.tv_amount_text = null;
    target.iv_share = null;
    target.ll_share = null;
    target.progressbar = null;
    target.ll_evaluate = null;
    target.ll_more = null;
    target.tv_kj_title = null;
    target.tv_unit = null;
    target.tv_gift_num = null;
    target.rl_address = null;
    target.tv_address_null = null;
    target.rl_address_info = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address_info = null;
    target.sv_1 = null;
    target.ll_gift = null;
    target.tv_gift = null;
    target.rl_gift = null;
    target.ll_receipt_pic = null;
    target.gv_receipt_pic = null;
    target.ll_pay_state = null;
    target.tv_way_3 = null;
    target.rl_discount_money = null;
    target.tv_fair_discount = null;
  }
}
