/*
 * Binds the four SettingActivity view fields to their layout ids and clears them again. Each
 * lookup throws if the id is missing or the view has the wrong type, and the field name string is
 * used in that error. The one-argument constructor searches the activity window's decor view.
 */
package com.lorvovel.cutter.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovel.cutter.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_about = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'll_about'", LinearLayout.class);
    target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once. target is copied and then nulled before the fields are cleared, so
    // any later call fails the null check and throws IllegalStateException.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logout = null;
    target.ll_switch = null;
    target.ll_about = null;
    target.ll_feedback = null;
  }
}
