/*
 * Butter Knife binder for AboutActivity: the constructor looks up the five views by id under a
 * root view and stores them in the activity's package-visible fields, and unbind clears them again
 * and can succeed only once.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // so a layout mismatch fails at bind time.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.rl_help = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    target.rl_score = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'rl_score'", RelativeLayout.class);
    target.rl_strategy = Utils.findRequiredViewAsType(source, R.id.rl_strategy, "field 'rl_strategy'", RelativeLayout.class);
    target.rl_special_state = Utils.findRequiredViewAsType(source, R.id.rl_special_state, "field 'rl_special_state'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared below, so a second unbind call always lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_code = null;
    target.rl_help = null;
    target.rl_score = null;
    target.rl_strategy = null;
    target.rl_special_state = null;
  }
}
