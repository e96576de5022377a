/*
 * Binds the views of BuyTicketActivity through Butter Knife. The constructor looks up each
 * annotated id in the source view and assigns the view to the matching activity field, and unbind
 * clears those fields again. The layout must already be set when binding happens, because every
 * lookup is required and the library throws when an id is missing or has the wrong type. Binding
 * and unbinding pair up once per instance.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.MyElideTextView;

public class BuyTicketActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as cleared.
   */
  private BuyTicketActivity target;

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target) {
    // With no explicit source view, the search runs over the activity window's decor view, which
    // contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketActivity_ViewBinding(BuyTicketActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error Butter Knife raises if the view is absent. Each
    // view is cast to the declared class, and tv_original_price is cast to the custom
    // MyElideTextView.
    target.tv_money_type = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tv_money_type'", TextView.class);
    target.tv_money_type_tip = Utils.findRequiredViewAsType(source, R.id.tv_money_type_tip, "field 'tv_money_type_tip'", TextView.class);
    target.tv_ticket_price = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tv_ticket_price'", TextView.class);
    target.tv_price_tip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tv_price_tip'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.ll_tip_action = Utils.findRequiredViewAsType(source, R.id.ll_tip_action, "field 'll_tip_action'", LinearLayout.class);
    target.tv_final_money = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tv_final_money'", TextView.class);
    target.tv_coupon_tip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tip, "field 'tv_coupon_tip'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.ll_ali_pay = Utils.findRequiredViewAsType(source, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    target.ll_wx_pay = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay, "field 'll_wx_pay'", LinearLayout.class);
    target.iv_ali_state = Utils.findRequiredViewAsType(source, R.id.iv_ali_state, "field 'iv_ali_state'", ImageView.class);
    target.iv_wx_state = Utils.findRequiredViewAsType(source, R.id.iv_wx_state, "field 'iv_wx_state'", ImageView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", MyElideTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketActivity target = this.target;
    // A second call to unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // released.
    target.tv_money_type = null;
    target.tv_money_type_tip = null;
    target.tv_ticket_price = null;
    target.tv_price_tip = null;
    target.tv_share = null;
    target.ll_tip_action = null;
    target.tv_final_money = null;
    target.tv_coupon_tip = null;
    target.tv_pay = null;
    target.ll_ali_pay = null;
    target.ll_wx_pay = null;
    target.iv_ali_state = null;
    target.iv_wx_state = null;
    target.tv_original_price = null;
  }
}
