/*
 * Connects a MyTicketAdapter.MViewHolder to the views of one inflated ticket row and later
 * releases them. The constructor looks up each of fourteen ids in the given row view and stores
 * the cast result in the holder's matching field. unbind clears those fields and the stored
 * target, and a binding can be unbound only once.
 */
package com.lorvovel.cutter.ui.fair.adapter;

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

public class MyTicketAdapter$MViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private MyTicketAdapter.MViewHolder target;

  @UiThread
  public MyTicketAdapter$MViewHolder_ViewBinding(MyTicketAdapter.MViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or its
    // view has another type, so a layout lacking any of these ids cannot be bound.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    target.rl_banner_cover = Utils.findRequiredViewAsType(source, R.id.rl_banner_cover, "field 'rl_banner_cover'", RelativeLayout.class);
    target.rl_ticket_info = Utils.findRequiredViewAsType(source, R.id.rl_ticket_info, "field 'rl_ticket_info'", RelativeLayout.class);
    target.tv_ticket_type = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tv_ticket_type'", TextView.class);
    target.tv_deposit_state = Utils.findRequiredViewAsType(source, R.id.tv_deposit_state, "field 'tv_deposit_state'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_bar_code = Utils.findRequiredViewAsType(source, R.id.ll_bar_code, "field 'll_bar_code'", LinearLayout.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_bar_code = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tv_bar_code'", TextView.class);
    target.tv_ticket_tip = Utils.findRequiredViewAsType(source, R.id.tv_ticket_tip, "field 'tv_ticket_tip'", TextView.class);
    target.iv_stamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'iv_stamp'", ImageView.class);
    target.ll_old_stamp = Utils.findRequiredViewAsType(source, R.id.ll_old_stamp, "field 'll_old_stamp'", LinearLayout.class);
    target.ll_back_stamp_tip = Utils.findRequiredViewAsType(source, R.id.ll_back_stamp_tip, "field 'll_back_stamp_tip'", LinearLayout.class);
    target.ll_back_stamp = Utils.findRequiredViewAsType(source, R.id.ll_back_stamp, "field 'll_back_stamp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // repeat call then hits the null check and throws instead of clearing again.
    MyTicketAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released while the holder object itself
    // lives on.
    target.iv_banner = null;
    target.rl_banner_cover = null;
    target.rl_ticket_info = null;
    target.tv_ticket_type = null;
    target.tv_deposit_state = null;
    target.tv_phone = null;
    target.ll_bar_code = null;
    target.iv_code = null;
    target.tv_bar_code = null;
    target.tv_ticket_tip = null;
    target.iv_stamp = null;
    target.ll_old_stamp = null;
    target.ll_back_stamp_tip = null;
    target.ll_back_stamp = null;
  }
}
