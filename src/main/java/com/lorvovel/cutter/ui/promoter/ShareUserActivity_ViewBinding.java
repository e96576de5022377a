/*
 * Attaches ShareUserActivity's three tab containers and three labels to its fields by resource id,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root for the lookups, so they search all the content set by setContentView.
 */
package com.lorvovel.cutter.ui.promoter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class ShareUserActivity_ViewBinding implements Unbinder {
  private ShareUserActivity target;

  @UiThread
  public ShareUserActivity_ViewBinding(ShareUserActivity target) {
    // The content view must already be set, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareUserActivity_ViewBinding(ShareUserActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // expected type.
    target.ll_share_num = Utils.findRequiredViewAsType(source, R.id.ll_share_num, "field 'll_share_num'", LinearLayout.class);
    target.tv_share_num = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tv_share_num'", TextView.class);
    target.ll_cutter_num = Utils.findRequiredViewAsType(source, R.id.ll_cutter_num, "field 'll_cutter_num'", LinearLayout.class);
    target.tv_cutter_num = Utils.findRequiredViewAsType(source, R.id.tv_cutter_num, "field 'tv_cutter_num'", TextView.class);
    target.ll_rebate_num = Utils.findRequiredViewAsType(source, R.id.ll_rebate_num, "field 'll_rebate_num'", LinearLayout.class);
    target.tv_rebate_num = Utils.findRequiredViewAsType(source, R.id.tv_rebate_num, "field 'tv_rebate_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserActivity target = this.target;
    // Unbinding twice throws, and the target is dropped first so no later call can reach it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the activity lives on.
    target.ll_share_num = null;
    target.tv_share_num = null;
    target.ll_cutter_num = null;
    target.tv_cutter_num = null;
    target.ll_rebate_num = null;
    target.tv_rebate_num = null;
  }
}
