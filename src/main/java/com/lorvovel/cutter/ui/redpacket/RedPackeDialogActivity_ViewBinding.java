/*
 * Connects the three view fields of RedPackeDialogActivity to views found by id, by default under
 * the activity's decor view, and clears them again on unbind.
 */
package com.lorvovel.cutter.ui.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class RedPackeDialogActivity_ViewBinding implements Unbinder {
  private RedPackeDialogActivity target;

  @UiThread
  public RedPackeDialogActivity_ViewBinding(RedPackeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackeDialogActivity_ViewBinding(RedPackeDialogActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, so the layout
    // must define all three ids.
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackeDialogActivity target = this.target;
    // A second unbind throws because target is set to null on the first call. The fields are then
    // cleared so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.iv_close = null;
    target.tv_total_money = null;
  }
}
