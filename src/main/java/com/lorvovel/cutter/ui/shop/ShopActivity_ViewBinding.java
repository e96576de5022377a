/*
 * Binds and clears the seven @BindView view fields of ShopActivity. The one-argument constructor
 * looks the views up under the activity's decor view, and unbind nulls the same fields and may run
 * only once.
 */
package com.lorvovel.cutter.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is missing or the view is not of the
    // given class, and it names the field in the message.
    target.rv_cate_list = Utils.findRequiredViewAsType(source, R.id.rv_cate_list, "field 'rv_cate_list'", RecyclerView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.iv_switch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    target.ll_cate = Utils.findRequiredViewAsType(source, R.id.ll_cate, "field 'll_cate'", LinearLayout.class);
    target.iv_black50 = Utils.findRequiredViewAsType(source, R.id.iv_black50, "field 'iv_black50'", ImageView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.ll_cate_list = Utils.findRequiredViewAsType(source, R.id.ll_cate_list, "field 'll_cate_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_cate_list = null;
    target.lv_list = null;
    target.iv_switch = null;
    target.ll_cate = null;
    target.iv_black50 = null;
    target.ll_list = null;
    target.ll_cate_list = null;
  }
}
