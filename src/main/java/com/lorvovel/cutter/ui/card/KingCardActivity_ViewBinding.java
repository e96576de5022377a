/*
 * Binds the twelve view fields of KingCardActivity to their layout views by id and clears them
 * again on unbind. One constructor uses the activity window's decor view as the lookup root and
 * delegates to the other, which assigns each field. Both constructors are marked to run on the UI
 * thread. unbind may be called at most once per binding.
 */
package com.lorvovel.cutter.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;
import com.lorvovel.cutter.frame.view.MyScrollView;
import com.lorvovel.cutter.frame.view.NoScrollGridView;

public class KingCardActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fields; it is null once unbind has run.
   */
  private KingCardActivity target;

  @UiThread
  public KingCardActivity_ViewBinding(KingCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KingCardActivity_ViewBinding(KingCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and it puts the quoted field description in the error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_not_card = Utils.findRequiredViewAsType(source, R.id.ll_not_card, "field 'll_not_card'", LinearLayout.class);
    target.ll_vip_card = Utils.findRequiredViewAsType(source, R.id.ll_vip_card, "field 'll_vip_card'", LinearLayout.class);
    target.ll_normal_card = Utils.findRequiredViewAsType(source, R.id.ll_normal_card, "field 'll_normal_card'", LinearLayout.class);
    target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_vip_num = Utils.findRequiredViewAsType(source, R.id.tv_vip_num, "field 'tv_vip_num'", TextView.class);
    target.tv_normal_num = Utils.findRequiredViewAsType(source, R.id.tv_normal_num, "field 'tv_normal_num'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KingCardActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree.
    target.scrollView = null;
    target.gridView = null;
    target.ll_top = null;
    target.ll_not_card = null;
    target.ll_vip_card = null;
    target.ll_normal_card = null;
    target.ll_update = null;
    target.tv_update = null;
    target.tv_apply = null;
    target.tv_vip_num = null;
    target.tv_normal_num = null;
    target.tv_info = null;
  }
}
