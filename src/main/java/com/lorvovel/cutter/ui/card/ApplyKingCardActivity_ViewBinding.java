/*
 * Connects the views of ApplyKingCardActivity to its annotated fields and disconnects them again.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * stores it in the activity. unbind clears the target and every one of those fields.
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
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.lorvovel.cutter.frame.view.NoScrollGridView;

public class ApplyKingCardActivity_ViewBinding implements Unbinder {
  private ApplyKingCardActivity target;

  @UiThread
  public ApplyKingCardActivity_ViewBinding(ApplyKingCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyKingCardActivity_ViewBinding(ApplyKingCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted field name is used in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.iv_king_card_head = Utils.findRequiredViewAsType(source, R.id.iv_king_card_head, "field 'iv_king_card_head'", ImageView.class);
    target.ll_king_card_normal = Utils.findRequiredViewAsType(source, R.id.ll_king_card_normal, "field 'll_king_card_normal'", LinearLayout.class);
    target.ll_get_card = Utils.findRequiredViewAsType(source, R.id.ll_get_card, "field 'll_get_card'", LinearLayout.class);
    target.ll_get_card_normal = Utils.findRequiredViewAsType(source, R.id.ll_get_card_normal, "field 'll_get_card_normal'", LinearLayout.class);
    target.rl_get_king_card = Utils.findRequiredViewAsType(source, R.id.rl_get_king_card, "field 'rl_get_king_card'", RelativeLayout.class);
    target.tv_get_card = Utils.findRequiredViewAsType(source, R.id.tv_get_card, "field 'tv_get_card'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.rl_get_normal_card = Utils.findRequiredViewAsType(source, R.id.rl_get_normal_card, "field 'rl_get_normal_card'", LinearLayout.class);
    target.tv_get_normal_card = Utils.findRequiredViewAsType(source, R.id.tv_get_normal_card, "field 'tv_get_normal_card'", TextView.class);
    target.tv_get_vip_card = Utils.findRequiredViewAsType(source, R.id.tv_get_vip_card, "field 'tv_get_vip_card'", TextView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_get_normal_card_tip = Utils.findRequiredViewAsType(source, R.id.tv_get_normal_card_tip, "field 'tv_get_normal_card_tip'", TextView.class);
    target.iv_get_normal_card_tip = Utils.findRequiredViewAsType(source, R.id.iv_get_normal_card_tip, "field 'iv_get_normal_card_tip'", ImageView.class);
    target.tv_special_info = Utils.findRequiredViewAsType(source, R.id.tv_special_info, "field 'tv_special_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyKingCardActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity even
    // while the fields are being reset.
    this.target = null;

    // Nulling each field drops the activity's references to these views, and nothing under them
    // can be used after unbind.
    target.scrollView = null;
    target.gridView = null;
    target.rl_top = null;
    target.iv_king_card_head = null;
    target.ll_king_card_normal = null;
    target.ll_get_card = null;
    target.ll_get_card_normal = null;
    target.rl_get_king_card = null;
    target.tv_get_card = null;
    target.tv_real_price = null;
    target.rl_get_normal_card = null;
    target.tv_get_normal_card = null;
    target.tv_get_vip_card = null;
    target.tv_old_price = null;
    target.tv_get_normal_card_tip = null;
    target.iv_get_normal_card_tip = null;
    target.tv_special_info = null;
  }
}
