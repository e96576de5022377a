/*
 * Connects the activity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under the given root with Utils.findRequiredViewAsType, which throws with the field name in the
 * message if a view is missing or of another type. unbind nulls every field; a second call throws
 * IllegalStateException. Each @BindView field in TicketDetailActivity must appear both in the
 * constructor and in unbind.
 */
package com.lorvovel.cutter.ui.fair;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TicketDetailActivity target;

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    this.target = target;

    // Lookup order does not matter, but any one failed lookup aborts the whole binding.
    target.rl_placeHolder = Utils.findRequiredViewAsType(source, R.id.rl_placeHolder, "field 'rl_placeHolder'", RelativeLayout.class);
    target.rl_placeHolder_fail = Utils.findRequiredViewAsType(source, R.id.rl_placeHolder_fail, "field 'rl_placeHolder_fail'", RelativeLayout.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the guard above rejects any later call.
    this.target = null;

    target.rl_placeHolder = null;
    target.rl_placeHolder_fail = null;
    target.tv_fail = null;
    target.refreshLayout = null;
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
  }
}
