/*
 * Butter Knife view binding for MyGiftAdapter.MViewHolder, created when the holder's constructor
 * calls ButterKnife.bind. The constructor finds each bound id in the item view and assigns it to
 * the matching holder field, checking its type. unbind clears every one of those fields and may
 * run only once.
 */
package com.lorvovel.cutter.ui.fair.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class MyGiftAdapter$MViewHolder_ViewBinding implements Unbinder {
  private MyGiftAdapter.MViewHolder target;

  @UiThread
  public MyGiftAdapter$MViewHolder_ViewBinding(MyGiftAdapter.MViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that error message.
    target.iv_gift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    target.tv_gift_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tv_gift_name'", TextView.class);
    target.tv_gift_status = Utils.findRequiredViewAsType(source, R.id.tv_gift_status, "field 'tv_gift_status'", TextView.class);
    target.tv_gift_tip = Utils.findRequiredViewAsType(source, R.id.tv_gift_tip, "field 'tv_gift_tip'", TextView.class);
    target.tv_gift_num = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tv_gift_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // v_status_0 is declared as a plain View, so it is looked up without a type cast.
    target.v_status_0 = Utils.findRequiredView(source, R.id.v_status_0, "field 'v_status_0'");
    target.ll_status_2 = Utils.findRequiredViewAsType(source, R.id.ll_status_2, "field 'll_status_2'", LinearLayout.class);
    target.ll_address_null = Utils.findRequiredViewAsType(source, R.id.ll_address_null, "field 'll_address_null'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gift_address = Utils.findRequiredViewAsType(source, R.id.tv_gift_address, "field 'tv_gift_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftAdapter.MViewHolder target = this.target;
    // A second unbind throws, and the reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the item's views even if the holder itself stays reachable.
    target.iv_gift = null;
    target.tv_gift_name = null;
    target.tv_gift_status = null;
    target.tv_gift_tip = null;
    target.tv_gift_num = null;
    target.tv_time = null;
    target.tv_address = null;
    target.v_status_0 = null;
    target.ll_status_2 = null;
    target.ll_address_null = null;
    target.ll_address = null;
    target.tv_name = null;
    target.tv_gift_address = null;
  }
}
