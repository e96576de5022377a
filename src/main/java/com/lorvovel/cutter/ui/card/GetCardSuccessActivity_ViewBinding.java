/*
 * Connects GetCardSuccessActivity's annotated fields to views found by id under a root view, and
 * unbind clears them. Each lookup requires the view to exist with the declared type.
 */
package com.lorvovel.cutter.ui.card;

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
import com.lorvovel.cutter.frame.view.NoScrollGridView;

public class GetCardSuccessActivity_ViewBinding implements Unbinder {
  private GetCardSuccessActivity target;

  @UiThread
  public GetCardSuccessActivity_ViewBinding(GetCardSuccessActivity target) {
    // Searches from the window's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCardSuccessActivity_ViewBinding(GetCardSuccessActivity target, View source) {
    this.target = target;

    // A view with a missing id or the wrong type makes the lookup fail, and the error names the
    // field.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.iv_success = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'iv_success'", ImageView.class);
    target.ll_vip_card = Utils.findRequiredViewAsType(source, R.id.ll_vip_card, "field 'll_vip_card'", LinearLayout.class);
    target.ll_normal_card = Utils.findRequiredViewAsType(source, R.id.ll_normal_card, "field 'll_normal_card'", LinearLayout.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.rl_top_right = Utils.findRequiredViewAsType(source, R.id.rl_top_right, "field 'rl_top_right'", RelativeLayout.class);
    target.ll_vip_apply = Utils.findRequiredViewAsType(source, R.id.ll_vip_apply, "field 'll_vip_apply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCardSuccessActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null and must not be touched.
    target.gridView = null;
    target.iv_success = null;
    target.ll_vip_card = null;
    target.ll_normal_card = null;
    target.tv_update = null;
    target.rl_top_right = null;
    target.ll_vip_apply = null;
  }
}
