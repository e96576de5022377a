/*
 * Binds the amount view and the my-ticket view of BuyTicketSuccessActivity through Butter Knife,
 * searching the window decor view by default, and clears both fields on unbind. Each lookup is
 * required, so a layout lacking either id fails at binding time.
 */
package com.lorvovel.cutter.ui.fair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class BuyTicketSuccessActivity_ViewBinding implements Unbinder {
  private BuyTicketSuccessActivity target;

  @UiThread
  public BuyTicketSuccessActivity_ViewBinding(BuyTicketSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTicketSuccessActivity_ViewBinding(BuyTicketSuccessActivity target, View source) {
    this.target = target;

    target.tv_final_money = Utils.findRequiredViewAsType(source, R.id.tv_final_money, "field 'tv_final_money'", TextView.class);
    target.tv_my_ticket = Utils.findRequiredViewAsType(source, R.id.tv_my_ticket, "field 'tv_my_ticket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTicketSuccessActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_final_money = null;
    target.tv_my_ticket = null;
  }
}
